/*
 * Opens a one-key share panel filled from a ShareBean. After a platform reports success, it posts
 * a share record to the server and reports the outcome through an optional listener. share() reads
 * the stored user id, sets the title, link, text, image and comment, then registers a callback and
 * shows the panel. The callback picks an endpoint and parameter names from the bean's shared type.
 * Platform errors and cancels go straight to the listener, while completion waits for the server
 * post; a null listener is tolerated at every step.
 */
package com.quadavan.app.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quadavan.app.bean.home.ShareBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class ShareUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Outcome hooks: shareCom fires only after the server accepts the share record, shareError on
     * a platform error or a failed post, and shareCancel when the user cancels.
     */
    public interface OnShareListener {
        void shareCancel();

        void shareCom();

        void shareError();
    }

    public void share(final Context context, final ShareBean shareBean, final OnShareListener onShareListener) {
        // A supported PatchProxy result means the call was already handled, so nothing below runs.
        final PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, shareBean, onShareListener}, this, changeQuickRedirect, false, 2409, new Class[]{Context.class, ShareBean.class, OnShareListener.class}, Void.TYPE);
        if (!patchProxyResult.isSupported) {
            // The user id defaults to 0 when absent and is read once here, so the callback posts
            // the value that was current when sharing began.
            final int id = context.getSharedPreferences("tiankun", Context.MODE_APPEND).getInt("id", 0);
            final OnekeyShare onekeyShare = new OnekeyShare();
            onekeyShare.disableSSOWhenAuthorize();

            // Fallback link used for both the title link and the shared link whenever the bean's
            // destination is empty.
            String downUrl = "http://appweb.sharehost.example/app/shouye/b/download.html";
            //分享title
            onekeyShare.setTitle(shareBean.getShareTitle());
            //分享title链接（若分享网址为空则默认分享下载地址）
            if (TextUtils.isEmpty(shareBean.getShareDest())) {
                onekeyShare.setTitleUrl(downUrl);
            } else {
                onekeyShare.setTitleUrl(shareBean.getShareDest());
            }
            //分享内容
            onekeyShare.setText(shareBean.getShareContent());
            //分享图片
            String downUrlImg = "http://appweb.sharehost.example/app/123.png";
            // The bean's image is used only when it starts with http and ends with png or jpg; an
            // empty value, or an http URL ending in gif, falls back to the default image.
            if (TextUtils.isEmpty(shareBean.getShareImg())) {
                onekeyShare.setImageUrl(downUrlImg);
            } else if (shareBean.getShareImg().startsWith("http") && (shareBean.getShareImg().endsWith("png") || shareBean.getShareImg().endsWith("jpg"))) {
                onekeyShare.setImageUrl(shareBean.getShareImg());
            } else {
                onekeyShare.setImageUrl(downUrlImg);
            }
            //分享链接
            if (TextUtils.isEmpty(shareBean.getShareDest())) {
                onekeyShare.setUrl(downUrl);
            } else {
                onekeyShare.setUrl(shareBean.getShareDest());
            }
            //评论文本
            onekeyShare.setComment("我是测试评论文本");
            onekeyShare.setCallback(new PlatformActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (!PatchProxy.proxy(new Object[]{platform, new Integer(i), hashMap}, this, changeQuickRedirect, false, 2410, new Class[]{Platform.class, Integer.TYPE, HashMap.class}, Void.TYPE).isSupported) {
                        final String name = platform.getName();
                        final String sharedType = shareBean.getSharedType();
                        final String sharedId = shareBean.getSharedId();
                        // Default endpoint: type "0" swaps the ArticleNotices path segment for
                        // IndustryInformationController, "2" keeps the default, and "3" switches
                        // to the announcement endpoint; any other type, including null, keeps the
                        // default.
                        String urlShare = "http://api.sharehost.example//ArticleNotices/insertarticlenoticeforword.action";
                        if ("0".equals(sharedType)) {
                            urlShare = urlShare.replace("ArticleNotices", "IndustryInformationController");
                        } else if ("2".equals(sharedType)) {
                            urlShare = "http://api.sharehost.example//ArticleNotices/insertarticlenoticeforword.action";
                        } else if ("3".equals(sharedType)) {
                            urlShare = "http://api.sharehost.example//Announcement/insertannouncemeneforword.action";
                        }
                        NetWorkUtil netWorkUtil = new NetWorkUtil();
                        HttpParams httpParams = new HttpParams();
                        httpParams.put("user_id", id);
                        // Type "3" sends announcement_id and forword_where, while every other type
                        // sends article_notice_id and forwar_where, with the platform name as the
                        // where value.
                        if ("3".equals(sharedType)) {
                            httpParams.put("announcement_id", sharedId);
                        } else {
                            httpParams.put("article_notice_id", sharedId);
                        }

                        if ("3".equals(sharedType)) {
                            httpParams.put("forword_where", name);
                        } else {
                            httpParams.put("forwar_where", name);
                        }
                        // The listener learns of a completed share only through this post's
                        // callbacks, so a platform success followed by a failed post is reported
                        // as an error.
                        netWorkUtil.execPost(context, httpParams, urlShare, new NetWorkUtil.OnMyCallBack() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void myError(Response<String> response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2414, new Class[]{Response.class}, Void.TYPE).isSupported || onShareListener == null) {
                                    return;
                                }
                                onShareListener.shareError();
                            }

                            public void mySucess(Response<String> response) {
                                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2413, new Class[]{Response.class}, Void.TYPE).isSupported && onShareListener != null) {
                                    onShareListener.shareCom();
                                }
                            }
                        });
                    }

                }

                // Platform failures and cancels skip the server post and go straight to the
                // listener.
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (!PatchProxy.proxy(new Object[]{platform, new Integer(i), throwable}, this, changeQuickRedirect, false, 2411, new Class[]{Platform.class, Integer.TYPE, Throwable.class}, Void.TYPE).isSupported && onShareListener != null) {
                        onShareListener.shareError();
                    }
                }

                public void onCancel(Platform platform, int i) {
                    if (!PatchProxy.proxy(new Object[]{platform, new Integer(i)}, this, changeQuickRedirect, false, 2412, new Class[]{Platform.class, Integer.TYPE}, Void.TYPE).isSupported && onShareListener != null) {
                        onShareListener.shareCancel();
                    }
                }
            });
            // Shown last, so the panel opens with every field and the callback already set.
            onekeyShare.show(context);
        }
    }
}
