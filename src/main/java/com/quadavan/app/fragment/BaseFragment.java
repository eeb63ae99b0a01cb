/*
 * Abstract base for fragments that show one vertical RecyclerView inside a SmartRefreshLayout
 * under a title. onCreateView inflates the shared layout and looks up its views through initID. It
 * then asks the subclass, through the abstract methods, for the title text, the adapter and
 * whether pull-down refresh and pull-up load-more are on. Those answers are read once per view
 * creation. The loading, error and empty panels are only found here, not toggled; subclasses reach
 * them and the list through the getters.
 */
package com.quadavan.app.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseFragment extends Fragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout mBaseRl;
    private TextView mBaseTitle;
    private RelativeLayout mBaseNodate, mBaseError;
    private RecyclerView mBaseRv;
    private MyLinearLayoutManager mLayoutManager;
    private ImageView mBaseLoading;
    private SmartRefreshLayout mBasereflash;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // When an installed Robust patch reports isSupported, its result is returned and the rest
        // of the method is skipped; the same pattern guards every method below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1699, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }


        // Inflated with a null parent, so the container argument is unused and the root's layout_*
        // attributes are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base, null);

        // Must run before the next lines, because it fills mBaseRv and mBasereflash, which they
        // dereference; it also calls setBaseTitle(), so subclasses must answer before their own
        // view exists.
        initID(view);
        //创建对象
        mLayoutManager = new MyLinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBaseRv.setLayoutManager(mLayoutManager);
        RecyclerView.Adapter baseAdapter = setBaseAdapter(getActivity());
        mBaseRv.setAdapter(baseAdapter);

        // The flags are read only here; a later change in what the subclass returns has no effect
        // unless set again through getBasereflash().
        mBasereflash.setEnableRefresh(setEnableRefresh());
        mBasereflash.setEnableLoadMore(setEnableLoadMore());
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1700, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            super.onHiddenChanged(hidden);
            // 如果不被隐藏
            if (!hidden) {
                // Runs only when the fragment becomes visible, not when it is hidden.
                StatusBarUtils.setTransparent(getActivity(), true, true);
            }
        }
    }

    public abstract RecyclerView.Adapter setBaseAdapter(Activity activity);

    //设置上拉
    public abstract boolean setEnableLoadMore();

    //设置下拉
    public abstract boolean setEnableRefresh();

    //设置标题文字
    public abstract String setBaseTitle();

    /**
     * Fills the view fields from the inflated layout; without it every getter returns null.
     */
    private void initID(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1701, new Class[]{View.class}, Void.TYPE).isSupported) {
            mBaseRv = (RecyclerView) view.findViewById(R.id.base_rv);
            mBaseRl = (RelativeLayout) view.findViewById(R.id.base_rl);
            mBaseTitle = (TextView) view.findViewById(R.id.base_title);
            mBasereflash = (SmartRefreshLayout) view.findViewById(R.id.base_refresh);
            mBaseLoading = (ImageView) view.findViewById(R.id.base_loading);
            mBaseError = (RelativeLayout) view.findViewById(R.id.base_error);
            mBaseNodate = (RelativeLayout) view.findViewById(R.id.base_nodate);
            //设置标题文字
            mBaseTitle.setText(setBaseTitle());
            //关闭条目变化动画
            ((SimpleItemAnimator) mBaseRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    public RecyclerView getBaseRv() {
        return mBaseRv;
    }

    /**
     * The setters here and below replace only the stored field; the view tree and the
     * RecyclerView's own adapter and layout manager stay as built in onCreateView.
     */
    public void setBaseRv(RecyclerView baseRv) {
        mBaseRv = baseRv;
    }

    public TextView getBaseTitle() {
        return mBaseTitle;
    }

    public void setBaseTitle(TextView baseTitle) {
        mBaseTitle = baseTitle;
    }

    public ImageView getBaseLoading() {
        return mBaseLoading;
    }

    public void setBaseLoading(ImageView baseLoading) {
        mBaseLoading = baseLoading;
    }

    public RelativeLayout getBaseError() {
        return mBaseError;
    }

    public void setBaseError(RelativeLayout baseError) {
        mBaseError = baseError;
    }

    public RelativeLayout getBaseNodate() {
        return mBaseNodate;
    }

    public void setBaseNodate(RelativeLayout baseNodate) {
        mBaseNodate = baseNodate;
    }

    public MyLinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void setLayoutManager(MyLinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public SmartRefreshLayout getBasereflash() {
        return mBasereflash;
    }
}
