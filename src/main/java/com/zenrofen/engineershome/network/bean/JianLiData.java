/*
 * Decodes the jianliData reply, whose single worker record sits under the key list as an object,
 * not an array. ListBean and its WorkLabelBean items implement Serializable, so a whole ListBean
 * can go through Java serialization. Any field type added must be Serializable too, or writing
 * fails with NotSerializableException.
 */
package com.zenrofen.engineershome.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工人简历
 */

public class JianLiData {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int card_id;
        private String head_img;
        private String user_name;
        private String phone;
        private List<WorkLabelBean> work_label;
        /**
         * These three are int flags from the reply; each reads 0 when its key is absent.
         */
        private int if_realname;
        private int if_insurance;
        private int if_skillcer;
        /**
         * age and birthday are separate fields; nothing here derives one from the other.
         */
        private int age;
        private int sex;
        private String intro;
        /**
         * skill_cer and project_cases are string lists as sent.
         */
        private List<String> skill_cer;
        private List<String> project_cases;
        private String birthday;

        public int getCard_id() {
            return card_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }

        public List<WorkLabelBean> getWork_label() {
            return work_label;
        }

        public int getIf_realname() {
            return if_realname;
        }

        public int getIf_insurance() {
            return if_insurance;
        }

        public int getIf_skillcer() {
            return if_skillcer;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public String getIntro() {
            return intro;
        }

        public List<String> getSkill_cer() {
            return skill_cer;
        }

        public List<String> getProject_cases() {
            return project_cases;
        }

        public String getBirthday() {
            return birthday;
        }

        /**
         * Each label pairs an int id with a type_name string.
         */
        public static class WorkLabelBean implements Serializable {
            private int id;
            private String type_name;

            public int getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
