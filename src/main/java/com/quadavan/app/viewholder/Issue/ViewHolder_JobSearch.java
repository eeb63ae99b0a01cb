/*
 * Shows and saves the job-seeker resume header inside the job search screen's list. setposition
 * copies the server resume into the views and sets three completeness flags. saveResume checks the
 * typed name and those flags, posts the name with the resume id, and opens the detail screen on
 * success. The avatar and section rows start other activities, and the save button belongs to the
 * host activity rather than to the item view.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeEmplyoeeRecruitmentDetailActivity;
import com.quadavan.app.activity.Issue.Activity_JobSearch;
import com.quadavan.app.activity.Issue.Activity_JobSearch_MeInfo;
import com.quadavan.app.activity.Issue.Activity_JobSearch_MeIntroduce;
import com.quadavan.app.activity.Issue.Activity_JobSearch_WantJob;
import com.quadavan.app.bean.find.FindResumeInfoBean;
import com.quadavan.app.util.ImagePickerUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * -我要找工作 ViewHolder
 */
public class ViewHolder_JobSearch extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Request code for the image grid; the result goes to the host activity's onActivityResult,
     * not to this holder.
     */
    private static final int IMAGE_PICKER = 1000;
    private Context mContext;
    private Activity_JobSearch mActivity;
    private FindResumeInfoBean mInfoBean;
    /**
     * Stays "0" until setposition copies the server resume id, so onClick treats "0" as "no data
     * yet". It is sent as the save id and parsed with Integer.valueOf for the detail screen.
     */
    public String mId = "0";
    //头像
    private ImageView mJobHead;
    //名字
    private TextView mName;
    //求职信息
    private TextView mJobShowinfo;
    //简历名称
    private EditText mJobResumeName;
    //简历名称
    private String mResumeName;
    //个人信息
    private LinearLayout mMeInfoChoose;
    private TextView mMeInfo;
    /**
     * Each of these three flags is set only in setposition. saveResume refuses while any is false,
     * so an unbound holder or a null value never posts.
     */
    private boolean mMeInfoIsOk;
    //求职意向
    private LinearLayout mJobIntentionChoose;
    private TextView mJobIntention;
    private boolean mJobIntentionIsOk;
    //个人介绍
    private LinearLayout mMeIntroduceChoose;
    private TextView mMeIntroduce;
    private boolean mMeIntroduceIsOk;
    /**
     * Reused by every navigation branch; each branch builds a fresh Intent before starting it.
     */
    private Intent mIntent;
    //保存
    private TextView mBaseSave;

    public ViewHolder_JobSearch(Context context, FindResumeInfoBean data, View itemView) {
        super(itemView);
        mContext = context;
        // Precondition: the context must be an Activity_JobSearch, or this cast throws
        // ClassCastException.
        mActivity = (Activity_JobSearch) mContext;
        // A view only keeps its latest click listener, so the anonymous one set below is replaced
        // when setposition sets this holder.
        mBaseSave = mActivity.getBaseSave();
        mInfoBean = data;
        mJobHead = itemView.findViewById(R.id.issue_job_head);
        mName = itemView.findViewById(R.id.issue_job_myname);
        mJobShowinfo = itemView.findViewById(R.id.issue_job_showinfo);

        mJobResumeName = itemView.findViewById(R.id.issue_job_resumeName);
        mMeInfoChoose = itemView.findViewById(R.id.issue_me_info_text_choose);
        mMeInfo = itemView.findViewById(R.id.issue_me_info_text);
        mJobIntentionChoose = itemView.findViewById(R.id.issue_job_intention_text_choose);
        mJobIntention = itemView.findViewById(R.id.issue_job_intention_text);
        mMeIntroduceChoose = itemView.findViewById(R.id.issue_me_introduce_text_choose);
        mMeIntroduce = itemView.findViewById(R.id.issue_me_introduce_text);
        mBaseSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResume();
            }
        });
        mJobHead.setOnClickListener(this);
        mMeInfoChoose.setOnClickListener(this);
        mJobIntentionChoose.setOnClickListener(this);
        mMeIntroduceChoose.setOnClickListener(this);
    }

    public void setposition(int position) {
        // Fallback name stored by saveResumeName under the same key. It is overwritten a few lines
        // below when the server resume has a non-empty name.
        mResumeName = SpUtils.getStrings(mContext, "IssueResumeName");
        // A reload may bind a recycled holder: the save button then saves the one shown.
        mBaseSave.setOnClickListener(this);
        // When value is null nothing is bound, so the flags keep their last state (false on a new
        // holder) and the texts stay as inflated.
        if (mInfoBean.getValue() != null) {
            FindResumeInfoBean.ValueBean info = mInfoBean.getValue();
            FindResumeInfoBean.ValueBean.ResumeBean resume = info.getResume();
            //保存用户的简历id信息
            mId = resume.getId();
            String realImageUrl = resume.getPortrait();
            // The loading drawable shows during the request and userhead on failure, and the
            // result is cropped to a circle.
            GlideApp.with(mContext).load(realImageUrl).placeholder(R.drawable.loading)
                    .error(R.drawable.userhead)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mJobHead);
            mName.setText(TextUtils.isEmpty(resume.getName()) ? "示例应用" : resume.getName());
            String sex = "1";
            // Empty sex or "1" gives 男, and any other value, for example "2", gives 女.
            if (TextUtils.isEmpty(resume.getSex())) {
                sex = "男";
            } else if ("1".equals(resume.getSex())) {
                sex = "男";
            } else {
                sex = "女";
            }
            String worked = "1";
            if (TextUtils.isEmpty(resume.getWorked())) {
                worked = "1";
            } else {
                worked = resume.getWorked();
            }
            String address = "郑州";
            if (TextUtils.isEmpty(resume.getAddress())) {
                address = "郑州";
            } else {
                address = resume.getAddress();
            }
            // Example: sex "1", worked "3" and an empty address give "男  |  3年工作经验  |  郑州".
            mJobShowinfo.setText(sex + "  |  " + worked + "年工作经验  |  " + address);
            if (!TextUtils.isEmpty(resume.getResume_name())) {
                mResumeName = resume.getResume_name();
            }
            mJobResumeName.setText(mResumeName);
            // Each section counts as complete unless its marker is empty or "0". A marker of "1"
            // sets the flag true and shows 已完善.
            if (TextUtils.isEmpty(info.getResumeIsIntact()) || "0".equals(info.getResumeIsIntact())) {
                mMeInfoIsOk = false;
                mMeInfo.setText("待完善");
            } else {
                mMeInfoIsOk = true;
                mMeInfo.setText("已完善");
            }
            if (TextUtils.isEmpty(info.getJobIntensionIsIntact()) || "0".equals(info.getJobIntensionIsIntact())) {
                mJobIntentionIsOk = false;
                mJobIntention.setText("待完善");
            } else {
                mJobIntentionIsOk = true;
                mJobIntention.setText("已完善");
            }
            if (TextUtils.isEmpty(info.getGerenjieshao()) || "0".equals(info.getGerenjieshao())) {
                mMeIntroduceIsOk = false;
                mMeIntroduce.setText("待完善");
            } else {
                mMeIntroduceIsOk = true;
                mMeIntroduce.setText("已完善");
            }
        }
    }


    /**
     * 保存简历
     */
    public void saveResume() {
        // Re-reads the field so edits made after binding are saved. Trimming makes a name of only
        // spaces count as empty.
        mResumeName = mJobResumeName.getText().toString().trim();
        if (TextUtils.isEmpty(mResumeName)) {
            Toast.makeText(mContext, "请填写简历名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mMeInfoIsOk) {
            Toast.makeText(mContext, "请完善个人信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mJobIntentionIsOk) {
            Toast.makeText(mContext, "请完善求职意向", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mMeIntroduceIsOk) {
            Toast.makeText(mContext, "请完善个人介绍", Toast.LENGTH_SHORT).show();
            return;
        }
        //按钮防止重复点击
        mBaseSave.setEnabled(false);
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("resume_name", mResumeName);
        params.put("id", mId);
        /*网络访问*/
        netWorkUtil.execPost(mContext, params, "http://api.resume-app.example//update.resume.save", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                mBaseSave.setEnabled(true);
                if (null != response) {
                    String netData = response.body();
                    try {
                        JSONObject json = new JSONObject(netData);
                        String code = json.getString("code");
                        // The code is read as a string, so a JSON number 1 also matches. A body
                        // without "code" throws JSONException, which is caught below without a
                        // toast.
                        if ("1".equals(code)) {
                            /*跳转到我要找工作详情页*/
                            mIntent = new Intent(mContext, HomeEmplyoeeRecruitmentDetailActivity.class);
                            // Sent as an Integer, while the introduce screen receives the same id
                            // as a String.
                            mIntent.putExtra("id", Integer.valueOf(mId));
                            mIntent.putExtra("isFind", true);
                            mContext.startActivity(mIntent);
                        } else {
                            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        mBaseSave.setEnabled(true);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseSave.setEnabled(true);
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the save button once setposition makes this holder its listener, and also the
        // avatar and the three section rows.
        switch (v.getId()) {
            case R.id.issue_base_save:
                saveResume();
                break;
            case R.id.issue_job_head:
                // Blocks avatar upload before a resume id is known.
                if ("0".equals(mId)) {
                    Toast.makeText(mContext, "数据获取失败,请刷新后重新尝试", Toast.LENGTH_SHORT).show();
                    return;
                }
                postImage();
                break;
            case R.id.issue_me_info_text_choose:
                if (mInfoBean.getValue() != null) {
                    //跳转到个人信息编辑界面
                    mIntent = new Intent(mContext, Activity_JobSearch_MeInfo.class);
                    mContext.startActivity(mIntent);
                } else {
                    Toast.makeText(mContext, "数据获取失败,请刷新后重新尝试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.issue_job_intention_text_choose:
                if (mInfoBean.getValue() != null) {
                    //跳转到求职意向编辑界面
                    mIntent = new Intent(mContext, Activity_JobSearch_WantJob.class);
                    // Passes the server's intention id through unchanged, so the edit screen can
                    // load that intention.
                    String id = mInfoBean.getValue().getResume().getJob_intension_id();
                    mIntent.putExtra("JobIntensionId", id);
                    mContext.startActivity(mIntent);
                } else {
                    Toast.makeText(mContext, "数据获取失败,请刷新后重新尝试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.issue_me_introduce_text_choose:
                if (mInfoBean.getValue() != null) {
                    //跳转到个人介绍编辑界面
                    mIntent = new Intent(mContext, Activity_JobSearch_MeIntroduce.class);
                    // Passes the current self-evaluation text and resume id so the introduce
                    // screen can prefill and save it.
                    mIntent.putExtra("data", mInfoBean.getValue().getResume().getSelf_evaluate());
                    mIntent.putExtra("id", mId);
                    mContext.startActivity(mIntent);
                } else {
                    Toast.makeText(mContext, "数据获取失败,请刷新后重新尝试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    private void postImage() {
        ImagePickerUtil.initPicker(1);
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        // Started through the activity, so the picked image returns with IMAGE_PICKER to
        // Activity_JobSearch.
        mActivity.startActivityForResult(intent, IMAGE_PICKER);
    }

    /**
     * 压缩图片
     */
    public void setImageFile(final String path) {
        final Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Compression runs asynchronously, and the avatar changes only when the callback reports
        // success. The image loaded is the path given to this method, with userhead as both
        // placeholder and error image.
        Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (isSuccess) {
                    GlideApp.with(mContext).load(path).placeholder(R.drawable.userhead)
                            .error(R.drawable.userhead)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mJobHead);
                }
            }
        });
    }

    /**
     * 保存简历名称
     */
    public void saveResumeName() {
        mResumeName = mJobResumeName.getText().toString().trim();
        // Stored under the key setposition reads, so a typed name returns on the next bind when
        // the server resume has no name.
        SpUtils.putStrings(mContext, "IssueResumeName", mResumeName);
    }
}
