/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (not served): hands out the platform of
 * a name (QQ.NAME, Wechat.NAME, SinaWeibo.NAME), one per name.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
