/*
 * Reads a keyword from a text field and, on search, puts a fresh HomeFragment holding that keyword
 * in the result frame; the back button closes the screen.
 */
package com.zalletix.projects.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.ui.fragment.HomeFragment;
import com.zalletix.projects.util.ToastUtils;

/**
 * Search: each search shows a new commodity list (HomeFragment) of the titles that hold the
 * keyword; an empty keyword only asks for one.
 */
public class FindNameActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_name);
        final EditText keywordView = findViewById(R.id.find_keyword);
        findViewById(R.id.find_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.find_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a keyword of only spaces count as empty, so it gets the toast and
                // no search.
                String keyword = keywordView.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show(getString(R.string.keyword_empty));
                    return;
                }
                HomeFragment fragment = new HomeFragment();
                Bundle bundle = new Bundle();
                // With a keyword argument, HomeFragment's getParams sends keyword instead of
                // cateId.
                bundle.putString("keyword", keyword);
                // HomeFragment loads only when marked visible by a pager or when "falg" is true;
                // this frame is not a pager, so the flag is what makes the results load at once.
                bundle.putBoolean("falg", true);
                fragment.setArguments(bundle);
                // Replacing drops the previous search's list, so only the newest results remain.
                getSupportFragmentManager().beginTransaction().replace(R.id.find_result, fragment).commit();
            }
        });
    }
}
