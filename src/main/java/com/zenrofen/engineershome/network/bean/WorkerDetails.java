/*
 * Read-only record of one worker's details: profile strings, int flags with the if_ prefix and
 * three string lists. No code here assigns any field, so each list may be null rather than empty
 * and callers should check before iterating. Two phone strings are held separately.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 工人详情
 */

public class WorkerDetails {

    private String head_img;
    private String user_name;
    private int age;
    private int sex;
    private String phone;
    private String phone1;
    private List<String> work_label;
    private String intro;
    private int if_realname;
    private int if_insurance;
    private int if_skillcer;
    private List<String> skill_cer;
    private List<String> project_cases;
    private int if_display;

    public String getHead_img() {
        return head_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone1() {
        return phone1;
    }

    public List<String> getWork_label() {
        return work_label;
    }

    public String getIntro() {
        return intro;
    }

    public int getIf_realname() {
        return if_realname;
    }

    public int getIf_insurance() {
        return if_insurance;
    }

    public int getIf_skillcer() {
        return if_skillcer;
    }

    public List<String> getSkill_cer() {
        return skill_cer;
    }

    public List<String> getProject_cases() {
        return project_cases;
    }

    public int getIf_display() {
        return if_display;
    }
}
