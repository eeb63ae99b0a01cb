/*
 * Sends alias and tag settings to JPush through one lazily created singleton. The singleton keeps
 * the application context of the latest non-null context it was given. handleAction records the
 * action, advances the shared sequence counter and, for ACTION_SET only, sets the alias, the tags,
 * or both. Every call reports to one callback, which only logs the outcome.
 */
package com.quadavan.app.util;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 推送别名和标签的设置：登录、退出和VIP状态变化后，把用户id设为别名，
 * 把"ID"(普通用户)或"VIP"设为标签
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";

    /**
     * 设置(覆盖)别名和标签
     */
    public static final int ACTION_SET = 2;

    /**
     * 每次操作的序号，退出登录时删除别名和标签也用它
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;
    private Context context;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    public void init(Context context) {
        if (context != null) {
            // The application context is kept rather than the caller's context, so the singleton
            // holds no Activity. A null context leaves the previous context in place.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * @param action 操作类型，2为设置别名和标签
     */
    public void handleAction(Context context, int action, TagAliasBean tagAliasBean) {
        init(context);
        tagAliasBean.action = action;
        // The counter advances on every call, before the action is checked, so unsupported actions
        // advance it too.
        sequence++;
        if (action != ACTION_SET) {
            Logger.w(TAG, "unsupport action:" + action);
            return;
        }
        // Alias and tags are handled separately: depending on isAliasAction and on whether tags is
        // null, the alias call, the tags call, both or neither may run.
        if (tagAliasBean.isAliasAction) {
            JPushInterface.setAlias(this.context, tagAliasBean.alias, mCallback);
        }
        if (tagAliasBean.tags != null) {
            JPushInterface.setTags(this.context, tagAliasBean.tags, mCallback);
        }
    }

    private final TagAliasCallback mCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (code == 0) {
                Logger.i(TAG, "set alias and tags success, alias:" + alias + ", tags:" + tags);
            } else {
                Logger.e(TAG, "set alias and tags failed, errorCode:" + code);
            }
        }
    };

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
