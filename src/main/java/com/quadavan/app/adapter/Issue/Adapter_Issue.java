/*
 * Shows a one-row form for issuing information; its holder gets a city picker and a shared
 * IssueInfoBean. The constructor ties the activity's SmartRefreshLayout to initData and loads
 * once. initData posts the stored user id and name, and on a code of "01" or "02" it copies the
 * parsed code and value into the caller's bean and redraws row 0. The holder reads from that same
 * bean, so updates arrive by mutation rather than through a new object. updataImage forwards a
 * picture to the bound holder, and initUrl stores the user's picture URL in mPicture_url when its
 * profile request returns "01".
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_InfoIssue;
import com.quadavan.app.bean.issue.IssueInfoBean;
import com.quadavan.app.bean.personal.PersonalDetailBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.ViewHolder_Issue;
import com.quadavan.app.zht.utils.SpUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Issue extends RecyclerView.Adapter {

    private Context mContext;
    private IssueInfoBean mIssueInfoBean;

    private ViewHolder_Issue mViewHolder;

    private CityPickerView mCityPicker;

    private Activity_InfoIssue mActivity;
    private SmartRefreshLayout mBaseRefresh;

    public String mPicture_url;


    public Adapter_Issue(Context context, CityPickerView cityPicker,IssueInfoBean bean) {
        mContext = context;
        // Requires an Activity_InfoIssue context; that activity supplies the refresh layout used
        // for every load.
        mActivity = (Activity_InfoIssue) mContext;
        mCityPicker = cityPicker;
        mBaseRefresh = mActivity.getBaseRefresh();
        // Kept by reference: the caller, this adapter and every holder share this object, which
        // initData fills in place.
        mIssueInfoBean = bean;
        mBaseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData();
            }
        });
        initData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder_Issue(this,mContext,mCityPicker,mIssueInfoBean,LayoutInflater.from(mContext).inflate(R.layout.issue_issue,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a single row, mViewHolder holds the holder for position 0 once it has been bound;
        // updataImage depends on this assignment.
        mViewHolder = ((ViewHolder_Issue)holder);
        mViewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // Always one row: the whole form lives in a single holder.
        return 1;
    }

    public  void updataImage(String picture){
        // Must be called only after onBindViewHolder has run, since mViewHolder is assigned there.
        mViewHolder.setCompanyImage(picture);
    }

    private void initData() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", SpUtils.getUserId(mContext));
        httpParams.put("username", SpUtils.getUserName(mContext));
        netWorkUtil.execPost(httpParams, "http://api.buildapp.example//add/add_message.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    String code = (String) object.get("code");
                    // Both "01" and "02" count as success. Any other code, a body that is not
                    // JSON, or a transport error ends the refresh as failed and shows the same
                    // toast.
                    if ("01".equals(code) || "02".equals(code)) {
                        mBaseRefresh.finishRefresh();
                        //解析数据
                        Gson gson = new Gson();
                        IssueInfoBean infoBean = gson.fromJson(body, IssueInfoBean.class);
                        // Copying code and value into the existing bean, instead of replacing it,
                        // keeps the holder's reference current before notifyItemChanged(0) redraws
                        // that single row.
                        mIssueInfoBean.setCode(infoBean.getCode());
                        mIssueInfoBean.setValue(infoBean.getValue());
                        notifyItemChanged(0);
                    } else {
                        mBaseRefresh.finishRefresh(false);
                        Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBaseRefresh.finishRefresh(false);
                    Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void myError(Response<String> response) {
                mBaseRefresh.finishRefresh(false);
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initUrl() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", SpUtils.getUserId(mContext));
        params.put("username", SpUtils.getUserName(mContext));
        netWorkUtil.execPost(mContext, params, "https://api.buildapp.example//my/userdetail.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // A null response is ignored, as is any failure reaching myError, so mPicture_url
                // keeps its previous value.
                if (response == null) {
                    return;
                }
                String json = response.body();
                Gson gson = new Gson();
                PersonalDetailBean personalDetailBean = gson.fromJson(json, PersonalDetailBean.class);
                // Only a code of "01" updates mPicture_url; TextUtils.equals also accepts a null
                // code without throwing.
                if (TextUtils.equals("01", personalDetailBean.getCode())) {
                    PersonalDetailBean.ValueBean value = personalDetailBean.getValue();
                    PersonalDetailBean.ValueBean.UsermessageBean usermessage = value.getUsermessage();
                    mPicture_url = usermessage.getPicture_url();
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }
}
