/*
 * Reads and writes one private SharedPreferences file shared by all methods here. Typed getters
 * read fixed keys for user profile, VIP, location, city and message data, falling back to 0 or an
 * empty string when the key is absent. The generic put/get pairs for booleans, ints and strings
 * take the key from the caller and commit each write in its own editor. A key must be read with
 * the type it was written with, since SharedPreferences throws ClassCastException when a key holds
 * another type.
 */
package com.quadavan.app.zht.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *获取 SharedPreferences数据
 */

public class SpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取SharedPreferences
     *
     * @param context
     * @return
     */
    public static SharedPreferences getSp(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2908, new Class[]{Context.class}, SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2908, new Class[]{Context.class}, SharedPreferences.class);
        }
        // Every accessor goes through here, so all keys share the one file; MODE_PRIVATE keeps it
        // readable only by this app.
        return context.getSharedPreferences("tiankun", Context.MODE_PRIVATE);
    }

    /**
     * 获取用户的编号
     *
     * @param context
     * @return
     */
    public static int getUserId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2909, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2909, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // Returns 0 both when no id has been stored and when the stored id is 0.
        return getSp(context).getInt("id", 0);
    }

    /**
     * 获取用户昵称
     *
     * @param context
     * @return
     */
    public static String getUserName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2910, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2910, new Class[]{Context.class}, String.class);
        }
        // Missing string keys read as "", here and in the other fixed-key getters below.
        return getSp(context).getString("nickName", "");
    }

    /**
     * 获取用户头像
     *
     * @param context
     * @return
     */
    public static String getUserImg(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2911, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2911, new Class[]{Context.class}, String.class);
        }
        return getSp(context).getString("userImg", "");
    }


    /**
     * 是否是VIP
     *
     * @param context
     * @return
     */
    public static String getUserIsVIP(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2912, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2912, new Class[]{Context.class}, String.class);
        }
        // The int status is turned into text, e.g. a stored 1 gives "1" and an absent key gives
        // "0"; the key must hold an int, not a string.
        return getSp(context).getInt("vipStatus", 0) + "";
    }


    /**
     * 融云的Token
     *
     * @param context
     * @return
     */
    public static String getUserToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2913, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2913, new Class[]{Context.class}, String.class);
        }
        return getSp(context).getString("rongToken", "");
    }

    /**
     * 获取VIPid
     *
     * @param context
     * @return
     */
    public static String getVipWebId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2914, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2914, new Class[]{Context.class}, String.class);
        }
        return getSp(context).getString("vipWebid", "");
    }

    /**
     * 获取VIP名称
     *
     * @param context
     * @return
     */
    public static String getVipWebName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2915, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2915, new Class[]{Context.class}, String.class);
        }
        return getSp(context).getString("vipWebName", "");
    }

    /**
     * 获取经度
     *
     * @param context
     * @return
     */
    public static String getLongitude(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2916, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2916, new Class[]{Context.class}, String.class);
        }
        // Coordinates are stored as strings under short keys, so callers parse them and must
        // handle "" when no location has been saved.
        return getSp(context).getString("long", "");
    }

    /**
     * 获取纬度
     *
     * @param context
     * @return
     */
    public static String getLatitude(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2917, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2917, new Class[]{Context.class}, String.class);
        }
        return getSp(context).getString("lati", "");
    }

    /**
     * 获取城市编号
     *
     * @param context
     * @return
     */
    public static String getCityCode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2918, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2918, new Class[]{Context.class}, String.class);
        }
        // The city code lives under the "shiId" key, so writers must use that same key name.
        return getSp(context).getString("shiId", "");
    }

    /**
     * 获取消息ID
     *
     * @param context
     * @return
     */
    public static String getMsgID(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2919, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2919, new Class[]{Context.class}, String.class);
        }
        // The key "ID" is distinct from the lowercase "id" used by getUserId, because
        // SharedPreferences keys are case-sensitive.
        return getSp(context).getString("ID", "");
    }

    /**
     * 获取消息类型
     *
     * @param context
     * @return
     */
    public static String getMsgType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2920, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2920, new Class[]{Context.class}, String.class);
        }
        return getSp(context).getString("message_type", "");
    }

    /**
     * sp存布尔*
     */
    public static void putBooleans(Context context, String key, boolean value) {
        // The boolean is handed to PatchProxy boxed as a Byte 1 or 0, while the declared parameter
        // type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2921, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2921, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor e = getSp(context).edit();
        e.putBoolean(key, value);
        // commit() writes to disk before returning, on the calling thread.
        e.commit();
    }

    /**
     * sp取布尔*
     */
    public static boolean getBooleans(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, 2922, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, 2922, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // Absent keys read as false, so a stored false and no entry look the same.
        return getSp(context).getBoolean(key, false);
    }

    /**
     * sp存int*
     */
    public static void putInts(Context context, String key, int value) {
        // The int is boxed as an Integer for PatchProxy dispatch.
        if (PatchProxy.isSupport(new Object[]{context, key, new Integer(value)}, null, changeQuickRedirect, true, 2923, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, key, new Integer(value)}, null, changeQuickRedirect, true, 2923, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor e = getSp(context).edit();
        e.putInt(key, value);
        e.commit();
    }

    /**
     * sp取int*
     */
    public static int getInts(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, 2924, new Class[]{Context.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, 2924, new Class[]{Context.class, String.class}, Integer.TYPE)).intValue();
        }
        // Absent keys read as 0.
        return getSp(context).getInt(key, 0);
    }


    /**
     * sp存String*
     */
    public static void putStrings(Context context, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, changeQuickRedirect, true, 2925, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, key, value}, null, changeQuickRedirect, true, 2925, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor e = getSp(context).edit();
        // A null value removes the key, after which getStrings returns "".
        e.putString(key, value);
        e.commit();
    }

    /**
     * sp取val*
     */
    public static String getStrings(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, 2926, new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, 2926, new Class[]{Context.class, String.class}, String.class);
        }
        // Unlike the boolean and int getters, the fallback here is the empty string.
        return getSp(context).getString(key, "");
    }


}
