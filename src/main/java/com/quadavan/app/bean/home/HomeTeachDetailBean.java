package com.quadavan.app.bean.home;

public class HomeTeachDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private LearningBean learning;
        private int yes;
        private int shoucangrenid;
        private String dianjiliang;

        public LearningBean getLearning() {
            return learning;
        }

        public void setLearning(LearningBean learning) {
            this.learning = learning;
        }

        public int getYes() {
            return yes;
        }

        public void setYes(int yes) {
            this.yes = yes;
        }

        public int getShoucangrenid() {
            return shoucangrenid;
        }

        public void setShoucangrenid(int shoucangrenid) {
            this.shoucangrenid = shoucangrenid;
        }

        public String getDianjiliang() {
            return dianjiliang;
        }

        public void setDianjiliang(String dianjiliang) {
            this.dianjiliang = dianjiliang;
        }

        public static class LearningBean {
            private int id;
            private int type;
            private int is_charge;
            private String money;
            private String data_title;
            private String data_title1;
            private String synopsis;
            private String author;
            private String author_introduce;
            private String author_picture_url;
            private String video_image_url;
            private String date_details_url;
            private String try_and_see_time;
            private String create_date;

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

            public String getData_title1() {
                return data_title1;
            }

            public void setData_title1(String data_title1) {
                this.data_title1 = data_title1;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAuthor_introduce() {
                return author_introduce;
            }

            public void setAuthor_introduce(String author_introduce) {
                this.author_introduce = author_introduce;
            }

            public String getAuthor_picture_url() {
                return author_picture_url;
            }

            public void setAuthor_picture_url(String author_picture_url) {
                this.author_picture_url = author_picture_url;
            }

            public String getVideo_image_url() {
                return video_image_url;
            }

            public void setVideo_image_url(String video_image_url) {
                this.video_image_url = video_image_url;
            }

            public String getDate_details_url() {
                return date_details_url;
            }

            public void setDate_details_url(String date_details_url) {
                this.date_details_url = date_details_url;
            }

            public String getTry_and_see_time() {
                return try_and_see_time;
            }

            public void setTry_and_see_time(String try_and_see_time) {
                this.try_and_see_time = try_and_see_time;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }
        }
    }
}
