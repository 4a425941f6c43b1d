/*
 * Decodes the companyList reply's list key into CompanyBean items from the base bean package.
 */
package com.zenrofen.engineershome.network.bean;

import com.zenrofen.engineershome.network.bean.base.CompanyBean;
import java.util.List;

/**
 * 工程公司列表
 */

public class CompanyListData {

    private List<CompanyBean> list;

    public List<CompanyBean> getList() {
        return list;
    }
}
