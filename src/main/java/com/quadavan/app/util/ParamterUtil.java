/*
 * Copies the saved longitude, latitude and city id from the "tiankun" shared preferences into a
 * request's HttpParams.
 */
package com.quadavan.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.model.HttpParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ParamterUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 增加经纬度
     *
     * @param params post参数
     */
    public void addLangLati(Context context, HttpParams params) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 2399, new Class[]{Context.class, HttpParams.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Each value falls back to an empty string when absent, so all three parameters are always
        // put, possibly empty.
        SharedPreferences preferences = context.getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        String lang = preferences.getString("long", "");
        String lati = preferences.getString("lati", "");
        String shiId = preferences.getString("shiId", "");

        // Stored keys differ from request keys: "long" goes out as "lng", "lati" as "lat", and
        // "shiId" as "citiid".
        params.put("lng", lang);
        params.put("lat", lati);
        params.put("citiid", shiId);
    }

}
