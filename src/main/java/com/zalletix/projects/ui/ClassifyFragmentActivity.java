/*
 * Hosts a ClassifyFragment alone in a fragment frame.
 */
package com.zalletix.projects.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.ui.fragment.ClassifyFragment;

/**
 * The categories screen on its own, opened from the home category panel.
 */
public class ClassifyFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Added only on first creation: after recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host, new ClassifyFragment()).commit();
        }
    }
}
