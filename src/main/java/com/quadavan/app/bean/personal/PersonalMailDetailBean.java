package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalMailDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private List<PictureBean> picture;
        private SpBean sp;

        public List<PictureBean> getPicture() {
            return picture;
        }

        public void setPicture(List<PictureBean> picture) {
            this.picture = picture;
        }

        public SpBean getSp() {
            return sp;
        }

        public void setSp(SpBean sp) {
            this.sp = sp;
        }

        public static class PictureBean {
            private String picture_url;

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }
        }

        public static class SpBean {
            private String name;
            private String integral;
            private String number;
            private String synopsis_url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getSynopsis_url() {
                return synopsis_url;
            }

            public void setSynopsis_url(String synopsis_url) {
                this.synopsis_url = synopsis_url;
            }
        }
    }
}
