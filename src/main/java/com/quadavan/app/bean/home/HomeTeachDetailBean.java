/*
 * Holds one learning record under value.learning, beside yes and shoucangrenid as ints and
 * dianjiliang as a String. LearningBean carries ints type and is_charge, a money string, two
 * titles, a synopsis, author details and several URL and time strings. The class has getters only
 * and no setter, so every value comes from whatever fills the object.
 */
package com.quadavan.app.bean.home;

public class HomeTeachDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private LearningBean learning;
        /**
         * yes and shoucangrenid read 0 when absent, which can't be told apart from a stored 0.
         */
        private int yes;
        private int shoucangrenid;
        private String dianjiliang;

        public LearningBean getLearning() {
            return learning;
        }

        public int getYes() {
            return yes;
        }

        public int getShoucangrenid() {
            return shoucangrenid;
        }

        public String getDianjiliang() {
            return dianjiliang;
        }

        public static class LearningBean {
            private int id;
            /**
             * The class defines no constants for type or is_charge, so any meaning given to their
             * values lives outside it.
             */
            private int type;
            private int is_charge;
            /**
             * money is a String independent of is_charge; nothing here checks that the two agree.
             */
            private String money;
            private String data_title;
            private String data_title1;
            private String synopsis;
            private String author;
            private String author_introduce;
            private String author_picture_url;
            private String video_image_url;
            private String date_details_url;
            /**
             * try_and_see_time is text, so using it as a duration needs parsing first, with null
             * handled.
             */
            private String try_and_see_time;
            private String create_date;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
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

            public String getData_title1() {
                return data_title1;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getAuthor() {
                return author;
            }

            public String getAuthor_introduce() {
                return author_introduce;
            }

            public String getAuthor_picture_url() {
                return author_picture_url;
            }

            public String getVideo_image_url() {
                return video_image_url;
            }

            public String getDate_details_url() {
                return date_details_url;
            }

            public String getTry_and_see_time() {
                return try_and_see_time;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
