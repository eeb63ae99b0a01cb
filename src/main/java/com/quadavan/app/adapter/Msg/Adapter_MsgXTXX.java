/*
 * Loads and shows the paged list of entries requested with recommend_message "2", inside the
 * Activity_Msg screen whose refresh layout, list and status views it takes over in the
 * constructor. Pull-to-refresh and load-more both go through initData. It sends a GET with the
 * current page and, on a "1" code, refills or extends the shared list, ends the refresh animation
 * and picks a visible state through checkView. The list object given to the constructor is shared
 * with every Viewholder_MsgXTXX, which also receives this adapter, so what is changed here is what
 * the holders display.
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
import com.quadavan.app.viewholder.Msg.Viewholder_MsgXTXX;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_MsgXTXX extends RecyclerView.Adapter {
    private Context mContext;
    private SmartRefreshLayout mBaseRefresh;
    private ImageView mLoading;
    private RelativeLayout mError;
    private ImageView mGoback;
    private RelativeLayout mNodate;
    private RecyclerView mBaseRv;


    /**
     * Rows shown by the list; supplied by the caller and mutated in place here, never reassigned,
     * because holders keep the same reference.
     */
    private List<SystemOrTodayMsgListBean.ValueBean.ContentBean> mXXTXBeanList;
    private Activity_Msg mActivity;
    private final int NODATE = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;

    /**
     * The context is cast to Activity_Msg, so only that screen can host this adapter; its views
     * are fetched once and kept for the adapter's lifetime, and the closing initData(0) requests
     * page 1 during construction.
     */
    public Adapter_MsgXTXX(Context context, List<SystemOrTodayMsgListBean.ValueBean.ContentBean> XXTXBeanList) {
        this.mContext = context;
        this.mActivity = (Activity_Msg) mContext;
        this.mXXTXBeanList = XXTXBeanList;
        mBaseRefresh = mActivity.getBaseRefresh();
        mLoading = mActivity.getBaseLoading();
        mError = mActivity.getBaseError();
        mGoback = mActivity.getBaseGoback();
        mNodate = mActivity.getBaseNodate();
        mBaseRv = mActivity.getBaseRv();
        //退出方法
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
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
        // Passing this gives each holder a reference to the adapter; the holder reads its row from
        // the shared list by the index set in onBindViewHolder.
        return new Viewholder_MsgXTXX(this,mContext, mXXTXBeanList, LayoutInflater.from(mContext).inflate(R.layout.msg_system, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Viewholder_MsgXTXX holder1 = (Viewholder_MsgXTXX) holder;
        holder1.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return mXXTXBeanList.size();
    }


    /**
     * Starts at 1, is reset by a refresh, incremented before a load-more and decremented when that
     * load-more fails. Example: after pages 1 and 2 load, a failing load-more moves it from 2 to 3
     * and back to 2.
     */
    private int currentPage = 1;

    /**
     * TYPE is read by the anonymous callback after the response arrives, so it still decides
     * replace or append long after this call returns; 0 also shows the loading view.
     */
    private void initData(final int TYPE) {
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
        mParmas.put("recommend_message", "2");
        mNetWorkUtil.execGet(mContext, mParmas, "http://api.msgapp.example//find.recommendMessage.by", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    // Only a "code" equal to the string "1" counts as success; the body is parsed
                    // twice, first as a JSONObject for this check, then by Gson into
                    // SystemOrTodayMsgListBean.
                    String code = (String) new JSONObject(body).get("code");
                    if ("1".equals(code)) {
                        SystemOrTodayMsgListBean Bean = new Gson().fromJson(body, SystemOrTodayMsgListBean.class);
                        List<SystemOrTodayMsgListBean.ValueBean.ContentBean> content = Bean.getValue().getContent();
                        if (TYPE == 0 || TYPE == 1) {
                            mXXTXBeanList.clear();
                            mXXTXBeanList.addAll(content);
                            // Clearing the no-more-data flag here lets load-more work again after
                            // an earlier empty page had stopped it.
                            mBaseRefresh.setNoMoreData(false);
                            mBaseRefresh.finishRefresh();
                            // An empty first page or refresh shows the no-data view instead of an
                            // empty list; notifyDataSetChanged runs only when there are rows.
                            if (mXXTXBeanList.size() == 0) {
                                checkView(NODATE);
                            } else {
                                checkView(SUCESS);
                                notifyDataSetChanged();
                            }
                        } else {
                            // The old size is the insert start: with 40 rows held and 20 new ones,
                            // rows 40 to 59 are announced and the existing rows are not rebound.
                            int size = mXXTXBeanList.size();
                            mXXTXBeanList.addAll(content);
                            if (content.size() == 0) {
                                mBaseRefresh.finishLoadMoreWithNoMoreData();
                                Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                mBaseRefresh.finishLoadMore();
                                notifyItemRangeInserted(size, content.size());
                            }
                        }
                    } else {
                        // Any non-"1" code hides the list and shows the no-data view, for refresh
                        // and load-more alike.
                        if (TYPE == 0 || TYPE == 1) {
                            mBaseRefresh.finishRefresh();
                            checkView(NODATE);
                        } else {
                            mBaseRefresh.finishLoadMore();
                            checkView(NODATE);
                        }
                    }
                } catch (JSONException e) {
                    // A body that cannot be read as JSON with a code switches to the error view.
                    checkView(ERROR);
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {
                // A network failure on refresh replaces the screen with the error view; on
                // load-more the rows stay, the page step is undone and finishLoadMore(false)
                // reports the failure.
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
     * Maps a state code to the visibility of four views. LOADING keeps the list shown beside the
     * animated loading image, NODATE and ERROR hide the list, and SUCESS shows only the list.
     * Unknown codes change nothing.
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
