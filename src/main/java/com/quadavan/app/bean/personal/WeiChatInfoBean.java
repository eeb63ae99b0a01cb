/*
 * Models a payment order reply nested as value, then ordermessage. The order carries the app id,
 * partner id, prepay id, nonce string, timestamp and signature. All six are strings with getters
 * only, the timestamp included, so a caller can pass them on as received without converting any to
 * a number.
 */
package com.quadavan.app.bean.personal;

public class WeiChatInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private OrdermessageBean ordermessage;

        public OrdermessageBean getOrdermessage() {
            return ordermessage;
        }

        public static class OrdermessageBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
