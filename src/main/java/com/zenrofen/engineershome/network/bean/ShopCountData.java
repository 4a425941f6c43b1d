/*
 * Decodes shopCountMoney: an int total and orderList rows, each with a title and an int count. The
 * code does not check that total equals the sum of the counts.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 合作统计
 */

public class ShopCountData {

    private int total;
    private List<OrderListBean> orderList;

    public int getTotal() {
        return total;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {
        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }
}
