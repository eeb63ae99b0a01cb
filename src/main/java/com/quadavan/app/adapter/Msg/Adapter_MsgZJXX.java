/*
 * Loads the signed-in user's specialist messages from a paged POST endpoint, 20 per page, and
 * shows them in a list. It also drives the host activity's shared widgets: the refresh layout, the
 * loading, error and no-data panels, and the back button. The constructor wires the listeners and
 * starts the first load. initListDate then either replaces the list (initial load or
 * pull-to-refresh) or appends to it (load-more), and checkView switches which panel is visible.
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
import com.quadavan.app.bean.msg.SpecialistMsgListBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.viewholder.Msg.Viewholder_MsgZJXX;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家消息的Adapter
 */

public class Adapter_MsgZJXX extends RecyclerView.Adapter {


    /**
     * View-state codes taken by checkView; the values match the numbering in its javadoc.
     */
    private final int NODATE = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;

    private Context mContext;
    private Activity_Msg mActivity;
    private List<SpecialistMsgListBean.ValueBean.ContentBean> mZJXXBeanList;
    /**
     * Holds the most recently bound holder; every bind overwrites it.
     */
    private Viewholder_MsgZJXX mHolder;
    /**
     * One-based page number sent as pageNo. It is reset to 1 on initial load and refresh,
     * incremented before each load-more request, and decremented again when a load-more request
     * hits the error callback.
     */
    private int currentPage = 1;
    private SmartRefreshLayout mBaseRefresh;
    private RelativeLayout mError, mNodate;
    private ImageView mLoading;
    private RecyclerView mBaseRv;
    private final ImageView mGoback;

    /**
     * The context must be an Activity_Msg or the cast throws ClassCastException, and that
     * activity's views must already exist because their getters are read here. The list is held by
     * reference and mutated in place, so the caller's list changes too. Constructing the adapter
     * immediately sends a network request through initListDate(0).
     */
    public Adapter_MsgZJXX(Context activity, List<SpecialistMsgListBean.ValueBean.ContentBean> mZJXXBeanList) {
        this.mContext = activity;
        mActivity = (Activity_Msg) mContext;
        this.mZJXXBeanList = mZJXXBeanList;
        mBaseRefresh = mActivity.getBaseRefresh();
        mLoading = mActivity.getBaseLoading();
        mError = mActivity.getBaseError();
        mNodate = mActivity.getBaseNodate();
        mBaseRv = mActivity.getBaseRv();
        mGoback = mActivity.getBaseGoback();
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        mBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Type 2 falls into the load-more branch, which advances currentPage.
                initListDate(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initListDate(1);
                // Scrolls to the top as soon as the refresh starts, before the response arrives.
                mBaseRv.scrollToPosition(0);
            }
        });
        initListDate(0);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same live list reference and reads its item by position from it.
        return new Viewholder_MsgZJXX(mContext, mZJXXBeanList, LayoutInflater.from(mContext).inflate(R.layout.msg_specialist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mHolder = (Viewholder_MsgZJXX) holder;
        // Only the position is passed; the holder looks up the item in the shared list.
        mHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return mZJXXBeanList.size();
    }

    /**
     * TYPE 0 is the first load and shows the spinner, 1 is pull-to-refresh, and any other value is
     * load-more. Example: after the first load requests page 1, two load-mores send pageNo 2 and
     * then 3, and a refresh sends 1 again.
     */
    private void initListDate(final int TYPE) {
        if (TYPE == 0) {
            checkView(LOADING);
            currentPage = 1;
        } else if (TYPE == 1) {//下拉刷新
            currentPage = 1;
        } else {//上拉加载
            currentPage++;
        }

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("user_id", SpUtils.getUserId(mContext));//用户id
        params.put("date_type", "3");//消息类型type
        params.put("pageNo", currentPage);//第几页
        params.put("pageSize", "20");//单页条数
        netWorkUtil.execPost(mContext, params, "http://api.app.example//find.vipUpDataList.by.vipUpData", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = (String) jsonObject.get("code");
                    // Only the code "1" is treated as success; any other code goes to the no-data
                    // branch.
                    if ("1".equals(code)) {
                        SpecialistMsgListBean Bean = new Gson().fromJson(body, SpecialistMsgListBean.class);
                        List<SpecialistMsgListBean.ValueBean.ContentBean> content = Bean.getValue().getContent();
                        if (TYPE == 0 || TYPE == 1) {//加载数据、下拉刷新
                            // Clearing first makes a refresh replace the rows instead of
                            // duplicating them.
                            mZJXXBeanList.clear();//源数据先清空
                            mZJXXBeanList.addAll(content);//重新添加数据
                            mBaseRefresh.finishRefresh();
                            if (mZJXXBeanList.size() == 0) {
                                checkView(NODATE);
                            } else {
                                checkView(SUCESS);
                                // The list is only redrawn when rows exist; an empty result just
                                // shows the no-data panel.
                                notifyDataSetChanged();
                            }
                        } else {//上啦加载
                            mZJXXBeanList.addAll(content);
                            // An empty page is read as the end of the data, and
                            // finishLoadMoreWithNoMoreData stops further load-more triggers.
                            if (content.size() == 0) {
                                mBaseRefresh.finishLoadMoreWithNoMoreData();
                                Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                mBaseRefresh.finishLoadMore();
                                // The insert starts at the old size. Example: with 20 rows, a page
                                // of 20 makes the size 40, so rows 20 to 39 are announced as
                                // inserted.
                                notifyItemRangeInserted(mZJXXBeanList.size() - content.size(), content.size());
                            }
                        }
                    } else {
                        if (TYPE == 0 || TYPE == 1) {//加载数据、下拉刷新
                            mBaseRefresh.finishRefresh();
                            checkView(NODATE);
                        } else {//上啦加载
                            mBaseRefresh.finishLoadMore();
                            checkView(NODATE);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON reports the same toast as a network failure.
                    Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                if (TYPE == 0 || TYPE == 1) {
                    mBaseRefresh.finishRefresh();
                    checkView(ERROR);
                } else {
                    // Undoing the increment makes the next load-more ask for the same page again;
                    // finishLoadMore(false) marks the attempt as failed.
                    currentPage--;
                    mBaseRefresh.finishLoadMore(false);
                }
                Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 控制数据状态
     *
     * @param state 0--没有数据
     *              1--加载中
     *              2--链接失败
     *              3--成功
     */
    private void checkView(int state) {
        // Each state shows exactly one of the list, no-data and error views. LOADING keeps the
        // list visible and also shows the animated spinner loaded through Glide. A state outside 0
        // to 3 changes nothing.
        switch (state) {
            case NODATE://没有数据
                mBaseRv.setVisibility(View.GONE);
                mNodate.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                break;
            case LOADING://正在加载
                mBaseRv.setVisibility(View.VISIBLE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                mError.setVisibility(View.GONE);
                GlideApp.with(mContext).load(R.drawable.loading).into(mLoading);
                break;
            case ERROR://请求失败
                mBaseRv.setVisibility(View.GONE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.VISIBLE);
                break;
            case SUCESS://成功
                mBaseRv.setVisibility(View.VISIBLE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                break;
        }
    }
}
