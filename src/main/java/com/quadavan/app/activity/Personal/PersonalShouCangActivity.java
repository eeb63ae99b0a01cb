/*
 * Shows the user's saved items in nine tabbed fragment pages and lets one page at a time switch
 * into a delete mode. The tv_save label works as the mode flag: in "管理" a click calls
 * showFileDelete on the fragment for the current page, locks pager swiping and changes the label
 * to "保存"; the next click calls hideFileDelete, unlocks swiping and restores "管理". Leaving a tab
 * while in delete mode performs that second click, and selecting a tab resets the label.
 * changeText and setVpState let other code reset the label and lock or unlock swiping directly.
 */
package com.quadavan.app.activity.Personal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeShouCangVPAdapter;
import com.quadavan.app.bean.personal.PersonalCollectGiveBean;
import com.quadavan.app.fragment.Personal.PersonalShouCangCommication02Fragment;
import com.quadavan.app.fragment.Personal.PersonalShouCangCooperationFragment;
import com.quadavan.app.fragment.Personal.PersonalShouCangFileNotificationFragment;
import com.quadavan.app.fragment.Personal.PersonalShouCangPublicNotificationFragment02;
import com.quadavan.app.fragment.Personal.PersonalShouCangRecruitmentFragment;
import com.quadavan.app.fragment.Personal.PersonalShouCangRecuitmentFragment;
import com.quadavan.app.fragment.Personal.PersonalShouCangResumeFragment;
import com.quadavan.app.fragment.Personal.PersonalShouCangTeach02Fragment;
import com.quadavan.app.view.NoScrollViewPager;
import com.quadavan.app.zht.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 类：PersonalShouCangActivity
 * 包名：com.quadavan.app.activity.Personal
 * 描述: [个人收藏页面]
 */
