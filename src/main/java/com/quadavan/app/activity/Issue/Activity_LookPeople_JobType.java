/*
 * Shows a two-column job category picker, with each level in its own vertical RecyclerView. Both
 * backing lists start empty. The first-level adapter is given the second-level adapter as well as
 * its own list, which links the two columns. The back arrow closes the screen.
 */
package com.quadavan.app.activity.Issue;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Issue.Adapter_LookPeople_JobType1;
import com.quadavan.app.adapter.Issue.Adapter_LookPeople_JobType2;
import com.quadavan.app.bean.issue.JobTypeBean1;
import com.quadavan.app.bean.issue.JobTypeBean2;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class Activity_LookPeople_JobType extends AppCompatActivity {

    private ImageView mJobTypeGoback;
    private TextView mJobTypeTitle;
    private TextView mJobTypeSave;
    private RecyclerView mJobTypeRv1;
    private RecyclerView mJobTypeRv2;
    /**
     * Backing list for the first column, created empty in initAdapter and handed to
     * Adapter_LookPeople_JobType1.
     */
    private List<JobTypeBean1.ValueBean.ZwlxBean> mZwlxBean1;
    /**
     * Backing list for the second column, created empty in initAdapter and handed to
     * Adapter_LookPeople_JobType2.
     */
    private List<JobTypeBean2.ValueBean.ZwlxBean> mZwlxBean2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_lookpeople_jobtype);
        StatusBarUtils.setTransparent(this, true, true);
        mJobTypeGoback = (ImageView) findViewById(R.id.issue_jobtype_goback);
        mJobTypeTitle = (TextView) findViewById(R.id.issue_jobtype_title);
        mJobTypeSave = (TextView) findViewById(R.id.issue_jobtype_save);
        mJobTypeRv1 = (RecyclerView) findViewById(R.id.issue_jobtype1);
        mJobTypeRv2 = (RecyclerView) findViewById(R.id.issue_jobtype2);
        mJobTypeGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after every findViewById call, because initAdapter needs both RecyclerViews.
        initAdapter();
    }

    private void initAdapter() {
        mZwlxBean1 = new ArrayList<>();
        mZwlxBean2 = new ArrayList<>();
        // The second-level adapter is built first because the first-level adapter's constructor
        // takes it.
        Adapter_LookPeople_JobType2 adapter2 = new Adapter_LookPeople_JobType2(this, mZwlxBean2);
        MyLinearLayoutManager mLayoutManager2 = new MyLinearLayoutManager(this);
        // Each column gets its own layout manager, since a RecyclerView cannot share one with
        // another.
        mLayoutManager2.setOrientation(MyLinearLayoutManager.VERTICAL);
        mJobTypeRv2.setLayoutManager(mLayoutManager2);
        mJobTypeRv2.setAdapter(adapter2);

        // Receives adapter2 so that the first column is connected to the second-level list.
        Adapter_LookPeople_JobType1 adapter1 = new Adapter_LookPeople_JobType1(this, adapter2, mZwlxBean1);
        MyLinearLayoutManager mLayoutManager1 = new MyLinearLayoutManager(this);
        mLayoutManager1.setOrientation(MyLinearLayoutManager.VERTICAL);
        mJobTypeRv1.setLayoutManager(mLayoutManager1);
        mJobTypeRv1.setAdapter(adapter1);
    }

}
