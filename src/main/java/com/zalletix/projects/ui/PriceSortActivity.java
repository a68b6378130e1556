/*
 * Shows one category entry's commodities in a two-page pager, ascending price first and descending
 * second, each page getting the pageUrl extra as its argument. The radio group and the pager
 * follow each other: checking a tab moves the pager, and swiping checks the matching tab.
 */
package com.zalletix.projects.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.ui.adapter.CouponPagerAdapter;
import com.zalletix.projects.ui.fragment.PriceAscFragment;
import com.zalletix.projects.ui.fragment.PriceDescFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A category entry's commodities (extras pageUrl and title) in two tabs: by ascending and by
 * descending price.
 */
public class PriceSortActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_sort);
        ((TextView) findViewById(R.id.price_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.price_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One bundle is set as the arguments of both fragments, so both read the same pageUrl.
        Bundle bundle = new Bundle();
        bundle.putString("pageUrl", getIntent().getStringExtra("pageUrl"));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PriceAscFragment());
        fragments.add(new PriceDescFragment());
        for (Fragment fragment : fragments) {
            fragment.setArguments(bundle);
        }
        final ViewPager pager = findViewById(R.id.price_pager);
        final RadioGroup tabs = findViewById(R.id.price_tabs);
        // Without a category list, CouponPagerAdapter gives these pages no titles.
        pager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(), fragments));
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than price_asc selects page 1, the descending list.
                pager.setCurrentItem(checkedId == R.id.price_asc ? 0 : 1);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The two listeners do not loop: check() on the tab already checked and
                // setCurrentItem() on the current page both return without notifying again.
                tabs.check(position == 0 ? R.id.price_asc : R.id.price_desc);
            }
        });
    }
}
