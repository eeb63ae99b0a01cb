/*
 * Loads a first-level list of job types by POST and shows it as rows, alongside a second-level
 * adapter it is given. The constructor starts this request and also asks the second-level adapter
 * to reload. A successful reply refills the caller's list in place, marks its first entry selected
 * and redraws the rows. Every row holder is handed this adapter, the second-level adapter and that
 * same list object.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.issue.JobTypeBean1;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.ViewHolder_LookPeople_JobType1;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_LookPeople_JobType1 extends RecyclerView.Adapter {

    private Context mContext;
    private Adapter_LookPeople_JobType2 mAdapter2;
    private List<JobTypeBean1.ValueBean.ZwlxBean> mZwlxBean1;
    public Adapter_LookPeople_JobType1(Context context, Adapter_LookPeople_JobType2 adapter2,List<JobTypeBean1.ValueBean.ZwlxBean> zwlxBean1) {
        mContext = context;
        mAdapter2 = adapter2;
        mZwlxBean1 = zwlxBean1;
        // Both requests are asynchronous, so the list can still be empty at first layout; the
        // reply handler does the redraw.
        initType1Date();
        mAdapter2.initType2Date();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.issue_jobtype_item, parent, false);
        ViewHolder_LookPeople_JobType1 holder = new ViewHolder_LookPeople_JobType1(this,mAdapter2,mZwlxBean1,mContext,view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder_LookPeople_JobType1 holder1 = (ViewHolder_LookPeople_JobType1) holder;
        holder1.setPosition(position);
    }

    @Override

    public int getItemCount() {
        return mZwlxBean1.size();
    }

    //初始化一级选择数据
    private void initType1Date(){
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("edificeid","15");
        netWorkUtil.execPost(params, "http://api.app.example//home/getcategory.action",new NetWorkUtil.OnMyCallBack(){
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing code key throws JSONException, which is only logged below, so the
                    // list stays as it was and no toast appears.
                    String code = (String) jsonObject.get("code");
                    if("01".equals(code)){
                        Gson gson = new Gson();
                        JobTypeBean1 jobTypeBean1 = gson.fromJson(body, JobTypeBean1.class);
                        List<JobTypeBean1.ValueBean.ZwlxBean> zwlxBeen = jobTypeBean1.getValue().getZwlx();
                        // Refilled in place rather than reassigned, so holders and the caller keep
                        // pointing at the updated list.
                        mZwlxBean1.clear();
                        mZwlxBean1.addAll(zwlxBeen);
                        if(mZwlxBean1.size()==0){
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        }else{
                            // For a reply with three types, entry 0 becomes the default choice and
                            // rows 0 to 2 are rebound.
                            mZwlxBean1.get(0).setSelected(true);
                            notifyItemRangeChanged(0,mZwlxBean1.size());
                        }
                    }else{
                        // Any code other than 01 shows the server's msg in a toast and keeps the
                        // current list.
                        String msg = (String) jsonObject.get("msg");
                        Toast.makeText(mContext, "网络访问失败:"+msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
