/*
 * One expressList item. lat and lng arrive as strings here but as doubles in ExpressDetails, so
 * placing this item on a map needs parsing first.
 */
package com.zenrofen.engineershome.network.bean;

/**
 * 物流配送列表项
 */

public class ExpressBean {

    private int id;
    private String name;
    private String intro;
    private String show_image;
    private String lat;
    private String lng;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getShow_image() {
        return show_image;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
