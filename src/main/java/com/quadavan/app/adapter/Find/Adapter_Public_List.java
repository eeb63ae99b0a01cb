/*
 * Loads a paged list of entries from a POST endpoint, filtered by mFindID, and shows it in the
 * RecyclerView and refresh layout owned by the host Activity_Find_List. The constructor takes all
 * its views from that activity and starts the first load. After that, pull-to-refresh and
 * load-more call initPublicData, which tracks the page number in currentPage. Successful responses
 * replace or extend mContentBeanList in place, and checkView switches which of the list, empty,
 * loading and error views is visible.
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
import com.quadavan.app.bean.find.FindPublicListBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.viewholder.Find.Viewholder_Public_List;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Public_List extends RecyclerView.Adapter {
    private Context mContext;
    private int mFindID;//传过来的id
    private Activity_Find_List mActivity;
    private SmartRefreshLayout mBaseRefresh;//刷新布局
    private RecyclerView mBaseRv;//recyclerview
    private ImageView mGoback;
    private ImageView mLoading;
    private RelativeLayout mError;
    private RelativeLayout mNodate;
    /**
     * Every view holder receives this same list instance in onCreateViewHolder, so it is cleared
     * and refilled in place rather than reassigned; holders look items up in it by the position
     * set in onBindViewHolder.
     */
    private List<FindPublicListBean.ValueBean.ContentBean> mContentBeanList;
    /**
     * These four values are the only states checkView acts on; each one picks which of the list,
     * empty, loading and error views are shown.
     */
    private final int NODATE = 0;//没有数据了
    private final int LOADING = 1;//加载中
    private final int ERROR = 2;//错误状态
    private final int SUCESS = 3;//成功状态

    private Viewholder_Public_List mHolder;

    public Adapter_Public_List(Context context, int findID) {
        mContext = context;
        mFindID = findID;
        // The cast throws ClassCastException unless the context is an Activity_Find_List, and
        // every view below comes from it, so that activity's views must already exist when the
        // adapter is built.
        mActivity = (Activity_Find_List) mContext;
        mBaseRefresh = mActivity.getBaseRefresh();
        mBaseRv = mActivity.getBaseRv();
        mGoback = mActivity.getBaseGoback();
        mLoading = mActivity.getBaseLoading();
        mError = mActivity.getBaseError();
        mNodate = mActivity.getBaseNodate();

        // Must exist before the listeners and the first load below, because the network callbacks
        // write into it.
        mContentBeanList = new ArrayList<FindPublicListBean.ValueBean.ContentBean>();
        //返回事件
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        //上拉 下拉
        mBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //下拉刷新
                initPublicData(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //上拉加载
                initPublicData(1);
            }
        });

        // The first load shows the loading view and requests page 1.
        initPublicData(3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder_Public_List(mContext,mContentBeanList, LayoutInflater.from(mContext).inflate(R.layout.find_public, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Viewholder_Public_List publicHolder = (Viewholder_Public_List) holder;
        // Only the position is passed; the holder reads the item from the shared list it got at
        // creation.
        publicHolder.setPosition(position);

    }

    @Override
    public int getItemCount() {
        if (mContentBeanList != null) {
            return mContentBeanList.size();
        } else return 0;
    }

    /**
     * Sent as pageNo. Trace: the first load asks for 1, two load-mores ask for 2 and 3, and a
     * failed request for 4 is stepped back to 3 in myError, so the next load-more asks for 4
     * again.
     */
    private int currentPage = 1;
    //获取页面数据 通过okgo
    //TYPE: 3 首次加载, 0 下拉刷新, 其他 上拉加载
    private void initPublicData(final int TYPE) {
        // Only the first load switches to the loading view; a pull-to-refresh resets to page 1 and
        // leaves the current views as they are.
        if (TYPE == 3) {
            checkView(LOADING);
            currentPage = 1;
        } else if (TYPE == 0) {
            currentPage = 1;
        } else {
            // The page advances before the request. myError steps it back.
            currentPage++;
        }

        final NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("enterprise_type", mFindID);
        params.put("pageNo", currentPage);
        // The page size is always 20 and is sent as a string, while the other two values are ints.
        params.put("pageSize", "20");

        netWorkUtil.execPost(params, "http://api.app.example//find.by.enterpriseList",
                new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // A body that is not JSON, or one with no code field, throws
                            // JSONException; the catch below only prints it, so no view state and
                            // no refresh indicator changes on that path.
                            String code = (String) jsonObject.get("code");
                            if ("1".equals(code)) {
                                //返回数据正常
                                FindPublicListBean publicBean = new Gson().fromJson(body, FindPublicListBean.class);
                                List<FindPublicListBean.ValueBean.ContentBean> content = publicBean.getValue().getContent();

                                // First load and refresh replace the list and clear the
                                // no-more-data flag, so load-more works again after an earlier
                                // page came back empty.
                                if (TYPE == 0 || TYPE == 3) {
                                    mContentBeanList.clear();
                                    mContentBeanList.addAll(content);
                                    mBaseRefresh.finishRefresh();
                                    mBaseRefresh.setNoMoreData(false);
                                    // An empty first page shows the empty view instead of the
                                    // list.
                                    if (mContentBeanList.size() == 0) {
                                        checkView(NODATE);
                                    } else {
                                        checkView(SUCESS);
                                        // The whole data set changed, so a full notify is used
                                        // rather than a ranged insert.
                                        notifyDataSetChanged();
                                    }
                                } else {
                                    // The old size is taken before appending so the inserted range
                                    // starts at the old end; for example, 20 existing items plus
                                    // 20 new ones notify an insert of 20 items at position 20.
                                    int size = mContentBeanList.size();
                                    mContentBeanList.addAll(content);
                                    //当获取到集合的大小为0
                                    if (content.size() == 0) {
                                        mBaseRefresh.finishLoadMoreWithNoMoreData();
                                        Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    } else {
                                        mBaseRefresh.finishLoadMore();
                                        notifyItemRangeInserted(size, content.size());

                                    }
                                }

                            } else {
                                //没有更多数据了
                                if (TYPE == 0 || TYPE == 3) {
                                    mBaseRefresh.finishRefresh();
                                    checkView(NODATE);
                                } else {
                                    mBaseRefresh.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void myError(Response<String> response) {
                        // A failed first load or refresh ends on the error view; a failed load-more
                        // keeps the list and asks for the same page next time.
                        if (TYPE == 0 || TYPE == 3) {
                            mBaseRefresh.finishRefresh();
                            checkView(ERROR);

                        } else {
                            currentPage--;
                            // Passing false ends the load-more animation as a failed load; the
                            // items already shown stay.
                            mBaseRefresh.finishLoadMore(false);

                        }
                    }
                });

    }

    /**
     * 布局显示类型改变
     *
     * @param state
     */
    private void checkView(int state) {
        // A state value other than the four constants changes nothing.
        switch (state) {
            case NODATE:
                mBaseRv.setVisibility(View.GONE);
                mNodate.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                break;
            case LOADING:
                // In the loading state the list stays visible together with the loading image,
                // which Glide loads from a drawable into mLoading.
                mBaseRv.setVisibility(View.VISIBLE);
                mNodate.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                mError.setVisibility(View.GONE);
                GlideApp.with(mContext)
                        .load(R.drawable.loading)
                        .into(mLoading);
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
