/*
 * Shows second-level job types for the currently chosen first-level type, reloading them by POST.
 * The first-level id starts at a fixed default and is replaced through setTypeAndName, which
 * stores the new name and id and immediately reloads. Each reload refills the caller's list in
 * place and redraws all rows. The stored name and id are handed to holders both when they are
 * created and on every bind.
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
import com.quadavan.app.bean.issue.JobTypeBean2;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.ViewHolder_LookPeople_JobType2;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_LookPeople_JobType2 extends RecyclerView.Adapter {
    private Context mContext;
    private HttpParams mHttpParams;
    private NetWorkUtil mNetWorkUtil;
    private List<JobTypeBean2.ValueBean.ZwlxBean> mZwlxBean2;
    private String mTypeName1;
    /**
     * Sent as edificeid until setTypeAndName runs; mTypeName1 stays null until then, and holders
     * receive that null.
     */
    private String mJobTypeId1 = "533";
    public Adapter_LookPeople_JobType2(Context context, List<JobTypeBean2.ValueBean.ZwlxBean> zwlxBean2) {
        mContext = context;
        mZwlxBean2 = zwlxBean2;
        initType2Date();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.issue_jobtype_item, parent, false);
        ViewHolder_LookPeople_JobType2 holder = new ViewHolder_LookPeople_JobType2(mContext,mTypeName1,mJobTypeId1,mZwlxBean2,view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder_LookPeople_JobType2 holder1 = (ViewHolder_LookPeople_JobType2) holder;
        // A holder made before a later setTypeAndName is handed the current first-level type here.
        holder1.setType(mTypeName1, mJobTypeId1);
        holder1.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // The list is only changed in place, never reassigned, so it must be non-null from the
        // constructor.
        return mZwlxBean2.size();
    }

    /**
     * Public because it runs from three places: this constructor, setTypeAndName, and the
     * first-level adapter's constructor. Each call builds fresh params from the id current at that
     * moment.
     */
    public void initType2Date(){
        mNetWorkUtil = new NetWorkUtil();
        mHttpParams = new HttpParams();
        mHttpParams.put("edificeid",mJobTypeId1);
        mNetWorkUtil.execPost(mHttpParams, "http://api.app.example//home/getcategory.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = (String) jsonObject.get("code");
                    if("01".equals(code)){
                        Gson gson = new Gson();
                        JobTypeBean2 jobTypeBean2 = gson.fromJson(body, JobTypeBean2.class);
                        List<JobTypeBean2.ValueBean.ZwlxBean> zwlxBeen = jobTypeBean2.getValue().getZwlx();
                        // notifyDataSetChanged is used rather than a range update because the new
                        // list can be longer or shorter than the old one.
                        mZwlxBean2.clear();
                        mZwlxBean2.addAll(zwlxBeen);
                        notifyDataSetChanged();
                    }else{
                        // A non-01 code keeps the current list and shows a generic toast without
                        // the server's msg.
                        Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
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

    public void setTypeAndName(String typeAndName,String typeId){
        mTypeName1 = typeAndName;
        // Both fields are set before the reload so the request carries the new id and rows bound
        // after the reply get the new name.
        mJobTypeId1 = typeId;
        initType2Date();
    }
}
