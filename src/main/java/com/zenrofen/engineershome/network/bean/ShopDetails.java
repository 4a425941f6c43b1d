/*
 * Wraps shopDetails under the detail key, and getDetail is null when that key is missing.
 * DetailBean keeps the address as one full_address string instead of region parts, and holds
 * double coordinates and a distance string.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 商铺详情
 */

public class ShopDetails {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String shop_name;
        private String phone;
        private String phone1;
        /**
         * Doubles default to 0.0 when absent.
         */
        private double lat;
        private double lng;
        private String full_address;
        private String shop_intro;
        /**
         * Image strings in reply order.
         */
        private List<String> shop_images;
        /**
         * Int flag, 0 when absent.
         */
        private int if_display;
        /**
         * Distance is text as the server sends it; nothing here computes it from lat and lng.
         */
        private String distance;

        public String getShop_name() {
            return shop_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhone1() {
            return phone1;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getFull_address() {
            return full_address;
        }

        public String getShop_intro() {
            return shop_intro;
        }

        public List<String> getShop_images() {
            return shop_images;
        }

        public int getIf_display() {
            return if_display;
        }

        public String getDistance() {
            return distance;
        }
    }
}
