/*
 * Mutable option with an id, a title and a checked flag. Unlike the read-only beans it has
 * setters, so code can build these itself and toggle checked to mark the chosen option. checked
 * starts false.
 */
package com.zenrofen.engineershome.network.bean.base;

/**
 * 距离筛选项（ShopFragment 里也当专区选项用）
 */

public class DistanceBean {

    private int id;
    private String title;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
