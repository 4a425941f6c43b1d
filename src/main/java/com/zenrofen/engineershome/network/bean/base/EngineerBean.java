/*
 * Record of one posting with contact, region, position, images and nested ChildBean entries.
 * Position is held twice: lat and lng as doubles, and address_lat and address_lng as Strings, so a
 * caller must pick the form it needs. Every field has only a getter, so lists may be null and
 * unset numbers read as 0.
 */
package com.zenrofen.engineershome.network.bean.base;

import java.util.List;

/**
 * 工程招聘：列表项，也是详情
 */

public class EngineerBean {

    private int hire_id;
    private String title;
    private String end_time;
    private String link_phone;
    private String phone1;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * An unset double reads 0.0, which cannot be told apart from a real 0.0 coordinate.
     */
    private double lat;
    private double lng;
    private String address_lat;
    private String address_lng;
    private String details;
    private List<ChildBean> child;
    private List<String> images;
    private int if_display;

    public int getHire_id() {
        return hire_id;
    }

    public String getTitle() {
        return title;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress_lat() {
        return address_lat;
    }

    public String getAddress_lng() {
        return address_lng;
    }

    public String getDetails() {
        return details;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIf_display() {
        return if_display;
    }

    /**
     * Nested entry pairing a name with an int p_number; an unset p_number reads as 0.
     */
    public static class ChildBean {
        private String name;
        private int p_number;

        public String getName() {
            return name;
        }

        public int getP_number() {
            return p_number;
        }
    }
}
