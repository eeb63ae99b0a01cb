/*
 * Models the home page banner reply, in which value holds two separate lists, bianmin and shouye.
 * Each entry in either list gives an image url and a link url. Only bianmin entries also carry an
 * image description, so the two lists use distinct nested classes even though they share those two
 * fields. Neither list gets a default value here.
 */
package com.quadavan.app.fragment.Home;

import java.util.List;

public class HomeBannerServerBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<BianminBean> bianmin;
        private List<ShouyeBean> shouye;

        public List<BianminBean> getBianmin() {
            return bianmin;
        }

        public List<ShouyeBean> getShouye() {
            return shouye;
        }

        public static class BianminBean {
            private String image_url;
            private String imagedescribe;
            private String link_url;

            public String getImage_url() {
                return image_url;
            }

            public String getImagedescribe() {
                return imagedescribe;
            }

            public String getLink_url() {
                return link_url;
            }
        }

        public static class ShouyeBean {
            private String image_url;
            private String link_url;

            public String getImage_url() {
                return image_url;
            }

            public String getLink_url() {
                return link_url;
            }
        }
    }
}
