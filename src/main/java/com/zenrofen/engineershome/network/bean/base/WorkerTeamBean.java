/*
 * Read-only team entry with contact, size and region fields plus an int if_display. Its ints read
 * 0 when unset, so a team_size of 0 may mean the value was absent. Two phone strings are held
 * separately.
 */
package com.zenrofen.engineershome.network.bean.base;

/**
 * 施工队：列表项，也是编辑回显
 */

public class WorkerTeamBean {

    private int hire_id;
    private String link_man;
    private String link_phone;
    private String phone1;
    private int team_size;
    private String province;
    private String city;
    private String district;
    private int if_display;

    public int getHire_id() {
        return hire_id;
    }

    public String getLink_man() {
        return link_man;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public String getPhone1() {
        return phone1;
    }

    public int getTeam_size() {
        return team_size;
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

    public int getIf_display() {
        return if_display;
    }
}
