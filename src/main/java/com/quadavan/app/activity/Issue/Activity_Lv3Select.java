/*
 * Shows a three-column selection screen, with left, centre and right lists, each in a vertical
 * LinearLayoutManager with its own adapter. The adapters are chained from right to left: the
 * centre adapter receives the right one, the left adapter receives the centre one, and the right
 * adapter is given the save TextView. Only the back arrow gets a listener here, and it closes the
 * screen.
 */
package com.quadavan.app.activity.Issue;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Issue.Adapter_Lv3Select1;
import com.quadavan.app.adapter.Issue.Adapter_Lv3Select2;
import com.quadavan.app.adapter.Issue.Adapter_Lv3Select3;
import com.quadavan.app.zht.utils.StatusBarUtils;

public class Activity_Lv3Select extends AppCompatActivity {

    private ImageView mSelectGoback;
    private TextView mSelectTitle;
    private TextView mSelectSave;
    private RecyclerView mSelectLeft;
    private RecyclerView mSelectCenter;
    private RecyclerView mSelectRight;
    /**
     * The three adapters are assigned only in initAdapter, in the order 3, 2, 1.
     */
    private Adapter_Lv3Select1 mAdapter1;
    private Adapter_Lv3Select2 mAdapter2;
    private Adapter_Lv3Select3 mAdapter3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__lv3_select);
        StatusBarUtils.setTransparent(this,true,true);
        mSelectGoback = (ImageView) findViewById(R.id.select_goback);
        mSelectTitle = (TextView) findViewById(R.id.select_title);
        mSelectSave = (TextView) findViewById(R.id.select_save);
        mSelectLeft = (RecyclerView) findViewById(R.id.select_left);
        mSelectCenter = (RecyclerView) findViewById(R.id.select_center);
        mSelectRight = (RecyclerView) findViewById(R.id.select_right);
        mSelectGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after all views are found, because initAdapter uses the three RecyclerViews and
        // the save view.
        initAdapter();
    }

    private void initAdapter() {
        // Built first because Adapter_Lv3Select2 needs it; it also receives the save TextView.
        mAdapter3 = new Adapter_Lv3Select3(this,mSelectSave);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        mSelectRight.setLayoutManager(layoutManager3);
        mSelectRight.setAdapter(mAdapter3);

        // Must exist before mAdapter1, whose constructor takes it.
        mAdapter2 = new Adapter_Lv3Select2(this,mAdapter3);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mSelectCenter.setLayoutManager(layoutManager2);
        mSelectCenter.setAdapter(mAdapter2);

        // The left adapter is created last, once both adapters it chains to are set up.
        mAdapter1 = new Adapter_Lv3Select1(this,mAdapter2);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mSelectLeft.setLayoutManager(layoutManager1);
        mSelectLeft.setAdapter(mAdapter1);
    }
}
