package com.quadavan.app.bean.home;

import java.util.List;

public class HomeTeachRecommentBean {
    private String code;
    private List<ValueBean> value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {
        private LearningDataBean learningData;

        public LearningDataBean getLearningData() {
            return learningData;
        }

        public void setLearningData(LearningDataBean learningData) {
            this.learningData = learningData;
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

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getData_type1() {
                return data_type1;
            }

            public void setData_type1(int data_type1) {
                this.data_type1 = data_type1;
            }

            public int getData_type2() {
                return data_type2;
            }

            public void setData_type2(int data_type2) {
                this.data_type2 = data_type2;
            }

            public int getIs_charge() {
                return is_charge;
            }

            public void setIs_charge(int is_charge) {
                this.is_charge = is_charge;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getData_title() {
                return data_title;
            }

            public void setData_title(String data_title) {
                this.data_title = data_title;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }

            public String getVideo_image_url() {
                return video_image_url;
            }

            public void setVideo_image_url(String video_image_url) {
                this.video_image_url = video_image_url;
            }

            public String getHits_show() {
                return hits_show;
            }

            public void setHits_show(String hits_show) {
                this.hits_show = hits_show;
            }
        }
    }
}
