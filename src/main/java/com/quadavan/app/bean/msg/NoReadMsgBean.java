/*
 * Four int counts sit in a nested value object with getters only; each count is 0 when the field
 * was never filled, the same as a real count of zero.
 */
package com.quadavan.app.bean.msg;

/**
 * 各类消息的未读数：系统消息、今日推荐、到期提醒、专家消息
 */
public class NoReadMsgBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private int xtxx;
        private int jrtj;
        private int dqtx;
        private int zjxx;

        public int getXtxx() {
            return xtxx;
        }

        public int getJrtj() {
            return jrtj;
        }

        public int getDqtx() {
            return dqtx;
        }

        public int getZjxx() {
            return zjxx;
        }
    }
}
