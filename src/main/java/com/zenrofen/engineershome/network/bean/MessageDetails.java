/*
 * Wraps messageDetails: title and content sit in a MessageBean under the message key, so
 * getMessage returns null when that key is absent.
 */
package com.zenrofen.engineershome.network.bean;

/**
 * 消息详情
 */

public class MessageDetails {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
