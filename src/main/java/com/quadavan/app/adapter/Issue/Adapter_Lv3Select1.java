/*
 * Shows the first level of a three-level picker, loaded by a parameterless GET when the adapter is
 * built. The reply's list replaces the adapter's own list reference, its first entry is marked
 * selected and the rows are redrawn. Row holders are built with this adapter and the next-level
 * adapter, and receive the list together with the position at each bind.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_Lv3Select;
import com.quadavan.app.bean.issue.Lv3Select1Bean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.ViewHolder_Lv3Select1;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Lv3Select1 extends RecyclerView.Adapter {

    private Context mContext;
    private Activity_Lv3Select mActivity;
    private Adapter_Lv3Select2 mAdapter2;
    private List<Lv3Select1Bean.ValueBean.ContentBean> mContentBeanList;
    public Adapter_Lv3Select1(Context context, Adapter_Lv3Select2 adapter2) {
        mContext = context;
        // The context must be an Activity_Lv3Select, or this cast throws ClassCastException during
        // construction.
        mActivity = (Activity_Lv3Select) mContext;
        mAdapter2 = adapter2;
        initDate1();
    }

    @NonNull
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.issue_jobtype_item, parent, false);
        ViewHolder_Lv3Select1 holder = new ViewHolder_Lv3Select1(this,mContext,mAdapter2,view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder_Lv3Select1 holder1 = (ViewHolder_Lv3Select1) holder;
        // The list is passed at bind time because its reference is replaced after a reply, not
        // filled in place.
        holder1.setposition(mContentBeanList,position);
    }

    @Override
    public int getItemCount() {
        // The list stays null until the first successful reply, so the count is 0 and no rows are
        // created before then.
        return mContentBeanList!=null?mContentBeanList.size():0;
    }

    private void initDate1() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        netWorkUtil.execGet(mContext, params, "http://api.app.example//find.by.provinceList", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws JSONException when code is absent; the catch only logs it
                    // and no toast is shown.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = new Gson();
                        Lv3Select1Bean lv3Select1Bean = gson.fromJson(json, Lv3Select1Bean.class);
                        List<Lv3Select1Bean.ValueBean.ContentBean> contentBeanList = lv3Select1Bean.getValue().getContent();
                        mContentBeanList = contentBeanList;
                        // Selects the first entry as the default; with 5 entries, index 0 is
                        // selected and rows 0 to 4 are rebound.
                        mContentBeanList.get(0).setIsSelected(true);
                        notifyItemRangeChanged(0,mContentBeanList.size());
                    }else {
                        // A code other than 1 keeps whatever list was shown before.
                        Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
