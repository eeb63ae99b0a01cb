/*
 * Feeds a ViewPager with full-page images for the loading screen, one page per drawable resource
 * id in the list. instantiateItem inflates item_loading_vp, puts the id's image into it, adds the
 * view to the pager and returns that view as the page key. isViewFromObject matches pages by
 * identity with that key, and destroyItem removes the same view.
 */
package com.quadavan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadavan.app.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 加载页viewpager
 */
public class LoadingPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    ArrayList<Integer> ids;

    public LoadingPagerAdapter(Context context, ArrayList<Integer> ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1532, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ids.size();
        }

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key returned by instantiateItem is the page view itself, so identity is the whole
        // test.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 1533, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            // This runs only when no Robust patch takes over; the object is the view returned by
            // instantiateItem.
            container.removeView((View) object);
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 1534, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_loading_vp, null);
            ImageView iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            // Each entry is used directly as a drawable resource id; position must be below
            // ids.size().
            Integer integer = ids.get(position);
            iv_img.setImageResource(integer);
            container.addView(itemView);
            return itemView;
        }

    }
}
