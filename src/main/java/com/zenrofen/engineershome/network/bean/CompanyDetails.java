/*
 * Wraps the companyDetails reply: the company sits under the detail key, so getDetail returns null
 * when that key is missing.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 工程公司详情
 */

public class CompanyDetails {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String business_name;
        private String phone;
        /**
         * phone1 is a separate string from phone; either may be null when its key is absent.
         */
        private String phone1;
        private String intro;
        /**
         * Image strings as sent, in reply order.
         */
        private List<String> business_image;
        /**
         * A plain int, so a missing key reads as 0.
         */
        private int if_display;

        public String getBusiness_name() {
            return business_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhone1() {
            return phone1;
        }

        public String getIntro() {
            return intro;
        }

        public List<String> getBusiness_image() {
            return business_image;
        }

        public int getIf_display() {
            return if_display;
        }
    }
}
