/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXMediaMessage (not served): a message from
 * WeChat and the media object it carries.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
