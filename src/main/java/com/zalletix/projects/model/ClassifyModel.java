package com.zalletix.projects.model;

import java.util.List;

/**
 * The categories (/classify: items), or one category's entries under their group headers and its
 * recommended entries (/classify/detail).
 */
public class ClassifyModel {
    public List<ClassifyItem> items;
    public List<ClassifyDetail> entries;
    public List<ClassifyDetail> recommended;

    public static class ClassifyItem {
        /** Digits. */
        public String id;
        public String name;
    }

    public static class ClassifyDetail {
        public String name;
        /** The group header the entry stands under. */
        public String group;
        public String imageUrl;
        /** Its list's filter is the pair between the 3rd and 4th '&'. */
        public String pageUrl;
    }
}
