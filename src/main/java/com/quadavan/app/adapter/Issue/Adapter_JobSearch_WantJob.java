package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_JobSearch_WantJob;
import com.quadavan.app.bean.issue.IssueResumeIntentionBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.viewholder.Issue.Viewholder_JobSearch_WantJob;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one job-intention record by the id from the launching intent's "JobIntensionId" extra
 * and shows it as a single editable row. The constructor creates an empty
 * IssueResumeIntentionBean, which the holder gets when it is created, and then calls initDate.
 * Each load sends a GET and, on code "1", copies the parsed value into that same bean before
 * rebinding row 0. The last bound holder is kept so changeCity and setJobType can pass picker
 * results into it.
 */
public class Adapter_JobSearch_WantJob extends RecyclerView.Adapter {

    private Activity_JobSearch_WantJob mActivity;
    private Context mContext;
    private SmartRefreshLayout mBaseRefresh;
    private Viewholder_JobSearch_WantJob mHolder;
    /**
     * Created once and never replaced; each load only overwrites its value, so the instance held
     * by the holder shows every load.
     */
    private IssueResumeIntentionBean mIntentionBean;
    /**
     * Can be null if the extra is missing, and it is sent unchanged as the id parameter.
     */
    private String mJobIntensionId;

    public Adapter_JobSearch_WantJob(Context context) {
        this.mContext = context;
        // The cast means the context must be an Activity_JobSearch_WantJob.
        mActivity = (Activity_JobSearch_WantJob) mContext;
        mBaseRefresh = mActivity.getBaseRefresh();
        mIntentionBean = new IssueResumeIntentionBean();
        mJobIntensionId = mActivity.getIntent().getStringExtra("JobIntensionId");
        mBaseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initDate();
            }
        });
        initDate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder_JobSearch_WantJob(mContext, mIntentionBean,
                LayoutInflater.from(mContext).inflate(R.layout.issue_job_intention, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored for the forwarding setters below. It stays null until the first bind.
        mHolder = (Viewholder_JobSearch_WantJob) holder;
        mHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private void initDate() {
        NetWorkUtil net = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", mJobIntensionId);
        // This lookup uses GET with an id parameter, while the resume adapters POST the user id.
        net.execGet(mContext, params, "http://api.app.example//find.jobIntension.by.id", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String s = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        // Success here is the string "1", not "01". Any other code, a missing key
                        // or a body that is not JSON shows the failure toast.
                        if ("1".equals(code)) {
                            mBaseRefresh.finishRefresh();
                            Gson gson = new Gson();
                            IssueResumeIntentionBean currentIntentionBean = gson.fromJson(s, IssueResumeIntentionBean.class);
                            mIntentionBean.setValue(currentIntentionBean.getValue());
                            notifyItemChanged(0);
                        } else {
                            // Every outcome calls finishRefresh() with no argument, so the layout
                            // ends the refresh the same way whether the load worked or not.
                            mBaseRefresh.finishRefresh();
                            Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        mBaseRefresh.finishRefresh();
                        Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseRefresh.finishRefresh();
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both setters need a prior bind, because mHolder is assigned only in onBindViewHolder and is
     * not checked for null.
     */
    public void changeCity(String city, String wantCity) {
        mHolder.changeCity(city, wantCity);
    }

    public void setJobType(String jobTypeName, String jobTypeId) {
        mHolder.setJobType(jobTypeName, jobTypeId);
    }
}
