/*
 * Opens a commodity's detail from any list of items by unpacking the chosen item's fields into
 * HomeFragment.openDetail.
 */
package com.zalletix.projects.util;

import android.app.Activity;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.fragment.HomeFragment;

import java.util.List;

public class CommodityNavigator {

    /** Opens the detail of the item at position, as HomeFragment.openDetail does. */
    public static void openDetail(Activity activity, List<? extends CommodityModel.CommodityItem> items, int position) {
        // position must be a valid index into items, or get throws.
        CommodityModel.CommodityItem item = items.get(position);
        HomeFragment.openDetail(activity, item.itemId, item.title, item.description, item.type, item.price,
                item.couponId, item.imageUrl, item.url, item.originalPrice, item.couponPrice, item.sales,
                item.shopName, item.cateId);
    }
}
