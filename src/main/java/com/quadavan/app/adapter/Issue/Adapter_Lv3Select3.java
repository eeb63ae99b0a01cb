/*
 * Loads a list of content entries for a city id from a remote endpoint and shows one row per
 * entry, each bound by ViewHolder_Lv3Select3. The constructor starts a request for a fixed id
 * right away, and initData3 can be called again later to reload for another id. Every request
 * takes a sequence number, and its reply is applied only if no newer request has started since. An
 * older, slower reply therefore cannot overwrite a newer list. Each row holder is given the
 * adapter, the context and the mSelectSave text view.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_Lv3Select;
import com.quadavan.app.bean.issue.Lv3Select3Bean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.ViewHolder_Lv3Select3;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Lv3Select3 extends RecyclerView.Adapter {

    private Context mContext;
    private Activity_Lv3Select mActivity;
    private List<Lv3Select3Bean.ValueBean.ContentBean> mContentBeanList;
    private TextView mSelectSave;
    /**
     * Counter raised on every initData3 call; its latest value marks the only request whose reply
     * may still replace the list.
     */
    private int mRequestSeq;

    public Adapter_Lv3Select3(Context mContext, TextView mSelectSave) {

        this.mContext = mContext;
        this.mSelectSave = mSelectSave;
        // The context must be an Activity_Lv3Select, or this cast throws ClassCastException during
        // construction.
        mActivity = (Activity_Lv3Select) mContext;

        // The list stays empty (count 0) until this first request succeeds.
        initData3("110100");

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder_Lv3Select3(this,mContext,mSelectSave,LayoutInflater.from(mContext).inflate(R.layout.issue_jobtype_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder_Lv3Select3 viewHolder = (ViewHolder_Lv3Select3) holder;
        // The holder gets the whole list and the position, and picks its own entry.
        viewHolder.setposition(mContentBeanList,position);
    }

    @Override
    public int getItemCount() {
        // The list is null until the first successful reply, which gives zero rows.
        return mContentBeanList == null ? 0 : mContentBeanList.size();
    }


    public void initData3(String cityId) {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams htp = new HttpParams();
        htp.put("cityid", cityId);
        // For example, calls for ids A then B make seq 1 and 2. If A's reply arrives last, 1 != 2
        // and it is dropped.
        final int seq = ++mRequestSeq;
        netWorkUtil.execGet(mContext, htp, "http://api.app-host.example//find.by.areaList", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (seq != mRequestSeq) {
                    return;
                }
                String json = response.body();
                try {
                    String code = new JSONObject(json).getString("code");
                    // Only code "1" replaces the list; other codes, JSON errors and network errors
                    // leave the previous rows shown.
                    if ("1".equals(code)) {
                        Lv3Select3Bean lv3Select3Bean = new Gson().fromJson(json,Lv3Select3Bean.class);
                        List<Lv3Select3Bean.ValueBean.ContentBean> contentBeanList = lv3Select3Bean.getValue().getContent();


                        // The list reference is swapped as a whole, so every row is redrawn.
                        mContentBeanList = contentBeanList;
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }
}
