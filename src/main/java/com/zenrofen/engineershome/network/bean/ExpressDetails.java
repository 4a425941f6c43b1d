/*
 * Shared by expressDetails and expressEdit. Fields mirror the JSON keys, with double coordinates
 * and the region split into province, city and district.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 物流配送详情，也是编辑回显
 */

public class ExpressDetails {

    private int id;
    private String name;
    private String phone;
    private String phone1;
    private String address;
    /**
     * Doubles default to 0.0, so a missing coordinate cannot be told from a real 0.0.
     */
    private double lat;
    private double lng;
    private String intro;
    /**
     * show_images is a list here, while ExpressBean has a single show_image string.
     */
    private List<String> show_images;
    /**
     * Plain int flag; a missing key reads as 0.
     */
    private int if_display;
    private String province;
    private String city;
    private String district;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone1() {
        return phone1;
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

    public String getIntro() {
        return intro;
    }

    public List<String> getShow_images() {
        return show_images;
    }

    public int getIf_display() {
        return if_display;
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
}
