/*
 * Lets the user type job info, keeps it in shared preferences under "JobInfoImput", and hands it
 * back to the caller. The constructor pre-fills the box with any saved text and wires the
 * activity's save button to store the trimmed text, put it into the result intent with code 300,
 * and close the screen.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_LookPeople_Input;
import com.quadavan.app.zht.utils.SpUtils;

public class ViewHolder_Input extends RecyclerView.ViewHolder {
    private Activity_LookPeople_Input mActivity;
    private EditText mJob_input;
    private String mStr;
    private Intent mIntent;
    public ViewHolder_Input(Context context, View inflate) {
        super(inflate);
        mActivity = (Activity_LookPeople_Input) context;
        mJob_input = (EditText) inflate.findViewById(R.id.issue_job_input);
        mIntent = new Intent();
        mStr = SpUtils.getStrings(mActivity, "JobInfoImput");
        if (!TextUtils.isEmpty(mStr)) {
            mJob_input.setText(mStr);
        }

        mActivity.getBaseSave().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is stored even when empty, which clears any earlier saved
                // value.
                mStr = mJob_input.getText().toString().trim();
                SpUtils.putStrings(mActivity, "JobInfoImput", mStr);
                mIntent.putExtra("JobInfoImput", mStr);
                // The result is set before finish so the caller receives code 300 and the extra.
                mActivity.setResult(300, mIntent);
                mActivity.finish();
                Toast.makeText(mActivity, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
