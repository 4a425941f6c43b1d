/*
 * Holds a total plus rows nested in OrderListBean, all exposed through getters with no setters, so
 * values only ever arrive from outside the class. Amounts are kept as Strings, so any arithmetic
 * needs parsing first.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 人员结算
 */

public class ShopMoneyData {

    private String total;
    private List<OrderListBean> orderList;

    public String getTotal() {
        return total;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One row of the list; its price is a String like the outer total, not a number, and unset
     * fields read as null.
     */
    public static class OrderListBean {
        private String head_img;
        private String user_name;
        private String phone;
        private String price;
        private String type;

        public String getHead_img() {
            return head_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }
    }
}
