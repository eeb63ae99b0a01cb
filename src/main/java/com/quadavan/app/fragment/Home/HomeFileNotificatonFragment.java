/*
 * Supplies the list-specific pieces for a lazily loading notice list built on
 * BaseLazyLoadingFragment. It provides the adapter with its click handling, the paged request and
 * the JSON parsing, as overrides of the base class hooks. onCreate reads stored location values
 * and the isFromBottom argument. That flag later picks the request path and is passed on when a
 * row opens the detail screen. Each request sets startnum from currentNum, which tag 0 resets and
 * any other tag advances.
 */
package com.quadavan.app.fragment.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity02;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.adapter.Home.HomeFileNotificationRVAdapter;
import com.quadavan.app.bean.home.HomeInnerSearchBean;
import com.quadavan.app.fragment.BaseLazyLoadingFragment;
import com.quadavan.app.util.ParamterUtil;
import com.lzy.okgo.model.HttpParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeFileNotificatonFragment extends BaseLazyLoadingFragment {
    private static final String TAG = "HomeBidingSucessFragmen";

    /**
     * Robust patch hook: a non-null patch makes PatchProxy.isSupport route each method to the
     * patch instead of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private HomeFileNotificationRVAdapter rvAdapter;
    private int currentNum = 1;
    private int everyCount = 20;
    private boolean isFirst = false;
    private String longitude;
    private String latitude;
    private SharedPreferences sp;
    private boolean isFromBottom;


    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 1819, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 1819, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);

    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1820, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1820, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1821, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1821, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Reads "long" and "lati" from the private "tiankun" preferences, with "" when a key is
        // absent.
        sp = mActivity.getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        longitude = sp.getString("long", "");
        latitude = sp.getString("lati", "");
        // Requires getArguments() to be non-null; a missing "isFromBottom" entry defaults to
        // false.
        isFromBottom = getArguments().getBoolean("isFromBottom", false);
    }

    @Override
    public BaseLoadingRVAddapter setChildAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1822, new Class[0], BaseLoadingRVAddapter.class)) {
            return (BaseLoadingRVAddapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1822, new Class[0], BaseLoadingRVAddapter.class);
        }
        // Built over the base class's value list, so row positions passed to fileItemClick index
        // that same list.
        rvAdapter = new HomeFileNotificationRVAdapter(mActivity, value, 1);
        rvAdapter.setOnFileItemClickListener(new HomeFileNotificationRVAdapter.OnFileItemClickListener() {
            @Override
            public void fileItemClick(int tag) {
                if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 1825, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, 1825, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                Intent intent = new Intent(getActivity(), HomeNotificationDetailActivity02.class);
                // tag is the clicked row's position in value. The element must be a
                // HomeInnerSearchBean.ValueBean, which is the type getCurrentList returns, or the
                // cast throws.
                HomeInnerSearchBean.ValueBean valueBean = (HomeInnerSearchBean.ValueBean) value.get(tag);
                intent.putExtra("id", valueBean.getId());
                intent.putExtra("type", valueBean.getArticle_type());
                intent.putExtra("isFromBottom",  isFromBottom);
                startActivity(intent);
            }
        });
        return rvAdapter;
    }

    @Override
    public void absGetDataFromInter(final int tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 1823, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 1823, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Tag 0 starts over at page 1; any other tag requests the next page, for example 1 then 2
        // after one load-more.
        if (tag ==0) {
            currentNum = 1;
        } else {
            currentNum++;
        }

        // Each put passes an empty boolean array as OkGo's replace flag, which leaves its default
        // behaviour.
        HttpParams params = new HttpParams();
        params.put("lb", "1", new boolean[0]);
        params.put("startnum", currentNum, new boolean[0]);
        // endnum is sent as a fixed 20 on every page; only startnum varies.
        params.put("endnum", 20, new boolean[0]);
        ParamterUtil paramterUtil = new ParamterUtil();
        paramterUtil.addLangLati(mActivity, params);


        String baseUrl = "http://api.backend.example//ArticleNotices/findarticlenoticefenyebyid.action";
        // When isFromBottom is true, the ArticleNotices path segment becomes
        // IndustryInformationController and the rest of the path stays the same.
        if(isFromBottom){
            baseUrl = baseUrl.replace("ArticleNotices", "IndustryInformationController");
        }


        getDataFromInternet(tag, baseUrl, params);

    }

    @Override
    public List getCurrentList(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 1824, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 1824, new Class[]{String.class}, List.class);
        }
        // Parses the response with Gson into HomeInnerSearchBean and returns its value list.
        // Malformed JSON makes fromJson throw a JsonSyntaxException.
        HomeInnerSearchBean homeFileNotificationBean = new Gson().fromJson(json, HomeInnerSearchBean.class);
        List<HomeInnerSearchBean.ValueBean> currentValue = homeFileNotificationBean.getValue();
        return currentValue;
    }

}
