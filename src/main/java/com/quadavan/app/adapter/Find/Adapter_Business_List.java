/*
 * Drives a paged list of cooperation requests for the current user inside Activity_Find_List. The
 * constructor borrows that activity's refresh layout, list and status views. It wires the back
 * button and the pull-to-refresh and load-more callbacks, then starts the first load. Each load
 * goes through initSWHZData, which sets the page number and posts userId, pageNo and a page size
 * of 20. On reply it either replaces or extends the shared mContentBeanList. The same int
 * constants name both the kind of request and the view state, and checkView switches which of the
 * list, loading, empty and error views is visible.
 */
package com.quadavan.app.adapter.Find;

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
import com.quadavan.app.activity.Find.Activity_Find_List;
import com.quadavan.app.bean.find.FindBusinessListBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.viewholder.Find.Viewholder_Business_List;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Adapter_Business_List extends RecyclerView.Adapter {

    private Context mContext;
    private Activity_Find_List mActivity;

    /**
     * These values double as request kinds for initSWHZData (0 is a refresh, 3 is the first load,
     * anything else is a load-more) and as view states for checkView.
     */
    private final int NODATE = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;
    /**
     * Last requested page: reset to 1 on first load and refresh, raised before each load-more and
     * lowered again only if that request hits myError.
     */
    private int currentPage = 1;//当前页

    private SmartRefreshLayout mBaseRefresh;
    private ImageView mLoading;
    private final ImageView mGoback;
    private RelativeLayout mError;
    private RelativeLayout mNodate;
    private RecyclerView mBaseRv;
    /**
     * The same instance is handed to every view holder, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<FindBusinessListBean.ValueBean.ContentBean> mContentBeanList;

    public Adapter_Business_List(Context context) {
        mContext = context;
        // The cast means this adapter can only be built with an Activity_Find_List context; any
        // other Context throws ClassCastException here.
        mActivity = (Activity_Find_List) mContext;
        mBaseRefresh = mActivity.getBaseRefresh();
        mLoading = mActivity.getBaseLoading();
        mGoback = mActivity.getBaseGoback();
        mError = mActivity.getBaseError();
        mNodate = mActivity.getBaseNodate();
        mBaseRv = mActivity.getBaseRv();

        mContentBeanList = new ArrayList<>();

        //返回点击事件
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        //刷新框架
        mBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initSWHZData(NODATE);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passing 1 (equal to LOADING) lands in the load-more branch of initSWHZData,
                // because only 0 and 3 are checked there.
                initSWHZData(1);
            }
        });
        // initSWHZData treats SUCESS as the first load showing the loading image.
        initSWHZData(SUCESS);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders get the shared list and read their row from the position set in
        // onBindViewHolder.
        return new Viewholder_Business_List(mContext, mContentBeanList, LayoutInflater.from(mContext).inflate(R.layout.find_business_cooperation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Viewholder_Business_List mViewholder = (Viewholder_Business_List) holder;
        mViewholder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // The list is created in the constructor, so the null branch returning 0 only guards
        // against a later reassignment.
        if (mContentBeanList != null) {
            return mContentBeanList.size();
        }
        return 0;
    }

    private void initSWHZData(final int TYPE) {
        // Example: after a first load and two load-mores the page is 3, the next load-more asks
        // for page 4, and a refresh goes back to 1.
        if (TYPE == SUCESS) {
            //第一次加载，谈框
            checkView(LOADING);
            currentPage = 1;
        } else if (TYPE == NODATE) {
            //刷新
            currentPage = 1;
        } else {
            //加载更多
            currentPage++;
        }
        NetWorkUtil mNetWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userId", SpUtils.getUserId(mContext));
        params.put("pageNo", currentPage);
        params.put("pageSize", "20");//每页大小
        mNetWorkUtil.execPost(params, "http://api.app.example//find.cooperationRequestList.by.userid", new NetWorkUtil.OnMyCallBack() {
            private List<FindBusinessListBean.ValueBean.ContentBean> mContent;
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    //请求码
                    String code = (String) jsonObject.get("code");
                    if ("1".equals(code)) {
                        FindBusinessListBean mBean = new Gson().fromJson(body, FindBusinessListBean.class);
                        mContent = mBean.getValue().getContent();
                        // First load and refresh replace the whole list, close the refresh
                        // indicator and re-enable load-more, which an earlier exhausted load-more
                        // may have turned off.
                        if (TYPE == NODATE || TYPE == SUCESS) {
                            //数据列表
                            mContentBeanList.clear();
                            mContentBeanList.addAll(mContent);
                            mBaseRefresh.finishRefresh();
                            mBaseRefresh.setNoMoreData(false);
                            // An empty first page switches to the no-data view; otherwise the list
                            // view is shown and fully redrawn.
                            if (mContentBeanList.size() == 0) {
                                //列表中没有数据
                                checkView(NODATE);
                            } else {
                                //刷新数据
                                checkView(SUCESS);
                                notifyDataSetChanged();
                            }
                        } else {
                            // Example: with 20 rows held and 20 new rows, inserts are signalled
                            // for positions 20 through 39.
                            int mCurrentSize = mContentBeanList.size();//保存数据 防止刚更新
                            mContentBeanList.addAll(mContent);
                            // The new rows are appended before this check, so an empty page adds
                            // nothing. The footer then stays in its no-more-data state until a
                            // refresh calls setNoMoreData(false).
                            if (mContent.size() == 0) {
                                mBaseRefresh.finishLoadMoreWithNoMoreData();
                                Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                mBaseRefresh.finishLoadMore();//加载更多
                                notifyItemRangeInserted(mCurrentSize, mContent.size());
                            }
                        }
                    } else {
                        // A non-success code on first load or refresh shows the no-data view but
                        // leaves the previously held rows in the list.
                        if (TYPE == NODATE || TYPE == SUCESS) {
                            //刷新情况下 为空
                            mBaseRefresh.finishRefresh();
                            checkView(NODATE);
                        } else {
                            //加载更多的时候 为空 标记
                            mBaseRefresh.finishLoadMoreWithNoMoreData();
                            Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {e.printStackTrace();}
            }

            @Override
            public void myError(Response<String> response) {
                // A failed first load or refresh shows the error view; a failed load-more keeps
                // the list and asks for the same page next time.
                if (TYPE == NODATE || TYPE == SUCESS) {
                    mBaseRefresh.finishRefresh();
                    checkView(ERROR);
                } else {
                    currentPage--;
                    // Passing false closes the footer while marking the load as unsuccessful, so
                    // the user can pull again.
                    mBaseRefresh.finishLoadMore(false);
                }
            }
        });

    }

    /**
     * Each case sets all four views at once, and LOADING is the only one that keeps the list
     * visible beside the loading image. Glide reloads that image from the drawable each time this
     * case runs. Values other than the four constants change nothing.
     */
    private void checkView(int TYPE) {
        switch (TYPE) {
            case SUCESS:
                mBaseRv.setVisibility(View.VISIBLE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                break;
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
        }
    }
}
