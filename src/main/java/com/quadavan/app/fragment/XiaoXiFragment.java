/*
 * Shows the message categories as a refreshable list, with an unread count for each category.
 * Loading runs as a chain: initData posts for the categories, initNoRead then posts for the
 * counts, and showList ends the refresh and installs a new adapter built from both results. A
 * reload runs on every visible resume and each time the fragment is unhidden. checkView chooses
 * which of the list, empty, loading and error views is visible. Only a failed category request
 * shows the error view; a failed count request still shows the list, just without counts.
 */
package com.quadavan.app.fragment;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Msg.Adapter_MsgList;
import com.quadavan.app.bean.msg.MsgIconListBean;
import com.quadavan.app.bean.msg.NoReadMsgBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息：消息分类列表和各类的未读数。每次显示时重新加载，看过的消息不再计入未读
 */
public class XiaoXiFragment extends BaseFragment {
    //消息分类在类别表中的父id
    private static final String MSG_TYPE_FATHER_ID = "3";

    private final int NODATE = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;

    /**
     * Stays true until the first visible resume, so only that load shows the loading view.
     */
    private boolean mIsFirst = true;

    @Override
    public RecyclerView.Adapter setBaseAdapter(Activity activity) {
        // Pull-to-refresh reloads with type 1, which skips the loading view and leaves the refresh
        // header as the only progress sign.
        getBasereflash().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(1);
            }
        });
        //数据加载前为空列表
        return new Adapter_MsgList(activity, new MsgIconListBean(), new NoReadMsgBean());
    }

    @Override
    public boolean setEnableLoadMore() {
        return false;
    }

    @Override
    public boolean setEnableRefresh() {
        return true;
    }

    @Override
    public String setBaseTitle() {
        return "消息";
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden loads nothing, and onHiddenChanged loads once the fragment is
        // shown. mIsFirst is cleared only here, so the loading view appears on the first visible
        // resume.
        if (!isHidden()) {
            initData(mIsFirst ? 0 : 1);
            mIsFirst = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData(1);
        }
    }

    /**
     * 先取消息分类，再取未读数，都取到后换上新的列表
     *
     * @param type 0第一次加载(显示加载中)，1刷新
     */
    private void initData(int type) {
        if (type == 0) {
            checkView(LOADING);
        }
        // Only the first page of up to 20 categories under the fixed parent id is requested, so
        // any further categories are not listed.
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("fatherId", MSG_TYPE_FATHER_ID);
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        netWorkUtil.execPost(getActivity(), params, "http://api.app.example//find.typeEdifice.by.father.id", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    // A code of "1" means success; any other code ends the refresh and shows the
                    // empty view. A body that is not a JSON object, or that has no code key,
                    // throws JSONException and shows the error view instead.
                    String code = (String) new JSONObject(body).get("code");
                    if ("1".equals(code)) {
                        MsgIconListBean iconListBean = new Gson().fromJson(body, MsgIconListBean.class);
                        // finishRefresh is not called here. showList calls it after the counts
                        // arrive, so the refresh header stays until the whole chain ends.
                        initNoRead(iconListBean);
                    } else {
                        getBasereflash().finishRefresh();
                        checkView(NODATE);
                    }
                } catch (JSONException e) {
                    getBasereflash().finishRefresh();
                    checkView(ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                getBasereflash().finishRefresh();
                checkView(ERROR);
            }
        });
    }

    /**
     * 未读数，未登录时没有
     */
    private void initNoRead(final MsgIconListBean iconListBean) {
        // A user id of 0 means no logged-in user: the list is shown at once with an empty
        // NoReadMsgBean, and no request is sent.
        int userId = SpUtils.getUserId(getActivity());
        if (userId == 0) {
            showList(iconListBean, new NoReadMsgBean());
            return;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        netWorkUtil.execPost(getActivity(), params, "http://api.app.example//find.message.count.by.userId", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                // Starts as an empty bean, so a code other than "1" or an unparsable body still
                // shows the categories, just without counts.
                NoReadMsgBean noReadMsgBean = new NoReadMsgBean();
                try {
                    String code = (String) new JSONObject(body).get("code");
                    if ("1".equals(code)) {
                        noReadMsgBean = new Gson().fromJson(body, NoReadMsgBean.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showList(iconListBean, noReadMsgBean);
            }

            @Override
            public void myError(Response<String> response) {
                showList(iconListBean, new NoReadMsgBean());
            }
        });
    }

    private void showList(MsgIconListBean iconListBean, NoReadMsgBean noReadMsgBean) {
        getBasereflash().finishRefresh();
        // A null value or an empty content list shows the empty view. The refresh was already
        // finished on the line above, so every load that reaches showList ends it.
        if (iconListBean.getValue() == null || iconListBean.getValue().getContent().size() == 0) {
            checkView(NODATE);
            return;
        }
        checkView(SUCESS);
        // A new adapter replaces the old one on every load rather than updating it in place.
        getBaseRv().setAdapter(new Adapter_MsgList(getActivity(), iconListBean, noReadMsgBean));
    }

    private void checkView(int state) {
        switch (state) {
            case NODATE:
                getBaseRv().setVisibility(View.GONE);
                getBaseNodate().setVisibility(View.VISIBLE);
                getBaseLoading().setVisibility(View.GONE);
                getBaseError().setVisibility(View.GONE);
                break;
            case LOADING:
                // Unlike NODATE and ERROR, LOADING keeps the list visible under the loading image
                // and starts the loading drawable in that view through Glide.
                getBaseRv().setVisibility(View.VISIBLE);
                getBaseNodate().setVisibility(View.GONE);
                getBaseLoading().setVisibility(View.VISIBLE);
                getBaseError().setVisibility(View.GONE);
                GlideApp.with(getActivity()).load(R.drawable.loading).into(getBaseLoading());
                break;
            case ERROR:
                getBaseRv().setVisibility(View.GONE);
                getBaseNodate().setVisibility(View.GONE);
                getBaseLoading().setVisibility(View.GONE);
                getBaseError().setVisibility(View.VISIBLE);
                break;
            case SUCESS:
                getBaseRv().setVisibility(View.VISIBLE);
                getBaseNodate().setVisibility(View.GONE);
                getBaseLoading().setVisibility(View.GONE);
                getBaseError().setVisibility(View.GONE);
                break;
        }
    }
}
