/*
 * Decodes the applyRecord reply: its list key holds records, each with an int id and title,
 * status_text and create_time strings kept as the server sends them.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 入驻申请记录
 */

public class ApplyRecordListData {

    /**
     * Null when the reply lacks a list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String status_text;
        private String create_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
