/*
 * Holds the home answer as plain public fields with no logic: version and update texts, a share
 * link, and under data the home categories and one coupon.
 */
package com.zalletix.projects.model;

import java.util.List;

/**
 * The home answer: version and share settings, the home categories and the coupon.
 */
public class RotateModel {
    public String myVersion;
    public String appVersion;
    public String updateFlag;
    public String updateInfo;
    public String downloadUrl;
    public String latestVersion;
    public String forceUpdateUrl;
    public String updateDesc;
    public String updateTitle;
    public String shareUrl;
    public Data data;

    public static class Data {
        public List<Category> categories;
        public Coupon coupon;
    }

    /**
     * A category's title names its pager page when CouponPagerAdapter is given the category list.
     */
    public static class Category {
        public String title;
        public int cateId;
    }

    public static class Coupon {
        public int type;
        public String imageUrl;
        public String title;
        public String content;
        public String itemId;
        public String couponId;
        public String description;
    }
}
