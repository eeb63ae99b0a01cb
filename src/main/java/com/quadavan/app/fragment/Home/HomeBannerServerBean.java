package com.quadavan.app.fragment.Home;

import java.util.List;

public class HomeBannerServerBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private List<BianminBean> bianmin;
        private List<ShouyeBean> shouye;

        public List<BianminBean> getBianmin() {
            return bianmin;
        }

        public void setBianmin(List<BianminBean> bianmin) {
            this.bianmin = bianmin;
        }

        public List<ShouyeBean> getShouye() {
            return shouye;
        }

        public void setShouye(List<ShouyeBean> shouye) {
            this.shouye = shouye;
        }

        public static class BianminBean {
            private String image_url;
            private String imagedescribe;
            private String link_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getImagedescribe() {
                return imagedescribe;
            }

            public void setImagedescribe(String imagedescribe) {
                this.imagedescribe = imagedescribe;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }
        }

        public static class ShouyeBean {
            private String image_url;
            private String link_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }
        }
    }
}
