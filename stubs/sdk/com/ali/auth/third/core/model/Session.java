/*
 * Stand-in for Alibaba auth's com.ali.auth.third.core.model.Session (not served): who is signed
 * in to Taobao. No one ever is here, so its fields stay null.
 */
package com.ali.auth.third.core.model;

public class Session {

    public String openId;
    public String nick;
    public String avatarUrl;
}
