/*
 * Shows the points detail screen: three tabs over a ViewPager, each page a
 * PersonalJiFenDetailFragment given a type argument. Fragments and titles are built in the same
 * index order and handed together to the pager adapter, so page i pairs with title i. Tabs are
 * then bound to the pager, and switching either one switches the other.
 */
package com.quadavan.app.activity.Personal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Personal.PersonalJiFenDetailVPAdapter;
import com.quadavan.app.fragment.Personal.PersonalJiFenDetailFragment;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PersonalJiFenDetailActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView tv_title;

    private TabLayout tl_head;

    private ViewPager vp_content;

    private PersonalJiFenDetailVPAdapter vpAdapter;

    private ArrayList<PersonalJiFenDetailFragment> fragments;

    private ArrayList<String> titles;

    private ImageView iv_back;

    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 914,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_ji_fen_detail);
        StatusBarUtils.setTransparent(this, true, true);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 915,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                finish();
            }
        });

        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_title.setText("积分明细");

        titles = new ArrayList<>();

        tl_head = (TabLayout) findViewById(R.id.tl_head);

        vp_content = (ViewPager) findViewById(R.id.vp_content);

        titles = new ArrayList<>();

        fragments = new ArrayList<>();

        //给每个分页传入记录类型：0全部，1收入，2支出
        for (int i = 0; i < 3; i++) {
            String type = "";
            PersonalJiFenDetailFragment fragment = new PersonalJiFenDetailFragment();

            Bundle bundle = new Bundle();
            switch (i) {
                case 0:
                    type = "0";
                    break;
                case 1:
                    type = "1";
                    break;
                case 2:
                    type = "2";
                    break;
            }
            bundle.putString("type", type);

            fragment.setArguments(bundle);

            fragments.add(fragment);
        }


        // Added in the same order as the fragments above, so each label matches the fragment at
        // the same index.
        titles.add("全部记录");
        titles.add("收入记录");
        titles.add("支出记录");

        vpAdapter = new PersonalJiFenDetailVPAdapter(getSupportFragmentManager(), fragments, titles);

        vp_content.setAdapter(vpAdapter);

        // Called after setAdapter so the tabs are built from the adapter's pages, and tab and page
        // selection stay in step.
        tl_head.setupWithViewPager(vp_content);
    }
}
