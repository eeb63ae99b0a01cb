/*
 * Shows the second level of a three-level picker and drives the third. initData2 fetches entries
 * for a given parent id by GET. A current reply replaces the list, marks its first entry selected,
 * starts the third-level load for that entry's cityid and redraws. A counter tags each request so
 * only the reply to the latest call is applied. The constructor starts a load for a fixed initial
 * id.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_Lv3Select;
import com.quadavan.app.bean.issue.Lv3Select2Bean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.ViewHolder_Lv3Select2;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Lv3Select2 extends RecyclerView.Adapter{
    private Context mContext;
    private Activity_Lv3Select mActivity;
    private final Adapter_Lv3Select3 mAdapter3;
    private List<Lv3Select2Bean.ValueBean.ContentBean> mContentBeanList;
    /**
     * Incremented by each initData2 call; a reply is applied only if its captured value still
     * matches this field.
     */
    private int mRequestSeq;
    public Adapter_Lv3Select2(Context context, Adapter_Lv3Select3 adapter3) {
        mContext = context;
        mAdapter3 = adapter3;
        mActivity = (Activity_Lv3Select) mContext;
        initData2("110000");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.issue_jobtype_item, parent, false);
        ViewHolder_Lv3Select2 holder = new ViewHolder_Lv3Select2(this, mContext, mAdapter3, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder_Lv3Select2 holder1 = (ViewHolder_Lv3Select2) holder;
        holder1.setposition(mContentBeanList,position);
    }


    @Override
    public int getItemCount() {
        return mContentBeanList!=null?mContentBeanList.size():0;
    }

    /**
     * 二级初始化#初始化默认第一个
     * @param provinceid 省份ID
     */
    public void initData2(String provinceid) {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("provinceid", provinceid);
        // If initData2 is called with id A (seq 1) and then B (seq 2) before A answers, A's late
        // reply sees 1 != 2 and is dropped, so the list cannot revert to A's entries.
        final int seq = ++mRequestSeq;
        netWorkUtil.execGet(mContext, params, "http://api.app.example//find.by.citieList", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (seq != mRequestSeq) {
                    return;
                }
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    // Any other code leaves the list and the third level unchanged, with no
                    // message.
                    if ("1".equals(code)) {
                        Gson gson = new Gson();
                        Lv3Select2Bean lv3Select2Bean = gson.fromJson(json, Lv3Select2Bean.class);
                        List<Lv3Select2Bean.ValueBean.ContentBean> contentBeanList = lv3Select2Bean.getValue().getContent();
                        mContentBeanList = contentBeanList;
                        contentBeanList.get(0).setIsSelected(true);
                        // The third level is reloaded with the cityid of the entry just marked
                        // selected, before the redraw.
                        mAdapter3.initData3(contentBeanList.get(0).getCityid());
                        // A full refresh is needed because the new list's size can differ from the
                        // old one.
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored here: the previous list stays and the sequence counter is not
            // rolled back.
            @Override
            public void myError(Response<String> response) {
            }
        });
    }
}
