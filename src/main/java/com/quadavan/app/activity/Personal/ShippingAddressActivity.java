/*
 * Supplies the shipping-address management screen to BaseActivity_Find: a fixed title, a back
 * button, no favourite or share actions, and a RecyclerView adapter over address entries. The
 * adapter starts with an empty list, so the screen shows no rows until entries are added to that
 * list.
 */
package com.quadavan.app.activity.Personal;

import android.support.v7.widget.RecyclerView;

import com.quadavan.app.activity.BaseActivity_Find;
import com.quadavan.app.adapter.Personal.Adapter_ShippingAddress;
import com.quadavan.app.bean.personal.ShippingAddressBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressActivity extends BaseActivity_Find {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String setTltle() {
        return "管理收货地址";
    }

    @Override
    public boolean setGoback() {
        return true;
    }

    @Override
    public boolean setEnshrine() {
        return false;
    }

    @Override
    public boolean setShare() {
        return false;
    }

    @Override
    public RecyclerView.Adapter setBaseAdapter() {
        // Robust hot-patch hook: when a loaded patch supports this method, its adapter is
        // returned; otherwise a new Adapter_ShippingAddress is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1095, new Class[0], RecyclerView.Adapter.class);
        if (result.isSupported) {
            return (RecyclerView.Adapter) result.result;
        } else {
            List<ShippingAddressBean.ValueBean> list = new ArrayList<>();
            Adapter_ShippingAddress adapter_shippingAddress = new Adapter_ShippingAddress(ShippingAddressActivity.this, list);
            return adapter_shippingAddress;
        }
    }
}
