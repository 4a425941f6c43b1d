/*
 * Option with a read-only id and name and a checked flag that starts false. Only checked has a
 * setter, so selection state is the one thing code here can change.
 */
package com.zenrofen.engineershome.network.bean.base;

/**
 * 商铺分类
 */

public class ShopTypeBean {

    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
