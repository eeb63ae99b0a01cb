/*
 * Drives the RecyclerView of Activity_Find_Public_Info, where adapter position 0 shows one
 * enterprise's detail card and every later position shows an item from a paged recommendation
 * list. The constructor borrows the activity's views and starts two independent POST requests:
 * initData for the detail and initMore for the list. Both callbacks write into the bean and list
 * objects handed to the view holders, then notify the adapter. Refresh reruns both with page 1,
 * load-more fetches the next page, and the collect icon toggles a flag and calls upDateIsEnshrine.
 * checkView decides which of the list, loading, empty and error views is visible.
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
import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.bean.find.FindPublicInfoBean;
import com.quadavan.app.bean.find.FindPublicListBean;
import com.quadavan.app.bean.home.ShareBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.ShareUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.viewholder.Find.Viewholder_Public_Advertising;
import com.quadavan.app.viewholder.Find.Viewholder_Public_Info;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Public_Info extends RecyclerView.Adapter {
    /**
     * Screen states accepted by checkView; they change only the visibility of the list, loading,
     * empty and error views.
     */
    private final int NODATE = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;

    private Context mContext;
    private Activity_Find_Public_Info mActivity;
    private String mEnterpriseID;
    /**
     * Page number sent as pageNo; reset to 1 on first load and refresh, advanced by one on
     * load-more.
     */
    private int currentPage = 1;
    /**
     * Passed to Viewholder_Public_Advertising; initMore changes its contents in place instead of
     * assigning a new list.
     */
    private List<FindPublicListBean.ValueBean.ContentBean> mContentBeanList;

    private RecyclerView mBaseRv;
    private ImageView mBaseShare;
    public SmartRefreshLayout mBaseRefresh;
    private RelativeLayout mNodate;
    private RelativeLayout mError;
    private ImageView mLoading;
    /**
     * Result intent returned through setResult(2, ...), carrying isQuxiao true when the loaded
     * detail is collected.
     */
    private Intent mIntent;
    private ImageView mBaseGoback;
    private ImageView mBaseEnshrine;
    /**
     * Detail data; its value stays null until initData succeeds, and getItemCount returns 0 while
     * it is null.
     */
    private FindPublicInfoBean mPublicInfoBean;
    private int mViewType;
    /**
     * Current collected state, taken from the server's isCollect and flipped by each tap on the
     * collect icon.
     */
    public boolean mIsEnshine;


    /**
     * Position 0 always gets TYPE_Content and every other position TYPE_Advertising.
     */
    public static final int TYPE_Content = 0;//详情
    public static final int TYPE_Advertising = TYPE_Content + 1;//广告

    /**
     * The context must be an Activity_Find_Public_Info, since it is cast to that type to reach the
     * shared views and the EnterpriseID extra of its intent.
     */
    public Adapter_Public_Info(Context context, FindPublicInfoBean bean, List<FindPublicListBean.ValueBean.ContentBean> list) {
        this.mContext = context;
        this.mActivity = (Activity_Find_Public_Info) context;
        mBaseShare = mActivity.getBaseShare();
        mBaseEnshrine = mActivity.getBaseEnshrine();
        mBaseGoback = mActivity.getBaseGoback();
        mBaseRefresh = mActivity.getBaseRefresh();
        mLoading = mActivity.getBaseLoading();
        mError = mActivity.getBaseError();
        mNodate = mActivity.getBaseNodate();
        mBaseRv = mActivity.getBaseRv();
        mPublicInfoBean = bean;
        mContentBeanList = list;
        // Kept so that a pull-to-refresh reloads the same detail.
        mEnterpriseID = mActivity.getIntent().getStringExtra("EnterpriseID");
        mIntent = new Intent();


        mBaseGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        mBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes 1, which skips the loading view that only the first load (0)
                // shows, and restarts the list at page 1.
                initData(mEnterpriseID, 1);
                initMore(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initMore(2);
            }
        });
        // TYPE_Content doubles here as request code 0, the first load; initData and initMore read
        // 0 as first load, 1 as refresh and 2 as load-more.
        initData(mEnterpriseID, TYPE_Content);
        initMore(TYPE_Content);
        //分享
        initShare();
    }

    private void initShare() {
        mBaseShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs the loaded detail; before initData succeeds, a tap only shows a
                // toast.
                if (mPublicInfoBean.getValue() == null) {
                    Toast.makeText(mContext, "暂无内容可供分享", Toast.LENGTH_SHORT).show();
                } else {
                    // The shared card is built from the enterprise picture, name and introduction.
                    ShareUtil sareUtil = new ShareUtil();
                    ShareBean shareBean = new ShareBean();
                    FindPublicInfoBean.ValueBean valueBean = mPublicInfoBean.getValue();
                    shareBean.setShareImg(valueBean.getPicture_url());
                    shareBean.setShareTitle(valueBean.getEnterprise_name());
                    shareBean.setShareContent(valueBean.getEnterprise_introduce());
                    sareUtil.share(mContext, shareBean, null);
                }
            }
        });

        mBaseEnshrine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id of 0 means nobody is logged in, so the tap opens
                // PersonalLoginRegistActivity instead of collecting.
                if (SpUtils.getUserId(mContext) != 0) {
                    // The detail's id names what is collected, so nothing is sent before it loads.
                    if (mPublicInfoBean.getValue() == null) {
                        Toast.makeText(mContext, "暂无内容可供收藏", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The flag flips before the request, so the status sent is the new state: a
                    // detail loaded with isCollect "0" sends 1 on the first tap and 0 on the
                    // second.
                    mIsEnshine = !mIsEnshine;
                    if (mIsEnshine) {
                        upDateIsEnshrine(1);
                    } else {
                        upDateIsEnshrine(0);
                    }
                } else {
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
        mViewType = viewType;
        // Both holders receive the adapter's own bean and list objects, which initData and
        // initMore later update through setValue and clear/addAll.
        return viewType == TYPE_Content ? new Viewholder_Public_Info(this, mContext, mPublicInfoBean, LayoutInflater.from(mContext).inflate(R.layout.find_public_particulars, parent, false))
                : new Viewholder_Public_Advertising(this, mContext, mContentBeanList, LayoutInflater.from(mContext).inflate(R.layout.more_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        // Binding only hands each holder its adapter position.
        if (getItemViewType(position) == TYPE_Content) {
            Viewholder_Public_Info holder = (Viewholder_Public_Info) holder_;
            holder.setPosition(position);
        } else {
            Viewholder_Public_Advertising holder = (Viewholder_Public_Advertising) holder_;
            holder.setPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        // With a loaded detail the count is the card plus one row per list item, so 20 items give
        // 21; without the detail the count is 0, even if the list already has items.
        if (mPublicInfoBean.getValue() != null) {
            return mContentBeanList.size() == 0 ? 1 : 1 + mContentBeanList.size();
        } else {
            return 0;
        }
    }

    /**
     * Loads the detail for EnterpriseID and sends the stored user id with it; only TYPE 0 shows
     * the loading view first.
     */
    public void initData(final String EnterpriseID, final int TYPE) {
        if (TYPE == TYPE_Content) {
            checkView(LOADING);
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", EnterpriseID);
        params.put("userId", SpUtils.getUserId(mContext));
        netWorkUtil.execPost(params, "http://api.app.example//find.enterpriseExt.by.id", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = (String) jsonObject.get("code");
                    if ("1".equals(code)) {
                        // After a successful load pull-to-refresh is switched off; each failure
                        // path below switches it back on so the user can retry.
                        mBaseRefresh.setEnableRefresh(false);
                        // All three request codes take the same path.
                        switch (TYPE) {
                            case TYPE_Content:
                            case 1:
                            case 2:
                                mBaseRefresh.setNoMoreData(false);
                                mBaseRefresh.finishRefresh();
                                checkView(SUCESS);
                                Gson gson = new Gson();
                                FindPublicInfoBean bean = gson.fromJson(s, FindPublicInfoBean.class);
                                FindPublicInfoBean.ValueBean valueBean = bean.getValue();
                                // The value is set on the existing bean rather than replacing
                                // mPublicInfoBean, so the object passed to the detail holder is
                                // the one updated.
                                mPublicInfoBean.setValue(valueBean);
                                mEnterpriseID = EnterpriseID;
                                String isCollect = valueBean.getIsCollect();
                                // Any isCollect other than "0" counts as collected and shows the
                                // filled icon.
                                if ("0".equals(isCollect)) {
                                    mIntent.putExtra("isQuxiao", false);
                                    // Result code 2 is set on every successful load, so the
                                    // calling screen gets the collected state from the most recent
                                    // load.
                                    mActivity.setResult(2, mIntent);
                                    mIsEnshine = false;
                                    mBaseEnshrine.setImageResource(R.drawable.uncollection);

                                } else {
                                    mIntent.putExtra("isQuxiao", true);
                                    mActivity.setResult(2, mIntent);
                                    mIsEnshine = true;
                                    mBaseEnshrine.setImageResource(R.drawable.collection);
                                }
                                notifyItemChanged(0);
                                break;
                        }
                    } else {
                        mBaseRefresh.setEnableRefresh(true);
                        mBaseRefresh.finishRefresh();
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
                checkView(ERROR);
                mBaseRefresh.setEnableRefresh(true);
            }
        });
    }

    /**
     * Loads one page of up to 20 list items of enterprise_type 23; Type 0 and 1 replace the list,
     * Type 2 appends the next page.
     */
    public void initMore(final int Type) {
        switch (Type) {
            case 0:
            case 1:
                currentPage = 1;
                break;
            case 2:
                // The page advances before the request is sent; a network failure steps it back.
                currentPage++;
                break;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("enterprise_type", "23");
        params.put("pageNo", currentPage);
        params.put("pageSize", "20");
        netWorkUtil.execPost(params, "http://api.app.example//find.by.enterpriseList", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String string = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = (String) jsonObject.get("code");
                    if ("1".equals(code)) {
                        // 取数据,存数据
                        Gson gson = new Gson();
                        FindPublicListBean bean = gson.fromJson(string, FindPublicListBean.class);
                        List<FindPublicListBean.ValueBean.ContentBean> content_List = bean.getValue().getContent();
                        switch (Type) {
                            case 0:
                            case 1:
                                // The list is refilled in place, so the object shared with the
                                // holder remains the same one.
                                mContentBeanList.clear();
                                mContentBeanList.addAll(content_List);
                                mBaseRefresh.finishRefresh();
                                // An empty first page ends load-more at once and skips the notify.
                                if (mContentBeanList.size() == 0) {
                                    mBaseRefresh.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                } else {
                                    notifyDataSetChanged();
                                }
                                break;
                            case 2:
                                // Old size, recorded before appending, marks where the new rows
                                // begin.
                                int indexStart = mContentBeanList.size();
                                mContentBeanList.addAll(content_List);
                                if (content_List.size() == 0) {
                                    mBaseRefresh.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                } else {
                                    mBaseRefresh.finishLoadMore();
                                    // Adapter positions are list indexes plus one because the
                                    // detail card sits at 0: with 20 items already shown and 20
                                    // more received, rows 21 to 40 are inserted.
                                    notifyItemRangeInserted(indexStart + 1, content_List.size());
                                }
                                break;
                        }
                    } else {
                        // A code other than "1" is treated as the end of the list for every Type.
                        mBaseRefresh.finishLoadMoreWithNoMoreData();
                        Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                if (Type == 2) {
                    // Undoes the advance made before sending, so the next load-more asks for the
                    // same page again; finishLoadMore(false) reports the load as failed.
                    currentPage--;
                    mBaseRefresh.finishLoadMore(false);
                } else {
                    mBaseRefresh.finishLoadMore();
                    // A failed first or refreshed list request switches the whole screen to the
                    // error view, hiding the detail card too.
                    checkView(ERROR);
                }
            }
        });
    }

    /**
     * Sends status 1 to collect or 0 to uncollect the loaded detail by its id; the value must be
     * non-null, which the collect click checks before calling.
     */
    private void upDateIsEnshrine(final int status) {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", mPublicInfoBean.getValue().getId());
        params.put("userId", SpUtils.getUserId(mContext));
        params.put("status", status);
        netWorkUtil.execGet(mContext, params, "http://api.app.example//create.or.update.enterpriseCollectible", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String string = response.body();
                try {
                    JSONObject jo = new JSONObject(string);
                    String code = (String) jo.get("code");
                    if ("1".equals(code)) {
                        if (status == 1) {
                            Toast.makeText(mContext, "添加收藏成功", Toast.LENGTH_SHORT).show();
                            mBaseEnshrine.setImageResource(R.drawable.collection);
                        } else {

                            mBaseEnshrine.setImageResource(R.drawable.uncollection);
                            Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String msg = (String) jo.get("msg");
                        // When the server refuses, the icon shows uncollected whichever status was
                        // sent.
                        mBaseEnshrine.setImageResource(R.drawable.uncollection);
                        if (status == 1) {
                            Toast.makeText(mContext, "添加收藏失败:" + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "取消收藏失败:" + msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {
                // A network failure only shows a toast and leaves the icon as it was.
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each state shows at most one of the empty, loading and error views; the list stays visible
     * during LOADING and SUCESS and is hidden during NODATE and ERROR.
     */
    private void checkView(int status) {
        switch (status) {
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
                // The loading drawable is loaded through GlideApp each time LOADING is shown.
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
