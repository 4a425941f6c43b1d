/*
 * Wraps a list of WorkerTeamBean entries under the field detail; it is null until assigned from
 * outside.
 */
package com.zenrofen.engineershome.network.bean;

import com.zenrofen.engineershome.network.bean.base.WorkerTeamBean;
import java.util.List;

/**
 * 施工队列表
 */

public class WorkerTeamData {

    private List<WorkerTeamBean> detail;

    public List<WorkerTeamBean> getDetail() {
        return detail;
    }
}