public class PersonalShouCangActivity extends AppCompatActivity {
    private ImageView iv_back;
    private TextView tv_save;
    private TabLayout tl_real;
    /**
     * Pager whose swiping is switched off with setNoScroll(true) while a page is in delete mode.
     */
    private NoScrollViewPager vp_content;
    private HomeShouCangVPAdapter vpAdapter;
    private ArrayList<String>titles;
    private ArrayList<PersonalCollectGiveBean>giveBeens;
    private ArrayList<Fragment>fragments;
    private PersonalShouCangPublicNotificationFragment02 personalShouCangPublicNotificationFragment;
    /**
     * Same fragment class as the next field; only this instance gets the "from" argument of "0",
     * which is how the two pages are told apart.
     */
    private PersonalShouCangFileNotificationFragment hangyezixun;
    private PersonalShouCangFileNotificationFragment personalShouCangFileNotificationFragment;
    private PersonalShouCangRecuitmentFragment personalShouCangRecuitmentFragment;
    private PersonalShouCangResumeFragment personalShouCangResumeFragment;
    private PersonalShouCangCommication02Fragment personalShouCangCommicationFragment;
    private PersonalShouCangRecruitmentFragment recruitmentFragment;
    private PersonalShouCangTeach02Fragment teachFragment;
    private PersonalShouCangCooperationFragment cangCooperationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_shou_cang);
        //沉浸式状态栏
        StatusBarUtils.setTransparent(this, true, true);

        tv_save = (TextView)findViewById(R.id.tv_save);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 给各个fragment设置管理功能
                String info=tv_save.getText().toString();
                if("管理".equals(info)){
                    // Page 0 is hangyezixun; every later page is shifted down by one to choose
                    // among the other eight fragments.
                    int cur=vp_content.getCurrentItem();
                    if(cur==0){
                        hangyezixun.showFileDelete();
                        vp_content.setNoScroll(true);
                        tv_save.setText("保存");
                    }else {
                        // Example: page 3 gives cur 2, so personalShouCangRecuitmentFragment shows
                        // its delete controls, and page 8 gives cur 7, which is
                        // cangCooperationFragment.
                        cur--;
                        if(cur==0){
                            personalShouCangFileNotificationFragment.showFileDelete();
                        }else if(cur==1){
                            personalShouCangPublicNotificationFragment.showFileDelete();
                        }else if(cur==2){
                            personalShouCangRecuitmentFragment.showFileDelete();
                        }else if(cur==3){
                            personalShouCangResumeFragment.showFileDelete();
                        }else if(cur==4){
                            personalShouCangCommicationFragment.showFileDelete();
                        }else if(cur==5){
                            teachFragment.showFileDelete();
                        }else if(cur==6){
                            recruitmentFragment.showFileDelete();
                        }else if(cur==7){
                            cangCooperationFragment.showFileDelete();
                        }
                        vp_content.setNoScroll(true);
                        tv_save.setText("保存");
                    }
                }else {
                    // Mirrors the branch above with the same page-to-fragment mapping, hiding
                    // delete controls and unlocking swiping.
                    int cur=vp_content.getCurrentItem();
                    if(cur==0){
                        hangyezixun.hideFileDelete();
                        vp_content.setNoScroll(false);
                        tv_save.setText("管理");
                    }else {
                        cur--;
                        if(cur==0){
                            personalShouCangFileNotificationFragment.hideFileDelete();
                        }else if(cur==1){
                            personalShouCangPublicNotificationFragment.hideFileDelete();
                        }else if(cur==2){
                            personalShouCangRecuitmentFragment.hideFileDelete();
                        }else if(cur==3){
                            personalShouCangResumeFragment.hideFileDelete();
                        }else if(cur==4){
                            personalShouCangCommicationFragment.hideFileDelete();
                        }else if(cur==5){
                            teachFragment.hideFileDelete();
                        }else if(cur==6){
                            recruitmentFragment.hideFileDelete();
                        }else if(cur==7){
                            cangCooperationFragment.hideFileDelete();
                        }
                        vp_content.setNoScroll(false);
                        tv_save.setText("管理");

                    }

                }

            }
        });

        tl_real = (TabLayout) findViewById(R.id.tl_real);
        // This listener only fires on later tab changes, after vp_content has been assigned below.
        tl_real.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any newly selected page starts out of delete mode, so the button offers "管理".
                tv_save.setText("管理");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab while the label reads "保存" runs the click handler's exit branch,
                // so delete mode is hidden and swiping is unlocked rather than left switched on.
                if("保存".equals(tv_save.getText().toString())){
                    tv_save.performClick();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vp_content = (NoScrollViewPager) findViewById(R.id.vp_content);
        titles=new ArrayList<>();
        giveBeens=new ArrayList<>();
        fragments=new ArrayList<>();
        // Arguments must be set before the fragment is attached by the pager's adapter.
        hangyezixun = new PersonalShouCangFileNotificationFragment();
        Bundle bundle=new Bundle();
        bundle.putString("from","0");//行业资讯
        hangyezixun.setArguments(bundle);
        personalShouCangFileNotificationFragment = new PersonalShouCangFileNotificationFragment();
        personalShouCangPublicNotificationFragment = new PersonalShouCangPublicNotificationFragment02();
        personalShouCangRecuitmentFragment = new PersonalShouCangRecuitmentFragment();
        personalShouCangResumeFragment = new PersonalShouCangResumeFragment();
        personalShouCangCommicationFragment = new PersonalShouCangCommication02Fragment();
        teachFragment = new PersonalShouCangTeach02Fragment();
        recruitmentFragment = new PersonalShouCangRecruitmentFragment();
        cangCooperationFragment = new PersonalShouCangCooperationFragment();

        // The manage handler maps page numbers to fragments in exactly this order, so this list
        // and those checks must change together.
        fragments.add(hangyezixun);
        fragments.add(personalShouCangFileNotificationFragment);
        fragments.add(personalShouCangPublicNotificationFragment);
        fragments.add(personalShouCangRecuitmentFragment);
        fragments.add(personalShouCangResumeFragment);
        fragments.add(personalShouCangCommicationFragment);
        fragments.add(teachFragment);
        fragments.add(recruitmentFragment);
        fragments.add(cangCooperationFragment);

        // One title per fragment, nine of each, added in the same order as the fragment list.
        titles.add("行业资讯");
        titles.add("文件通知");
        titles.add("公示公告");
        titles.add("企业招聘");
        titles.add("人才求职");
        titles.add("互动交流");
        titles.add("教育培训");
        titles.add("企业收藏");
        titles.add("商务合作");
        vpAdapter=new HomeShouCangVPAdapter(getSupportFragmentManager(),fragments,titles);
        vp_content.setAdapter(vpAdapter);
        // Called after the adapter is set so the tabs are built from the pager's pages and stay in
        // sync with it.
        tl_real.setupWithViewPager(vp_content);

    }

    /**
     * 将此界面上的文字重置为“管理”
     */
    public void changeText(){
        // Sets only the label, so the next click enters delete mode; it neither hides a fragment's
        // delete controls nor unlocks swiping.
        tv_save.setText("管理");
    }

    /**
     * 设置vp能否滑动
     * @param b true 时禁止滑动
     */
    public void setVpState(boolean b){
        // Passing true blocks swiping between pages, the same effect as entering delete mode
        // through the manage button.
        vp_content.setNoScroll(b);
    }
}
