/*
 * Edits the resume's self-introduction: the text and resume id given at construction or via
 * setContent are shown by setposition, and the host activity's save button posts the edited text
 * as self_evaluate with that id. A "code" of "1" in the reply closes the activity; other replies
 * or errors only show a toast.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_JobSearch_MeIntroduce;
import com.quadavan.app.util.NetWorkUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Viewholder_JobSearch_MeIntroduce extends RecyclerView.ViewHolder {

    private EditText mJobInfoInput;
    /**
     * 初始内容
     */
    private String mContent = "";
    /**
     * 简历id
     */
    private String mId = "";

    /**
     * The context must be an Activity_JobSearch_MeIntroduce or the cast in the constructor throws
     * ClassCastException.
     */
    private Activity_JobSearch_MeIntroduce mActivity;
    private Context mContext;
    public Viewholder_JobSearch_MeIntroduce(final Context context, String content, String id, View itemView) {
        super(itemView);
        mContext = context;
        mActivity = (Activity_JobSearch_MeIntroduce) mContext;
        mContent = content;
        mId = id;

        mJobInfoInput = (EditText) itemView.findViewById(R.id.issue_job_input);
        // The save button belongs to the activity; this replaces any listener set on it earlier.
        mActivity.getBaseSave().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveIntro();
            }
        });

    }

    private void saveIntro() {
        // Without a resume id the server cannot tell which resume to update, so nothing is sent.
        if (mId == null || "".equals(mId)){
            Toast.makeText(mContext,"保存失败", Toast.LENGTH_SHORT).show();
            return;

        }
        //个人介绍
        mContent = mJobInfoInput.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)){
            Toast.makeText(mContext,"个人介绍不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mContext,"保存中...",Toast.LENGTH_SHORT).show();

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        // Only self_evaluate and id are sent, so the server is asked to change just the
        // introduction.
        httpParams.put("self_evaluate",mContent);
        httpParams.put("id",mId);
        netWorkUtil.execPost(mContext, httpParams, "http://api.jobapp.example//update.resume", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response==null){
                    return;
                }
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    // A "code" of "1" means saved and closes the screen; any other code leaves the
                    // text in place for another try.
                    if ("1".equals(code)) {
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        mActivity.finish();
                    } else {
                        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only updates the fields; the input shows the new text after the next setposition call.
     */
    public void setContent(String content, String id) {
        mContent = content;
        mId = id;
    }

    /**
     * Writes mContent into the input; the position argument is not read.
     */
    public void setposition(int posotion) {
        if (mContent != null || !"".equals(mContent)) {
            mJobInfoInput.setText(mContent);
        }
    }
}
