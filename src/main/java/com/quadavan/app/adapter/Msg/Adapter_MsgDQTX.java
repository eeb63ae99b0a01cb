/*
 * Drives a paged list screen inside Activity_Msg. It fetches records for the stored user id,
 * twenty per page, fills the shared list, and switches the activity's list, loading, error and
 * empty views. The constructor takes these views from the activity, wires the back button and
 * pull-to-refresh/load-more, then issues the first request. The TYPE argument of initListDate
 * chooses initial load, refresh or next page. The currentPage field is reset or advanced by these
 * paths, and the reply callback uses the same TYPE to replace or append rows. Row holders share
 * the same list and are bound by position.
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
import com.quadavan.app.bean.msg.ExprieMsgUserBean;
import com.quadavan.app.bean.personal.PersonalVipCerticateBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.viewholder.Msg.Viewholder_MsgDQTXList;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_MsgDQTX extends RecyclerView.Adapter {

    private static final int TYPE_USER = 0;
    private static final int TYPE_CARD = 1;
    private Activity_Msg mActivity;
    private int mViewType;
    private Context mContext;
    private ExprieMsgUserBean mUserBean;
    private List<PersonalVipCerticateBean.ValueBean.ContentBean> mListBean;

    /**
     * State codes for checkView; each one decides which of the list, empty, loading and error
     * views are visible.
     */
    private final int NODATE = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;
    /**
     * Page number sent as pageNo; it starts at 1 and is moved only by initListDate and a failed
     * load-more.
     */
    private int currentPage = 1;

    private RecyclerView mBaseRv;
    private ImageView mLoading;
    private RelativeLayout mError;
    private RelativeLayout mNodate;
    private ImageView mGoback;
    private SmartRefreshLayout mBaseRefresh;

    public Adapter_MsgDQTX(Context context, ExprieMsgUserBean userBean, List<PersonalVipCerticateBean.ValueBean.ContentBean> listBean) {
        mContext = context;
        // The context must be an Activity_Msg, or this cast throws ClassCastException.
        mActivity = (Activity_Msg) mContext;
        mBaseRefresh = mActivity.getBaseRefresh();
        // The overlay views are hidden before any request, so only the list shows until checkView
        // picks a state.
        mActivity.getBaseLoading().setVisibility(View.GONE);
        mActivity.getBaseError().setVisibility(View.GONE);
        mActivity.getBaseNodate().setVisibility(View.GONE);
        mBaseRv = mActivity.getBaseRv();
        mLoading = mActivity.getBaseLoading();
        mError = mActivity.getBaseError();
        mNodate = mActivity.getBaseNodate();
        mGoback = mActivity.getBaseGoback();

        mUserBean = userBean;
        mListBean = listBean;
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });


        // Pulling down reloads page 1 and replaces the rows; pulling up requests the next page and
        // appends it.
        mBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initListDate(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initListDate(2);

            }
        });

        // The first request shows the loading view while it waits.
        initListDate(0);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each holder gets the shared list itself, so it reads the current entries when it is
        // bound.
        return new Viewholder_MsgDQTXList(mContext,mListBean, LayoutInflater.from(mContext).inflate(R.layout.msg_myexpire, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Viewholder_MsgDQTXList viewholderMsgDQTXList = (Viewholder_MsgDQTXList) holder;
        viewholderMsgDQTXList.setPosition(position);

    }

    @Override
    public int getItemCount() {
        // One row per entry in the shared list.
        return mListBean.size() ;
    }

    /**
     * 获取列表数据
     *
     * @param TYPE 0  -- 页面进入请求 LOADING
     *             1 --  调用刷新时请求
     *             2 --  调用加载更多时请求
     */
    private void initListDate(int TYPE) {


        // Example: the first load uses page 1, two load-mores ask for 2 and then 3, and a refresh
        // goes back to 1.
        if (TYPE == 0) {
            checkView(LOADING);
            currentPage = 1;
        } else if (TYPE == 1) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }

        NetWorkUtil netWorkUtil = new NetWorkUtil();

        HttpParams htp = new HttpParams();
        htp.put("user_id", SpUtils.getUserId(mContext));
        htp.put("pageNo", currentPage);
        // Page size is fixed at 20, and currentPage is sent as pageNo.
        htp.put("pageSize", "20");
        netWorkUtil.execPost(mContext, htp, "http://api.app-host.example//find.vipUpDataList.by.vipUpData", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    String code = (String) new JSONObject(body).get("code");
                    // Only code "1" counts as success; any other code goes to the error branch
                    // below.
                    if ("1".equals(code)) {
                        PersonalVipCerticateBean Bean = new Gson().fromJson(body, PersonalVipCerticateBean.class);
                        List<PersonalVipCerticateBean.ValueBean.ContentBean> content = Bean.getValue().getContent();
                        // Initial load and refresh clear and refill the same list object in place,
                        // so the holders' reference to it stays valid.
                        if (TYPE == 0 || TYPE == 1) {
                            mListBean.clear();
                            mListBean.addAll(content);
                            mBaseRefresh.finishRefresh();
                            // An empty first page shows the no-data view and also ends load-more,
                            // so further pull-ups stop.
                            if (mListBean.size() == 0) {
                                checkView(NODATE);
                                mBaseRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                checkView(SUCESS);
                                notifyDataSetChanged();
                            }
                        } else {
                            // Example: with 20 rows present and 20 more arriving, the size becomes
                            // 40 and the insert is reported at start 20 with count 20.
                            mListBean.addAll(content);
                            mBaseRefresh.finishRefresh();
                            // An empty page is taken as the end of the data and disables further
                            // loading.
                            if (content.size() == 0) {
                                mBaseRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                mBaseRefresh.finishLoadMore();
                                notifyItemRangeInserted(mListBean.size() - content.size(), content.size());
                            }

                        }

                    } else {
                        // On a non-success code, the matching indicator is stopped and the error
                        // view is shown, whichever request type it was.
                        if (TYPE == 0 || TYPE == 1) {
                            mBaseRefresh.finishRefresh();
                            checkView(ERROR);
                        } else {
                            mBaseRefresh.finishLoadMore();
                            checkView(ERROR);
                        }
                    }
                } catch (JSONException e) {
                    checkView(ERROR);
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {
                // On a network failure, the first load and refresh show the error view. A
                // load-more instead rolls currentPage back, so if page 3 fails the next pull-up
                // asks for page 3 again, and the load-more is marked as failed.
                if (TYPE == 0 || TYPE == 1) {
                    mBaseRefresh.finishRefresh();
                    checkView(ERROR);
                } else {
                    currentPage -= 1;
                    mBaseRefresh.finishLoadMore(false);
                }
                // The same short toast is shown on every network failure.
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Requests the user's details with the userId key, copies the returned value into the existing
     * mUserBean in place and redraws row 0. Any other code only stops the refresh indicator.
     */
    private void initUserInfo(int type) {

        NetWorkUtil netWorkUtil = new NetWorkUtil();

        HttpParams htp = new HttpParams();
        htp.put("userId", SpUtils.getUserId(mContext));
        netWorkUtil.execPost(mContext, htp, "http://api.app-host.example//find.user.and.overdue.certificate", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    String code = (String) new JSONObject(body).get("code");
                    if ("1".equals(code)) {
                        mBaseRefresh.finishRefresh();
                        ExprieMsgUserBean Bean = new Gson().fromJson(body, ExprieMsgUserBean.class);
                        mUserBean.setValue(Bean.getValue());
                        notifyItemChanged(0);

                    } else {
                        mBaseRefresh.finishRefresh();
                    }
                } catch (JSONException e) {
                    mBaseRefresh.finishRefresh();
                    Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Applies one of the four states to the list, empty, loading and error views; a state code not
     * listed here changes nothing.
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
                // The loading drawable is loaded into the loading view every time LOADING is
                // chosen, while the list also stays visible.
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
