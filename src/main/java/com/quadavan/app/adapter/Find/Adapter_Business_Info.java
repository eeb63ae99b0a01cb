/*
 * Drives the business cooperation detail screen. The constructor takes the host activity's refresh
 * layout, list and title-bar views, wires the back, share and favourite buttons, and starts two
 * independent requests: initDate for the detail and initAdvertising for the paged related list.
 * Row 0 is bound from mBusinessInfoBean and later rows from mContentBeanList. The holders are
 * given these same objects, so results are copied into them and then notifyDataSetChanged is
 * called; the references are never replaced. getItemCount stays 0 until the detail has a value.
 * The favourite state is written into mIntent and set as result code 2 each time it is loaded or
 * changed.
 */
package com.quadavan.app.adapter.Find;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.bean.find.FindBusinessInfoBean;
import com.quadavan.app.bean.find.FindBusinessListBean;
import com.quadavan.app.bean.home.ShareBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ShareUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.viewholder.Find.Viewholder_Business_Advertising;
import com.quadavan.app.viewholder.Find.Viewholder_Business_Info;
import com.quadavan.app.zht.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商务合作详情：第0行是合作详情，后面每行是一条相关商机。
 * 同时负责标题栏的返回、收藏、分享，创建时开始加载详情和相关商机
 */
public class Adapter_Business_Info extends RecyclerView.Adapter {
    /**
     * View states used by checkView; they are separate from the row types below.
     */
    private final int NODATE = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;

    public static final int TYPE_Content = 0;//详情
    public static final int TYPE_Advertising = TYPE_Content + 1;//相关商机

    private Context mContext;
    private Activity_Find_Business_Info mActivity;
    private String mId;
    /**
     * The page of related items last requested. initAdvertising moves it before each request, and
     * a failed paging request moves it back.
     */
    private int currentPage = 1;
    private FindBusinessInfoBean mBusinessInfoBean;
    private List<FindBusinessListBean.ValueBean.ContentBean> mContentBeanList;

    public SmartRefreshLayout mBaseRefresh;
    private RecyclerView mBaseRv;
    private ImageView mBaseGoback;
    private ImageView mBaseEnshrine;
    private ImageView mBaseShare;
    private ImageView mLoading;
    private RelativeLayout mError;
    private RelativeLayout mNodate;
    /**
     * One intent is reused for every setResult call, so the caller receives the latest isQuxiao
     * value.
     */
    private Intent mIntent;
    /**
     * Favourite flag. It is flipped on tap before the server replies and restored if the request
     * fails.
     */
    private boolean mIsEnshine;

