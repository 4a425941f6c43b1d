/*
 * Wraps a list of WorkerBean items; the list stays null until something outside the class assigns
 * it.
 */
package com.zenrofen.engineershome.network.bean;

import com.zenrofen.engineershome.network.bean.base.WorkerBean;
import java.util.List;

/**
 * 工人列表
 */

public class WorkerListData {

    private List<WorkerBean> list;

    public List<WorkerBean> getList() {
        return list;
    }
}
