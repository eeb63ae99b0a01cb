/*
 * Stand-in for ShareSDK's QQ platform class cn.sharesdk.tencent.qq.QQ (not served):
 * its name, under which ShareSDK.getPlatform hands out the platform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
