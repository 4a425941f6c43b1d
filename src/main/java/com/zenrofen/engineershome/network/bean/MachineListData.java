/*
 * Decodes the machineList reply's list key into MachineBean items from the base bean package.
 */
package com.zenrofen.engineershome.network.bean;

import com.zenrofen.engineershome.network.bean.base.MachineBean;
import java.util.List;

/**
 * 工程机械列表
 */

public class MachineListData {

    private List<MachineBean> list;

    public List<MachineBean> getList() {
        return list;
    }
}