    public Adapter_Business_Info(Context context) {
        mContext = context;
        // The context must be an Activity_Find_Business_Info; any other context throws
        // ClassCastException here.
        mActivity = (Activity_Find_Business_Info) context;
        mBaseRefresh = mActivity.getBaseRefresh();
        mBaseRv = mActivity.getBaseRv();
        mBaseGoback = mActivity.getBaseGoback();
        mBaseEnshrine = mActivity.getBaseEnshrine();
        mBaseShare = mActivity.getBaseShare();
        mLoading = mActivity.getBaseLoading();
        mError = mActivity.getBaseError();
        mNodate = mActivity.getBaseNodate();
        mBusinessInfoBean = new FindBusinessInfoBean();
        mContentBeanList = new ArrayList<>();
        mIntent = new Intent();
        //合作的id
        mId = mActivity.getIntent().getStringExtra("id");

        mBaseGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        mBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the detail without showing the loading view (type 1) and
                // reloads the related list from page 1.
                initDate(mId, 1);
                initAdvertising(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more appends the next page (type 2).
                initAdvertising(2);
            }
        });
        initShare();
        //第一次加载
        initDate(mId, TYPE_Content);
        initAdvertising(0);
    }

    private void initShare() {
        mBaseShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value stays null until a detail request succeeds.
                if (mBusinessInfoBean.getValue() == null) {
                    Toast.makeText(mContext, "暂无内容可供分享", Toast.LENGTH_SHORT).show();
                } else {
                    FindBusinessInfoBean.ValueBean valueBean = mBusinessInfoBean.getValue();
                    ShareBean shareBean = new ShareBean();
                    shareBean.setShareTitle(valueBean.getInitiator());
                    shareBean.setShareContent(valueBean.getContent());
                    new ShareUtil().share(mContext, shareBean, null);
                }
            }
        });
        mBaseEnshrine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //登录后才可以收藏
                if (SpUtils.getUserId(mContext) != 0) {
                    // The flag and the requested status flip together; upDateIsEnshrine restores
                    // the flag if the request fails.
                    mIsEnshine = !mIsEnshine;
                    upDateIsEnshrine(mIsEnshine ? 1 : 0);
                } else {
                    // The login screen opens, and the favourite state is left unchanged.
                    mContext.startActivity(new Intent(mContext, PersonalLoginRegistActivity.class));
                    Toast.makeText(mContext, "登陆后才可以收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_Content : TYPE_Advertising;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_Content ? new Viewholder_Business_Info(this, mContext, mBusinessInfoBean, LayoutInflater.from(mContext).inflate(R.layout.find_business_particulars, parent, false))
                : new Viewholder_Business_Advertising(this, mContext, mContentBeanList, LayoutInflater.from(mContext).inflate(R.layout.find_business_cooperation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_Content) {
            ((Viewholder_Business_Info) holder).setPosition(position);
        } else {
            ((Viewholder_Business_Advertising) holder).setPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        //详情加载成功前不显示
        if (mBusinessInfoBean.getValue() == null) {
            return 0;
        }
        // For example, with 3 related items the list has 4 rows: the detail at row 0 and the items
        // at rows 1 to 3.
        return 1 + mContentBeanList.size();
    }

    /**
     * 加载合作详情
     *
     * @param type 0第一次加载(显示加载中)，1下拉刷新，2点击相关商机
     */
    public void initDate(final String id, final int type) {
        // Only type 0 shows the loading view; refreshes and reloads for another id keep the
        // current content visible.
        if (type == TYPE_Content) {
            checkView(LOADING);
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("userId", SpUtils.getUserId(mContext));
        netWorkUtil.execPost(params, "http://api.app.example//find.cooperationRequestExt.by.id", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    String code = (String) new JSONObject(body).get("code");
                    // The refresh spinner stops for every reply that parses, whether or not it
                    // succeeded.
                    mBaseRefresh.finishRefresh();
                    if ("1".equals(code)) {
                        //详情加载成功后关闭下拉刷新，号码被隐藏时由详情里的"查看全部"重新打开
                        mBaseRefresh.setEnableRefresh(false);
                        // Clears the no-more-data flag, so load-more works again for the newly
                        // loaded detail.
                        mBaseRefresh.setNoMoreData(false);
                        FindBusinessInfoBean bean = new Gson().fromJson(body, FindBusinessInfoBean.class);
                        mBusinessInfoBean.setValue(bean.getValue());
                        // mId changes only on success, so after a failed load of another id,
                        // favourite requests still target the previous one.
                        mId = id;
                        //是否已收藏，"0"为未收藏；结果码2把收藏状态带回上一页
                        if ("0".equals(bean.getValue().getIsCollect())) {
                            mIsEnshine = false;
                            mBaseEnshrine.setImageResource(R.drawable.uncollection);
                        } else {
                            mIsEnshine = true;
                            mBaseEnshrine.setImageResource(R.drawable.collection);
                        }
                        mIntent.putExtra("isQuxiao", mIsEnshine);
                        mActivity.setResult(2, mIntent);
                        checkView(SUCESS);
                        notifyDataSetChanged();
                    } else {
                        mBaseRefresh.setEnableRefresh(true);
                        // Refresh is re-enabled after any failure, so the user can pull to retry.
                        checkView(NODATE);
                    }
                } catch (JSONException e) {
                    mBaseRefresh.setEnableRefresh(true);
                    checkView(ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseRefresh.finishRefresh();
                mBaseRefresh.setEnableRefresh(true);
                checkView(ERROR);
            }
        });
    }

    /**
     * 加载相关商机
     *
     * @param type 0第一次加载和1下拉刷新从第一页开始，2加载下一页追加，3换一批(下一页替换当前列表)
     */
    public void initAdvertising(final int type) {
        // Types 0 and 1 restart at page 1. Types 2 and 3 advance by one, for example from 1 to 2.
        if (type == 0 || type == 1) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userId", SpUtils.getUserId(mContext));
        params.put("pageNo", currentPage);
        params.put("pageSize", "20");
        netWorkUtil.execPost(params, "http://api.app.example//find.cooperationRequestList.by.userid", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    String code = (String) new JSONObject(body).get("code");
                    if ("1".equals(code)) {
                        FindBusinessListBean bean = new Gson().fromJson(body, FindBusinessListBean.class);
                        List<FindBusinessListBean.ValueBean.ContentBean> content = bean.getValue().getContent();
                        // Type 2 appends the page. An empty page ends load-more and shows the
                        // no-more toast.
                        if (type == 2) {
                            if (content.size() == 0) {
                                mBaseRefresh.finishLoadMoreWithNoMoreData();
                                Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                mContentBeanList.addAll(content);
                                mBaseRefresh.finishLoadMore();
                                notifyDataSetChanged();
                            }
                        } else if (type == 3 && content.size() == 0) {
                            //已是最后一批，下次从第一页开始
                            currentPage = 0;
                            // Nothing is cleared in this branch, so the current batch stays on
                            // screen.
                            Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        } else {
                            // Types 0 and 1, and type 3 with a non-empty page, replace the whole
                            // list with the new page.
                            mContentBeanList.clear();
                            mContentBeanList.addAll(content);
                            notifyDataSetChanged();
                        }
                    } else {
                        // A code other than "1" is treated as the end of the data for every type,
                        // including the first load.
                        mBaseRefresh.finishLoadMoreWithNoMoreData();
                        Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse failure leaves the list and the load-more spinner as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                if (type == 2 || type == 3) {
                    // Undoes the page advance, so the failed page is requested again next time.
                    // Types 0 and 1 reset to page 1 anyway.
                    currentPage--;
                }
                mBaseRefresh.finishLoadMore();
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends status 1 to add, or 0 to remove, the favourite for mId and the current user. This
     * request uses GET, unlike the other requests here.
     */
    private void upDateIsEnshrine(final int status) {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", mId);
        params.put("userId", SpUtils.getUserId(mContext));
        params.put("status", status);
        netWorkUtil.execGet(mContext, params, "http://api.app.example//create.or.update.cooperationCollectible", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());
                    String code = (String) jo.get("code");
                    if ("1".equals(code)) {
                        // status == 1 matches the flag value set by the tap that started this
                        // request.
                        mIntent.putExtra("isQuxiao", status == 1);
                        mActivity.setResult(2, mIntent);
                        if (status == 1) {
                            mBaseEnshrine.setImageResource(R.drawable.collection);
                            Toast.makeText(mContext, "添加收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            mBaseEnshrine.setImageResource(R.drawable.uncollection);
                            Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //失败时恢复原来的状态
                        mIsEnshine = status != 1;
                        // The icon is restored to the state before the tap. For example, a failed
                        // add (status 1) sets the flag false and shows the uncollection icon.
                        mBaseEnshrine.setImageResource(mIsEnshine ? R.drawable.collection : R.drawable.uncollection);
                        String msg = (String) jo.get("msg");
                        Toast.makeText(mContext, (status == 1 ? "添加收藏失败:" : "取消收藏失败:") + msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // Only the flag is restored here. The icon changes only on success, so it still
                // shows the state before the tap.
                mIsEnshine = status != 1;
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Switches among the no-data, error, loading and content views; the list stays visible in the
     * loading and success states. Any other value changes nothing.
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
                // The loading drawable is loaded through Glide into the loading view each time the
                // loading state is entered.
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
