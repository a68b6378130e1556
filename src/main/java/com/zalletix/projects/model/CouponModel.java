package com.zalletix.projects.model;

import java.util.List;

/**
 * The coupon tabs; each tab's cateId is the zbTypeId of its coupon list.
 */
public class CouponModel {
    public List<CouponTab> tabs;

    public static class CouponTab {
        public String title;
        public String cateId;
    }
}
