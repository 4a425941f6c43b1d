/*
 * Read-only list entry held by ShopListData. Its coordinates are Strings, not doubles, so any code
 * that computes with them must parse them and handle null.
 */
package com.zenrofen.engineershome.network.bean.base;

/**
 * 商铺列表项
 */

public class ShopBean {

    private int id;
    private String shop_image;
    private String shop_name;
    private String shop_intro;
    private String address_lat;
    private String address_lng;

    public int getId() {
        return id;
    }

    public String getShop_image() {
        return shop_image;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_intro() {
        return shop_intro;
    }

    public String getAddress_lat() {
        return address_lat;
    }

    public String getAddress_lng() {
        return address_lng;
    }
}
