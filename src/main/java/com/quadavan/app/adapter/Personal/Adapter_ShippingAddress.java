/*
 * Fetches the signed-in user's shipping addresses with a single unpaged POST and shows them in a
 * list that always has exactly one item. A single holder therefore renders the whole address list.
 * The constructor wires the back button and pull-to-refresh and starts the first load. Each
 * outcome of a request ends in the success view with the refresh indicator stopped.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.ShippingAddressActivity;
import com.quadavan.app.bean.personal.ShippingAddressBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.viewholder.Personal.Viewholder_ShippingAddress;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址管理的adapter
 */

public class Adapter_ShippingAddress extends RecyclerView.Adapter {

    /**
     * View-state codes taken by checkView, numbered as in its javadoc.
     */
    private final int NODATE = 0;
    private final int LOADING = 1;
    private final int ERROR = 2;
    private final int SUCESS = 3;

    private Context mContext;
    private List<ShippingAddressBean.ValueBean> mAddressList;
    private ShippingAddressActivity mActivity;
    private SmartRefreshLayout mBaseRefresh;
    private RelativeLayout mNodate, mError;
    private ImageView mLoading, mBaseGoback;
    private RecyclerView mBaseRv;

    /**
     * The context must be a ShippingAddressActivity or the cast throws ClassCastException. The
     * address list is shared by reference and is replaced in place when a load succeeds.
     */
    public Adapter_ShippingAddress(Context context, List<ShippingAddressBean.ValueBean> addressList) {
        mContext = context;
        mAddressList = addressList;

        mActivity = (ShippingAddressActivity) mContext;
        mBaseGoback = mActivity.getBaseGoback();
        mBaseRefresh = mActivity.getBaseRefresh();
        mNodate = mActivity.getBaseNodate();
        mError = mActivity.getBaseError();
        mLoading = mActivity.getBaseLoading();
        mBaseRv = mActivity.getBaseRv();

        // Load-more is turned off because every address arrives in one response.
        mBaseRefresh.setEnableLoadMore(false);
        mBaseGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        mBaseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(1);
            }
        });
        // The initial load is the only call that shows the loading spinner.
        initData(0);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the whole address list, not a single entry.
        return new Viewholder_ShippingAddress(mContext, mAddressList, LayoutInflater.from(mContext).inflate(R.layout.activity_shipping_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Viewholder_ShippingAddress holder1 = (Viewholder_ShippingAddress) holder;
        // The position is always 0 because getItemCount returns 1.
        holder1.setposition(position);
    }

    @Override
    public int getItemCount() {
        // Reports one row even when the address list is empty; that row's holder displays all
        // addresses.
        return 1;
    }

    /**
     * Type 0 is the first load and shows the spinner; type 1 comes from pull-to-refresh. There is
     * no paging state.
     */
    private void initData(final int type) {
        if (type == 0) {
            checkView(LOADING);
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", SpUtils.getUserId(mContext));
        netWorkUtil.execPost(params, "http://api.app.example//TkSpCommodityAPPController/selectaddressbyuser.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject json = new JSONObject(body);
                    String code = (String) json.get("code");
                    // Only the code "01" counts as success here.
                    if ("01".equals(code)) {
                        checkView(SUCESS);
                        mBaseRefresh.finishRefresh();
                        ShippingAddressBean Bean = new Gson().fromJson(body, ShippingAddressBean.class);
                        List<ShippingAddressBean.ValueBean> value = Bean.getValue();
                        // Clearing before addAll makes a refresh replace the addresses instead of
                        // appending them.
                        mAddressList.clear();
                        mAddressList.addAll(value);
                        // Rebinding the single row makes the holder re-read the updated shared
                        // list.
                        notifyItemRangeChanged(0, 1);

                    } else {
                        // For other codes the list is left as it was, but the row is still
                        // rebound.
                        checkView(SUCESS);
                        notifyItemRangeChanged(0, 1);
                        mBaseRefresh.finishRefresh();
                    }
                } catch (JSONException e) {
                    // On a parse failure the spinner and refresh indicator are cleared, and the
                    // list and row are left untouched.
                    checkView(SUCESS);
                    mBaseRefresh.finishRefresh();
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // A network failure gets the same silent handling: no toast, and the previous
                // addresses stay shown.
                checkView(SUCESS);
                mBaseRefresh.finishRefresh();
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
        // Shows exactly one of the list, no-data and error views for each known state. LOADING
        // keeps the list visible alongside the Glide-loaded spinner.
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
