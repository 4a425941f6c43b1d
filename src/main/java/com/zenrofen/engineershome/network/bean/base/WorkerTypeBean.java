/*
 * Option whose type_id and type_name are read-only while checked has a setter and starts false, so
 * code toggles only the selection.
 */
package com.zenrofen.engineershome.network.bean.base;

/**
 * 工种
 */

public class WorkerTypeBean {

    private int type_id;
    private String type_name;
    private boolean checked;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
