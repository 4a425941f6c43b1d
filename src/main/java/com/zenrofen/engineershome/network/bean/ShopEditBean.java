/*
 * Flat reply of shopEditMsg for refilling the shop form. class_name is paired with its int
 * class_id, the region splits into province, city and district, and special_name is a single
 * string beside the shop_images list.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 商铺入驻回显
 */

public class ShopEditBean {

    /**
     * Int id, 0 when absent.
     */
    private int id;
    private String shop_name;
    private String province;
    private String city;
    private String district;
    private String class_name;
    /**
     * Reads 0 when the reply has no class_id key.
     */
    private int class_id;
    private String address;
    private String phone;
    private String shop_intro;
    private String special_name;
    private List<String> shop_images;

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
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

    public String getClass_name() {
        return class_name;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getShop_intro() {
        return shop_intro;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public List<String> getShop_images() {
        return shop_images;
    }
}
