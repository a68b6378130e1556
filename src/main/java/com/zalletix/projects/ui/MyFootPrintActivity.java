package com.zalletix.projects.ui;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.util.PrefUtils;

/**
 * The footprints (the items whose detail was opened), newest first, in the favourites' list.
 */
public class MyFootPrintActivity extends MyCollectActivity {

    @Override
    protected String getListKey() {
        return PrefUtils.FOOTPRINTS;
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_footprint;
    }
}
