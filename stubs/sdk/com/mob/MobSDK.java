/*
 * Stand-in for MobTech's com.mob.MobSDK (not served), which ShareSDK starts from. There is no
 * sign-in or share service here, so there is nothing to set up.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
