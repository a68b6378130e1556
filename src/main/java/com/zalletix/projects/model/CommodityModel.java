package com.zalletix.projects.model;

import java.util.List;

/**
 * One page of commodities; totalCount counts all that match, pageCount is the page served.
 */
public class CommodityModel {
    public List<CommodityItem> items;
    public int totalCount;
    public int pageCount;

    public static class CommodityItem {
        public String itemId;
        public String title;
        public String description;
        public String type;
        public String price;
        public String couponId;
        public String imageUrl;
        public String url;
        public String originalPrice;
        public String couponPrice;
        public String sales;
        public String shopName;
        public String cateId;
    }
}
