/*
 * Wraps a code string and a list of entries, where each entry nests one learning-data record with
 * ids, numeric type codes, a charge flag and display strings. Reaching a record takes three hops:
 * getValue, then an element's getLearningData, then the field getters. No level has a setter or
 * constructor, so the data can only arrive by filling the private fields through reflection or
 * deserialization.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeTeachRecommentBean {
    private String code;
    private List<ValueBean> value;

    public String getCode() {
        return code;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private LearningDataBean learningData;

        /**
         * Null when the entry carried no nested record, so check it before calling the record's
         * getters.
         */
        public LearningDataBean getLearningData() {
            return learningData;
        }

        public static class LearningDataBean {
            private int id;
            private int type;
            private int data_type1;
            private int data_type2;
            private int is_charge;
            private String money;
            private String data_title;
            private String synopsis;
            private String video_image_url;
            private String hits_show;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getData_type1() {
                return data_type1;
            }

            public int getData_type2() {
                return data_type2;
            }

            public int getIs_charge() {
                return is_charge;
            }

            public String getMoney() {
                return money;
            }

            public String getData_title() {
                return data_title;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getVideo_image_url() {
                return video_image_url;
            }

            public String getHits_show() {
                return hits_show;
            }
        }
    }
}
