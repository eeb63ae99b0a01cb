/*
 * Converts between JSON text and Java objects with a new Gson instance per call, plus one field
 * lookup through org.json. Most methods catch parse errors, print the stack trace and return null;
 * parseJsonToList lets Gson's exceptions reach the caller. getFieldValue separates three outcomes:
 * null for empty input or a failed lookup, an empty string when the field name does not occur in
 * the text, and the value otherwise.
 */
package com.quadavan.app.zht.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson与字符串相互解析
 */
public class GsonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String parseMapToJson(Map<?, ?> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 2893, new Class[]{Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, true, 2893, new Class[]{Map.class}, String.class);
        }
        // Any serialization exception yields null instead of a JSON string.
        try {
            Gson gson = new Gson();
            return gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T parseJsonToBean(String gsonString, Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{gsonString, cls}, null, changeQuickRedirect, true, 2894, new Class[]{String.class, Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{gsonString, cls}, null, changeQuickRedirect, true, 2894, new Class[]{String.class, Class.class}, Object.class);
        }
        T t = null;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(gsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static HashMap<String, Object> parseJsonToMap(String gsonString) {
        if (PatchProxy.isSupport(new Object[]{gsonString}, null, changeQuickRedirect, true, 2895, new Class[]{String.class}, HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[]{gsonString}, null, changeQuickRedirect, true, 2895, new Class[]{String.class}, HashMap.class);
        }
        Gson gson = new Gson();
        HashMap<String, Object> map = null;
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson builds a
        // HashMap<String, Object>; with Object values, JSON numbers come back as Double, e.g.
        // {"id":3} gives 3.0.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        try {
            map = gson.fromJson(gsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * The caller supplies the full generic Type, such as a TypeToken for List<Foo>, since a Class
     * alone would lose the element type; parse errors are not caught here.
     */
    public static <T> List<T> parseJsonToList(String gsonString, Type type) {
        if (PatchProxy.isSupport(new Object[]{gsonString, type}, null, changeQuickRedirect, true, 2896, new Class[]{String.class, Type.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{gsonString, type}, null, changeQuickRedirect, true, 2896, new Class[]{String.class, Type.class}, List.class);
        }
        List<T> list = null;
        Gson gson = new Gson();
        list = gson.fromJson(gsonString, type);
        return list;
    }

    public static String getFieldValue(String gsonString, String fieldName) {
        if (PatchProxy.isSupport(new Object[]{gsonString, fieldName}, null, changeQuickRedirect, true, 2897, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{gsonString, fieldName}, null, changeQuickRedirect, true, 2897, new Class[]{String.class, String.class}, String.class);
        }
        String value = null;
        if (TextUtils.isEmpty(gsonString)) return value;

        // A plain substring test decides whether to parse; it matches the name anywhere in the
        // text, not only as a key, and if no such key exists getString throws and null is
        // returned.
        if (gsonString.contains(fieldName)) {
            try {
                JSONObject jsonObject = new JSONObject(gsonString);
                // getString coerces non-string values, e.g. {"a":1} with field a gives "1"; a
                // missing key throws JSONException and leaves value null.
                value = jsonObject.getString(fieldName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            value = "";
        }
        return value;
    }
}
