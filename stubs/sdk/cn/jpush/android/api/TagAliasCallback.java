/*
 * Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (not served): the result of an alias
 * or tag call. code 0 means success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
