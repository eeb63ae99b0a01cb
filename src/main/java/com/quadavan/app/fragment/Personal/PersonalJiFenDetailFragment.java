/*
 * Supplies the hooks a lazy-loading list base class needs for one detail list: an adapter over the
 * inherited value list, the request for a page, and a parser that turns a response body into that
 * page's items. absGetDataFromInter moves the inherited page counter and passes the URL and params
 * to the inherited getDataFromInternet. getCurrentList reads a JSON body of the same shape. Each
 * method first offers the call to the Robust PatchProxy and returns early if a patch handles it.
 */
package com.quadavan.app.fragment.Personal;

import com.google.gson.Gson;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.adapter.Personal.PersonalJiFenDetailAdapter;
import com.quadavan.app.bean.personal.PersonalSignDetailBean;
import com.quadavan.app.fragment.BaseLazyLoadingFragment;
import com.lzy.okgo.model.HttpParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PersonalJiFenDetailFragment extends BaseLazyLoadingFragment {
    /**
     * Static hook read by PatchProxy.proxy. While it holds no patch, isSupported is false and
     * every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BaseLoadingRVAddapter setChildAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1931, new Class[0], BaseLoadingRVAddapter.class);
        if (proxyResult.isSupported) {
            return (BaseLoadingRVAddapter) proxyResult.result;
        }
        // The inherited value list is handed to the adapter under an unchecked cast to a list of
        // ValueBean items.
        PersonalJiFenDetailAdapter jiFenDetailAdapter = new PersonalJiFenDetailAdapter(getActivity(), (List<PersonalSignDetailBean.ValueBean>) value);
        return jiFenDetailAdapter;
    }

    @Override
    public void absGetDataFromInter(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1932, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Type 0 restarts at page 1. Any other value moves on one page, for example currentNum 2
        // becomes 3.
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        // The "type" filter comes from the fragment arguments and defaults to "" when absent.
        // getArguments() must not be null, so the fragment has to be created with an arguments
        // bundle.
        String type1 = getArguments().getString("type", "");
        String url = "http://api.sample-host.example//TkSpCommodityAPPController/selectsptkspintegrationbyuserid.action";
        HttpParams params = new HttpParams();
        // The user id is stored under "id" in the inherited preferences sp. It is 0 when nothing
        // is stored.
        int id = sp.getInt("id", 0);
        params.put("userid", id);
        params.put("page", currentNum);
        params.put("count", everyCount);
        params.put("type", type1);
        getDataFromInternet(type, url, params);
    }

    @Override
    public List getCurrentList(String result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1933, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        Gson gson = new Gson();
        // Gson maps the whole body onto PersonalSignDetailBean. The page's items are whatever its
        // value field holds.
        PersonalSignDetailBean signDetailBean = gson.fromJson(result, PersonalSignDetailBean.class);
        List<PersonalSignDetailBean.ValueBean> currentValue = signDetailBean.getValue();
        return currentValue;
    }
}
