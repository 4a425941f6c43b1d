/*
 * Read-only profile record: several int fields prefixed if_ act as flags, beside counters, a long
 * time value and image and code strings. Getters return fields as they are, so unset ints read as
 * 0 and unset strings as null.
 */
package com.zenrofen.engineershome.network.bean;

/**
 * 用户信息
 */

public class UserData {

    /**
     * Int flags default to 0 when never assigned, which callers cannot tell apart from an explicit
     * 0.
     */
    private int if_agent;
    private long member_time;
    private int member_day;
    private String head_img;
    private String invite_code;
    private String qr_code;
    private String real_name;
    private int if_realname;
    private int if_insurance;
    private int times;
    private int if_sales;
    private int if_shop;
    private int if_partner;

    public int getIf_agent() {
        return if_agent;
    }

    public long getMember_time() {
        return member_time;
    }

    public int getMember_day() {
        return member_day;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getIf_realname() {
        return if_realname;
    }

    public int getIf_insurance() {
        return if_insurance;
    }

    public int getTimes() {
        return times;
    }

    public int getIf_sales() {
        return if_sales;
    }

    public int getIf_shop() {
        return if_shop;
    }

    public int getIf_partner() {
        return if_partner;
    }
}
