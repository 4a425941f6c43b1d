/*
 * Wraps machineDetails under the detail key. The nested class is named Detail, not DetailBean as
 * in the other detail replies, and getDetail is null when the key is missing.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 工程机械详情
 */

public class MachineDetails {

    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String title;
        private String phone;
        /**
         * phone1 is a second phone string, null when absent.
         */
        private String phone1;
        /**
         * Coordinates are doubles that default to 0.0 when absent.
         */
        private double lat;
        private double lng;
        private String intro;
        private String province;
        private String city;
        /**
         * Region parts are province, city and area, matching MachineEditData.
         */
        private String area;
        private String address;
        /**
         * A string list, decoded in reply order.
         */
        private List<String> show_image;
        /**
         * Int flag, 0 when absent.
         */
        private int if_display;

        public String getTitle() {
            return title;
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

        public String getIntro() {
            return intro;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getShow_image() {
            return show_image;
        }

        public int getIf_display() {
            return if_display;
        }
    }
}
