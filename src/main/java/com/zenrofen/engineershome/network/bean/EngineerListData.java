/*
 * Holds EngineerBean items under the engineer key; engineerList, engineerMapList and
 * engineerRecord all decode into it.
 */
package com.zenrofen.engineershome.network.bean;

import com.zenrofen.engineershome.network.bean.base.EngineerBean;
import java.util.List;

/**
 * 工程列表
 */

public class EngineerListData {

    private List<EngineerBean> engineer;

    public List<EngineerBean> getEngineer() {
        return engineer;
    }
}
