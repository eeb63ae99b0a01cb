/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (not served): what a platform keeps of
 * a sign-in. No sign-in succeeds here, so it holds nothing.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getToken() {
        return token;
    }
}
