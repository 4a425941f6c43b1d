/*
 * Wraps a single list of ShopBean items; the list is null until something outside the class
 * assigns it.
 */
package com.zenrofen.engineershome.network.bean;

import com.zenrofen.engineershome.network.bean.base.ShopBean;
import java.util.List;

/**
 * 商铺列表
 */

public class ShopListData {

    private List<ShopBean> list;

    public List<ShopBean> getList() {
        return list;
    }
}
