/*
 * Decodes messageList: list holds ListBean rows with an int id, a title and a create_time string
 * as sent.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 消息列表
 */

public class MessageData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        /**
         * create_time is kept as text, not parsed into a date.
         */
        private String create_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
