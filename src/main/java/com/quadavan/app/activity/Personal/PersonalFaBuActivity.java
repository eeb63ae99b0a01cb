/*
 * Shows the user's published content as five fragment pages in a ViewPager, with a TabLayout
 * linked to the pager and a publish button that works only on the second and third pages. The page
 * listener stores the selected index in currentPos. The publish click reads that index to pick an
 * editor activity and a request code: 200 for index 1 and 300 for index 2. When an editor returns,
 * onActivityResult maps the request code back to the matching fragment and calls its refreshData.
 * The fragment order, the index checks and the request codes therefore have to stay in step.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_InfoIssue;
import com.quadavan.app.activity.Issue.Activity_JobSearch;
import com.quadavan.app.adapter.Home.HomeFaBuVPAdapter;
import com.quadavan.app.fragment.Personal.PersonalBussinessInfoFragment;
import com.quadavan.app.fragment.Personal.PersonalComminityInfoFragment;
import com.quadavan.app.fragment.Personal.PersonalCompanyInfoFragment;
import com.quadavan.app.fragment.Personal.PersonalResumeInfoFragment;
import com.quadavan.app.fragment.Personal.PersonalRetruimentInfoFragment;
import com.quadavan.app.zht.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 发布详情页面
 *
 */
public class PersonalFaBuActivity extends AppCompatActivity {
    private TabLayout tl_real;
    private ArrayList<String> titles;
    private HomeFaBuVPAdapter vpAdapter;
    private ArrayList<Fragment> fragments;
    private ImageView iv_publish;
    /**
     * Index of the selected page, written only by onPageSelected. It starts at 0, so the publish
     * click does nothing until the user moves to page 1 or 2.
     */
    private int currentPos = 0;
    private ViewPager vp_content;
    private ImageView iv_back;
    /**
     * Unlike the other three pages, these two fragments are kept in fields so that
     * onActivityResult can ask them to reload after their editor closes.
     */
    private PersonalResumeInfoFragment personalResumeInfoFragment;  //简历的页面
    private PersonalCompanyInfoFragment personalCompanyInfoFragment;  //企业信息的页面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_fa_bu);
        StatusBarUtils.setTransparent(this, true, true);
        tl_real = (TabLayout) findViewById(R.id.tl_real);
        iv_publish = (ImageView) findViewById(R.id.iv_publish);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 2 opens Activity_InfoIssue under code 300 and index 1 opens
                // Activity_JobSearch under code 200. Any other index falls through with no action.
                if (currentPos == 2) {
                    Intent intent = new Intent(PersonalFaBuActivity.this, Activity_InfoIssue.class);
                    startActivityForResult(intent, 300);
                } else if (currentPos == 1) {
                    Intent intent = new Intent(PersonalFaBuActivity.this, Activity_JobSearch.class);
                    startActivityForResult(intent, 200);
                }
            }
        });

        vp_content = (ViewPager) findViewById(R.id.vp_content);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Insertion order fixes each page's index. The resume fragment must stay at 1 and the
        // company fragment at 2, because those are the indices the publish click and the
        // visibility check test.
        fragments.add(new PersonalRetruimentInfoFragment());
        personalResumeInfoFragment = new PersonalResumeInfoFragment();
        fragments.add(personalResumeInfoFragment);
        personalCompanyInfoFragment = new PersonalCompanyInfoFragment();
        fragments.add(personalCompanyInfoFragment);
        fragments.add(new PersonalComminityInfoFragment());
        fragments.add(new PersonalBussinessInfoFragment());
        // Titles pair with fragments by position, so both lists need the same length and order.
        titles.add("招聘信息");
        titles.add("我的简历");
        titles.add("企业信息");
        titles.add("互动交流");
        titles.add("商务合作");

        vpAdapter = new HomeFaBuVPAdapter(getSupportFragmentManager(), fragments, titles);
        vp_content.setAdapter(vpAdapter);
        // Links the tab strip to the pager, so tapping a tab or swiping keeps the two in step.
        tl_real.setupWithViewPager(vp_content);

        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                // The button is shown only where the click handler has a target. INVISIBLE rather
                // than GONE keeps its space in the layout, so the toolbar does not shift between
                // pages.
                if (currentPos == 1 || currentPos == 2) {
                    iv_publish.setVisibility(View.VISIBLE);
                } else {
                    iv_publish.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the fragment reloads even if the editor was closed without
        // saving. Request codes other than 200 and 300 are ignored.
        switch (requestCode) {
            case 200:
                if (personalResumeInfoFragment != null) {
                    personalResumeInfoFragment.refreshData();
                }
                break;
            case 300:
                if (personalCompanyInfoFragment != null) {
                    personalCompanyInfoFragment.refreshData();
                }
                break;
        }
    }
}
