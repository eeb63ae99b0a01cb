/*
 * Provides the RecyclerView adapter for a person detail screen whose list holds exactly one row, a
 * tab strip above a ViewPager. The constructor builds six page fragments and six tab titles in
 * matching order, then wraps them in a HomeConstructCompanyPersonalVPAdapter bound to the hosting
 * activity's support FragmentManager. onCreateViewHolder inflates the row, and onBindViewHolder
 * attaches that shared pager adapter and links the tabs to the pager. Each overridden method first
 * asks PatchProxy whether changeQuickRedirect handles the call, and it runs its own body only when
 * result.isSupported is false.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeConstructCommpanyPersonDetailActivity;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalBadFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalBlackFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalChangeFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalGoodFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalPerfermanceFragment;
import com.quadavan.app.fragment.Home.HomeConstructionPersonalRegistInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HomeConstructCompanyPersonalDetailRVAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflation and, in the constructor, cast to the detail activity, so it must be a
     * HomeConstructCommpanyPersonDetailActivity or construction throws ClassCastException.
     */
    private Context context;

    /**
     * Static redirect slot shared by all instances, passed to every PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeConstructCompanyPersonalDetailRVAdapter(Context context) {
        this.context = context;
        // Fragment i is shown under titles entry i, so both lists must keep the same order and
        // length when pages are added or removed.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeConstructionPersonalRegistInfoFragment());
        fragments.add(new HomeConstructionPersonalPerfermanceFragment());
        fragments.add(new HomeConstructionPersonalBadFragment());
        fragments.add(new HomeConstructionPersonalGoodFragment());
        fragments.add(new HomeConstructionPersonalBlackFragment());
        fragments.add(new HomeConstructionPersonalChangeFragment());

        ArrayList<String> titles = new ArrayList<>();
        titles.add("执业注册信息");
        titles.add("个人工程业绩");
        titles.add("不良行为");
        titles.add("良好行为");
        titles.add("黑名单记录");
        titles.add("变更记录");
        // The pager's fragments are managed by the activity's support FragmentManager, not by a
        // fragment's child manager.
        HomeConstructCommpanyPersonDetailActivity activity = (HomeConstructCommpanyPersonDetailActivity) context;
        vpAdapter = new HomeConstructCompanyPersonalVPAdapter(activity.getSupportFragmentManager(), fragments, titles);

    }

    /**
     * Created once in the constructor and reused on every bind, so rebinding the single row never
     * rebuilds the pages.
     */
    private final HomeConstructCompanyPersonalVPAdapter vpAdapter;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,viewType}, this, changeQuickRedirect, false, 1228, new Class[]{ViewGroup.class,int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder)result.result;
        } else {


        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_construct_company_personal_detail, parent, false);
        PersonalDetailHolder holder = new PersonalDetailHolder(inflate);
        return holder;
    }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder,position}, this, changeQuickRedirect, false, 1229, new Class[]{RecyclerView.ViewHolder.class,int.class}, void.class).isSupported) {
            PersonalDetailHolder detailHolder = (PersonalDetailHolder) holder;
            // Binding sets the same adapter each time, so the pager keeps the fragments built in
            // the constructor.
            detailHolder.vp_content.setAdapter(vpAdapter);
            // setupWithViewPager fills the tabs from the pager adapter's getPageTitle, giving one
            // tab per fragment.
            detailHolder.tl_real.setupWithViewPager(detailHolder.vp_content);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, which holds the whole tabbed content.
        return 1;
    }

    class PersonalDetailHolder extends RecyclerView.ViewHolder {

        TabLayout tl_real;
        ViewPager vp_content;

        public PersonalDetailHolder(View itemView) {
            super(itemView);
            tl_real = (TabLayout) itemView.findViewById(R.id.tl_real);
            vp_content = (ViewPager) itemView.findViewById(R.id.vp_content);
        }
    }

}
