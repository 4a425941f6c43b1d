/*
 * Models a three-level region tree: a named root holds ProvinceBean entries, each with a name and
 * a city list of CityBean names. Gson matches fields by name, so the JSON keys must be name,
 * province and city.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 省市区（assets/region.js）
 */

public class AreaBean {

    private String name;
    private List<ProvinceBean> province;

    public String getName() {
        return name;
    }

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public static class ProvinceBean {
        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
