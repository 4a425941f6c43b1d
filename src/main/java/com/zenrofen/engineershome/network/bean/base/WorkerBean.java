/*
 * Read-only list entry keyed by card_id, with profile strings, int flags with the if_ prefix, a
 * label list and String coordinates. No field has a setter, so work_label may be null, the
 * coordinates need parsing before use and int flags read 0 when unset.
 */
package com.zenrofen.engineershome.network.bean.base;

import java.util.List;

/**
 * 工人列表项
 */

public class WorkerBean {

    private int card_id;
    private String head_img;
    private String user_name;
    private int age;
    private String intro;
    private int if_realname;
    private int if_skillcer;
    private int if_insurance;
    private List<String> work_label;
    private String lat;
    private String lng;

    public int getCard_id() {
        return card_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getAge() {
        return age;
    }

    public String getIntro() {
        return intro;
    }

    public int getIf_realname() {
        return if_realname;
    }

    public int getIf_skillcer() {
        return if_skillcer;
    }

    public int getIf_insurance() {
        return if_insurance;
    }

    public List<String> getWork_label() {
        return work_label;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
