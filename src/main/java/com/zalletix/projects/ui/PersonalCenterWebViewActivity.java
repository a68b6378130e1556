/*
 * Shows the page from the url extra in a WebView under a bar titled by the title extra. When an
 * "item" extra carries an item as JSON, a favourite toggle appears, starts checked if the item's
 * id is already among the favourites, and adds or removes the item as it changes; without that
 * extra the toggle is hidden.
 */
package com.zalletix.projects.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalletix.projects.a7869.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.util.PrefUtils;

/**
 * A web page (extras url and title) under a title bar. With an item (extra "item"), the bar's
 * toggle adds it to the favourites or removes it.
 */
public class PersonalCenterWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // A WebViewClient keeps links the page follows inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing url leaves the view blank rather than loading null.
        if (url != null) {
            webView.loadUrl(url);
        }

        CheckBox favorite = findViewById(R.id.web_favorite);
        String itemJson = getIntent().getStringExtra("item");
        if (itemJson == null) {
            favorite.setVisibility(View.GONE);
            // Returning here leaves the hidden toggle without a listener.
            return;
        }
        final CommodityModel.CommodityItem item = new Gson().fromJson(itemJson, CommodityModel.CommodityItem.class);
        // The checked state is set before the listener is attached, so this start-up value does
        // not add the item a second time.
        favorite.setChecked(PrefUtils.containsItem(this, PrefUtils.FAVORITES, item.itemId));
        favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Adding stores the whole item so the favourites list can show it later; removing
                // needs only its id.
                if (isChecked) {
                    PrefUtils.addItem(PersonalCenterWebViewActivity.this, PrefUtils.FAVORITES, item);
                } else {
                    PrefUtils.removeItem(PersonalCenterWebViewActivity.this, PrefUtils.FAVORITES, item.itemId);
                }
            }
        });
    }
}
