/*
 * Decodes engineerDetails, whose one engineer sits under detail as an EngineerBean.
 */
package com.zenrofen.engineershome.network.bean;

import com.zenrofen.engineershome.network.bean.base.EngineerBean;

/**
 * 工程详情
 */

public class EngineerDetails {

    private EngineerBean detail;

    public EngineerBean getDetail() {
        return detail;
    }
}
