/*
 * Decodes the homeData reply into several independent lists plus an if_look int. banner_list and
 * lun_list share BannerListBean, special_list reuses SpecialData from specialList, and hot_list is
 * plain strings.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 首页
 */

public class HomeData {

    private List<BannerListBean> banner_list;
    private List<ArticleBean> article;
    /**
     * An int, so a missing key reads as 0.
     */
    private int if_look;
    private List<BannerListBean> lun_list;
    private List<SpecialData> special_list;
    private List<String> hot_list;

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public int getIf_look() {
        return if_look;
    }

    public List<BannerListBean> getLun_list() {
        return lun_list;
    }

    public List<SpecialData> getSpecial_list() {
        return special_list;
    }

    public List<String> getHot_list() {
        return hot_list;
    }

    /**
     * Also the item type of adIndex; both fields are strings as sent.
     */
    public static class BannerListBean {
        private String ad_code;
        private String ad_link;

        public String getAd_code() {
            return ad_code;
        }

        public String getAd_link() {
            return ad_link;
        }
    }

    /**
     * Articles carry only a title here.
     */
    public static class ArticleBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
