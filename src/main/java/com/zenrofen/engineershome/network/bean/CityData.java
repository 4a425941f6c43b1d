/*
 * Decodes the cityList reply into two name lists under the address and nearby_city keys. Their
 * item classes share the single name field but are separate types, so one list cannot be passed
 * where the other is expected.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 城市选择
 */

public class CityData {

    private List<AddressBean> address;
    private List<NearbyCityBean> nearby_city;

    public List<AddressBean> getAddress() {
        return address;
    }

    public List<NearbyCityBean> getNearby_city() {
        return nearby_city;
    }

    public static class AddressBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class NearbyCityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
