package com.zalletix.projects.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.ui.fragment.ClassifyFragment;
import com.zalletix.projects.ui.fragment.CouponViewPagerFragment;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment;
import com.zalletix.projects.ui.fragment.UserCenterFragment;
import com.zalletix.projects.util.PrefUtils;

/**
 * The start: a content frame and four bottom tabs (Home, Coupons, Categories, Me). The tab labels
 * are saved as NAVIGATION1..4 for the screens' titles; a screen is added on its tab's first click
 * and hidden while another tab shows.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_coupon, R.id.rb_classify, R.id.rb_me};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            RadioButton tab = findViewById(TAB_IDS[i]);
            PrefUtils.putString(this, "NAVIGATION" + (i + 1), tab.getText().toString());
        }
        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        if (savedInstanceState == null) {
            tabs.check(R.id.rb_home);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (TAB_IDS[i] != checkedId) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                transaction.add(R.id.main_content, newTabFragment(i), "tab" + i);
            } else {
                transaction.show(fragment);
            }
        }
        // RadioGroup.check() reports a change twice: the first must be done before the second.
        transaction.commitNow();
    }

    /** Results of requests made with this activity (PermissionUtils) go on to its screens. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return new HomeViewPagerFragment();
            case 1:
                return new CouponViewPagerFragment();
            case 2:
                return new ClassifyFragment();
            default:
                return new UserCenterFragment();
        }
    }
}
