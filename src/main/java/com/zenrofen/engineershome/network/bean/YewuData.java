/*
 * Holds a total and a list of ShopListBean rows, exposed only through getters. Amounts, both total
 * and each row's sum, are Strings, so summing or comparing them needs parsing first.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 业务结算
 */

public class YewuData {

    private String total;
    private List<ShopListBean> shopList;

    public String getTotal() {
        return total;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public static class ShopListBean {
        /**
         * user_id is the only numeric field of a row; an unset value reads as 0.
         */
        private int user_id;
        private String shop_images;
        private String shop_name;
        private String phone;
        private String sum;

        public int getUser_id() {
            return user_id;
        }

        public String getShop_images() {
            return shop_images;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSum() {
            return sum;
        }
    }
}
