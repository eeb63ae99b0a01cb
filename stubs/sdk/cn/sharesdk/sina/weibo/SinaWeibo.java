/*
 * Stand-in for ShareSDK's Weibo platform class cn.sharesdk.sina.weibo.SinaWeibo (not served):
 * its name, under which ShareSDK.getPlatform hands out the platform.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
