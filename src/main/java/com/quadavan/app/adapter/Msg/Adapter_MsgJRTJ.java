/*
 * Drives one paged list of message entries inside the hosting Activity_Msg screen, borrowing that
 * screen's refresh layout, list and status views rather than owning any of its own. The
 * constructor wires back, pull-to-refresh and load-more, then starts the first fetch. initData
 * sends a GET with the page counter. Its callback either replaces the shared list (first load or
 * refresh) or appends to it (load more), ends the refresh layout's animation and calls checkView.
 * checkView chooses which of the list, empty, loading and error views is visible. The list given
 * to the constructor is the same object handed to every Viewholder_MsgJRTJ, so holders read the
 * rows this adapter fills.
 */
package com.quadavan.app.adapter.Msg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Msg.Activity_Msg;
import com.quadavan.app.bean.msg.SystemOrTodayMsgListBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.viewholder.Msg.Viewholder_MsgJRTJ;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_MsgJRTJ extends RecyclerView.Adapter {
    private Context mContext;
    private SmartRefreshLayout mBaseRefresh;
    private ImageView mLoading;
    private RelativeLayout mError;
    private ImageView mGoback;
    private RelativeLayout mNodate;
    private RecyclerView mBaseRv;
    private List<SystemOrTodayMsgListBean.ValueBean.ContentBean> mJRTJBeanList;
    private Activity_Msg mActivity;
    /**
     * These four codes are the only values checkView handles; any other value leaves every view's
     * visibility unchanged.
     */
    private final int NODATE = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;

    /**
     * Precondition: context must be an Activity_Msg, because it is cast directly and any other
     * Context throws ClassCastException here. Since the constructor ends with initData(0),
     * creating the adapter already starts the first request and shows the loading view.
     */
    public Adapter_MsgJRTJ(Context context, List<SystemOrTodayMsgListBean.ValueBean.ContentBean> JRTJBeanList) {
        mContext = context;
        mActivity = (Activity_Msg) mContext;
        mBaseRefresh = mActivity.getBaseRefresh();
        mLoading = mActivity.getBaseLoading();
        mError = mActivity.getBaseError();
        mGoback = mActivity.getBaseGoback();
        mNodate = mActivity.getBaseNodate();
        mBaseRv = mActivity.getBaseRv();
        this.mJRTJBeanList = JRTJBeanList;
        //退出方法
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        // A refresh (type 1) restarts from page 1 without showing the loading view; a load-more
        // (type 2) asks for the next page.
        mBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData(2);
            }
        });
        initData(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder receives the whole list and picks its row through setPosition, so the list
        // must stay the same object this adapter mutates.
        return new Viewholder_MsgJRTJ(mContext, mJRTJBeanList, LayoutInflater.from(mContext).inflate(R.layout.msg_today, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        Viewholder_MsgJRTJ holder = (Viewholder_MsgJRTJ) viewholder;
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return mJRTJBeanList.size();
    }

    /**
     * Page number of the last request; incremented before a load-more and rolled back in myError
     * when that request fails, so the next attempt asks for the same page.
     */
    private int currentPage = 1;

    /**
     * TYPE 0 is the first load, 1 a refresh, anything else a load-more; the callback reads it
     * later to decide between replacing and appending.
     */
    private void initData(int TYPE) {
        if (TYPE == 0) {
            checkView(LOADING);
            currentPage = 1;
        } else if (TYPE == 1) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }
        NetWorkUtil mNetWorkUtil = new NetWorkUtil();
        HttpParams mParmas = new HttpParams();
        mParmas.put("userId", SpUtils.getUserId(mContext));
        mParmas.put("pageNo", currentPage);
        mParmas.put("pageSize", "20");
        // This flag is the only request parameter that differs from Adapter_MsgXTXX, which sends
        // "2" to the same endpoint.
        mParmas.put("recommend_message", "1");
        mNetWorkUtil.execGet(mContext, mParmas, "http://api.msgapp.example//find.recommendMessage.by", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    // A reply whose "code" is not the string "1" is treated as no data; a body
                    // that is not a JSON object, or has no "code", throws JSONException and shows
                    // the error view.
                    String code = (String) new JSONObject(body).get("code");
                    if ("1".equals(code)) {
                        SystemOrTodayMsgListBean Bean = new Gson().fromJson(body, SystemOrTodayMsgListBean.class);
                        List<SystemOrTodayMsgListBean.ValueBean.ContentBean> content = Bean.getValue().getContent();
                        // Replace path: clearing and refilling the same list keeps the holders'
                        // reference valid, and setNoMoreData(false) re-enables load-more after an
                        // earlier empty page had ended it.
                        if (TYPE == 0 || TYPE == 1) {
                            mJRTJBeanList.clear();
                            mJRTJBeanList.addAll(content);
                            mBaseRefresh.finishRefresh();
                            mBaseRefresh.setNoMoreData(false);
                            if (mJRTJBeanList.size() == 0) {
                                checkView(NODATE);
                            } else {
                                checkView(SUCESS);
                                notifyDataSetChanged();
                            }
                        } else {
                            // The old size is the insert start: with 20 rows held and 20 new ones,
                            // notifyItemRangeInserted(20, 20) announces rows 20 to 39 without
                            // rebinding rows 0 to 19.
                            int size = mJRTJBeanList.size();
                            mJRTJBeanList.addAll(content);
                            // An empty page ends paging; the footer stays in its no-more-data
                            // state until the next refresh resets it.
                            if (content.size() == 0) {
                                mBaseRefresh.finishLoadMoreWithNoMoreData();
                                Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                mBaseRefresh.finishLoadMore();
                                notifyItemRangeInserted(size, content.size());
                            }
                        }
                    } else {
                        if (TYPE == 0 || TYPE == 1) {
                            mBaseRefresh.finishRefresh();
                            checkView(NODATE);
                        } else {
                            mBaseRefresh.finishLoadMore();
                            checkView(NODATE);
                        }
                    }
                } catch (JSONException e) {
                    checkView(ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // A failed first load or refresh swaps the screen to the error view; a failed
                // load-more keeps the current rows, steps currentPage back and marks the load as
                // failed with finishLoadMore(false).
                if (TYPE == 0 || TYPE == 1) {
                    mBaseRefresh.finishRefresh();
                    checkView(ERROR);
                } else {
                    currentPage -= 1;
                    mBaseRefresh.finishLoadMore(false);
                }
            }
        });
    }


    /**
     * NODATE and ERROR hide the list and show their own view, SUCESS shows only the list, and
     * LOADING shows the list together with the loading image, which Glide loads from
     * R.drawable.loading each time this state is entered.
     */
    private void checkView(int state) {
        switch (state) {
            case NODATE:
                mBaseRv.setVisibility(View.GONE);
                mNodate.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                break;
            case LOADING:
                mBaseRv.setVisibility(View.VISIBLE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                mError.setVisibility(View.GONE);
                GlideApp.with(mContext).load(R.drawable.loading).into(mLoading);
                break;
            case ERROR:
                mBaseRv.setVisibility(View.GONE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.VISIBLE);
                break;
            case SUCESS:
                mBaseRv.setVisibility(View.VISIBLE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                break;
        }
    }
}
