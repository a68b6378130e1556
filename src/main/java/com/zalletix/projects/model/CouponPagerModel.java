package com.zalletix.projects.model;

import java.util.List;

/**
 * One page of a coupon tab: total counts the tab's coupons, page is the page served.
 */
public class CouponPagerModel {
    public List<CouponPagerItem> items;
    public int total;
    public int page;

    /** A commodity that has a coupon. */
    public static class CouponPagerItem extends CommodityModel.CommodityItem {
    }
}
