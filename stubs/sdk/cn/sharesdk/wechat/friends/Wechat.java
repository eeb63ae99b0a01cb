/*
 * Stand-in for ShareSDK's WeChat platform class cn.sharesdk.wechat.friends.Wechat (not served):
 * its name, under which ShareSDK.getPlatform hands out the platform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
