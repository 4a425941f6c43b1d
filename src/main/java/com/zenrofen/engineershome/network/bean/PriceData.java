/*
 * Decodes rechargePrice: list holds an object whose keys "1" and "2" each map to an array, read
 * into _$1Bean and _$2Bean lists. Every entry also has a checked flag with a setter. Gson sets it
 * only if the reply has that key; otherwise it starts false, so code can mark entries after
 * decoding.
 */
package com.zenrofen.engineershome.network.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 充值套餐：1 按次数，2 按时长
 */

public class PriceData {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * SerializedName is needed because a Java field cannot be named 1. A key "1" holding
         * [{"id":3,"times":10}] fills _$1 with one entry whose getTimes() is 10.
         */
        @SerializedName("1")
        private List<_$1Bean> _$1;
        @SerializedName("2")
        private List<_$2Bean> _$2;

        public List<_$1Bean> get_$1() {
            return _$1;
        }

        public List<_$2Bean> get_$2() {
            return _$2;
        }

        public static class _$1Bean {
            private int id;
            private int times;
            /**
             * Price arrives as text, not a number.
             */
            private String price;
            private boolean checked;

            public int getId() {
                return id;
            }

            public int getTimes() {
                return times;
            }

            public String getPrice() {
                return price;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class _$2Bean {
            private int id;
            /**
             * Entries of key 2 have a title where key 1 entries have times.
             */
            private String title;
            private String price;
            private boolean checked;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
