/*
 * Holds the area reply as a list of entries carrying only a name; list stays null if the key is
 * missing.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 区域筛选
 */

public class AreaData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
