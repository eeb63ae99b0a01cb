/*
 * Base for screens built on a LoaderPager. onCreateView makes one pager per fragment instance
 * whose two hooks forward to the subclass's requestData and getSuccessView, and returns it as the
 * fragment's view. refreshData asks that pager to load again. Every startFragment overload funnels
 * into the five-argument one, which launches ShowActivity with the same extra keys as
 * BaseActivity.
 */
package com.quadavan.app.zht.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadavan.app.zht.ui.activity.ShowActivity;
import com.quadavan.app.zht.ui.view.LoaderPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only in onCreateView and kept afterwards, so later calls to onCreateView return the
     * same pager.
     */
    private LoaderPager mLoaderPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2869, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (mLoaderPager == null) {
            // The pager takes its Context from the parent container.
            mLoaderPager = new LoaderPager(container.getContext()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object getNetData() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2876, new Class[0], Object.class);
                    // Unless patched, the pager's data comes from the subclass's requestData.
                    return proxy.isSupported ? proxy.result : BaseFragment.this.requestData();
                }

                @Override
                public View createSuccessView() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2877, new Class[0], View.class);
                    // Unless patched, the pager's content view comes from the subclass's
                    // getSuccessView.
                    return proxy.isSupported ? (View) proxy.result : BaseFragment.this.getSuccessView();
                }

            };
        }
        return mLoaderPager;
    }

    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires onCreateView to have run first, since mLoaderPager is assigned only there.
        mLoaderPager.loadData();
    }

    /**
     * Supplies the data the pager fetches through getNetData.
     */
    public abstract Object requestData();

    /**
     * Supplies the view the pager builds through createSuccessView.
     */
    public abstract View getSuccessView();


    /**
     * 显示Fragment的方法 1个参数
     * @param cls
     */
    public void startFragment(Class<? extends BaseFragment>  cls){
        if (PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 2871, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // No arguments, action bar hidden and no up arrow.
        startFragment(cls,null,false,"",false);
    }

    public void startFragment(Class<? extends BaseFragment>  cls,String title){
        if (PatchProxy.proxy(new Object[]{cls, title}, this, changeQuickRedirect, false, 2872, new Class[]{Class.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The action bar is shown with this title, with no arguments and no up arrow.
        startFragment(cls,null,true,title,false);
    }

    public void startFragment(Class<? extends BaseFragment>  cls,Bundle bundle){
        if (PatchProxy.proxy(new Object[]{cls, bundle}, this, changeQuickRedirect, false, 2873, new Class[]{Class.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes arguments only; the action bar stays hidden.
        startFragment(cls,bundle,false,"",false);
    }

    public void startFragment(Class<? extends BaseFragment>  cls,Bundle bundle,String title){
        if (PatchProxy.proxy(new Object[]{cls, bundle, title}, this, changeQuickRedirect, false, 2874, new Class[]{Class.class, Bundle.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments plus a visible titled action bar. None of the shorter overloads turns on the
        // up arrow.
        startFragment(cls,bundle,true,title,false);
    }
    public void startFragment(Class<? extends BaseFragment>  cls,Bundle bundle,boolean isShowActionbar,String title,boolean isShowGoback){
        if (PatchProxy.proxy(new Object[]{cls, bundle, new Byte(isShowActionbar ? (byte) 1 : (byte) 0), title, new Byte(isShowGoback ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2875, new Class[]{Class.class, Bundle.class, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // getContext is null while the fragment is detached, so this must be called while
        // attached.
        Intent intent=new Intent(getContext(),ShowActivity.class);
        intent.putExtra("BUNDLE",bundle);
        intent.putExtra("CLASS_NAME", cls);
        intent.putExtra("TITLE",title);
        intent.putExtra("IS_SHOW_ACTIONBAR",isShowActionbar);
        intent.putExtra("IS_SHOW_GOBACK",isShowGoback);
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to
        // an activity.
        startActivity(intent);
    }


}
