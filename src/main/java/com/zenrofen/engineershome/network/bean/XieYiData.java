/*
 * Read-only title and content strings; either is null until assigned from outside the class.
 */
package com.zenrofen.engineershome.network.bean;

/**
 * 协议
 */

public class XieYiData {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
