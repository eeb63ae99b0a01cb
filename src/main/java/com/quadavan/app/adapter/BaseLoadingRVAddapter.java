/*
 * Abstract RecyclerView adapter base that keeps a context and a list of items for subclasses,
 * which must create and bind their own view holders. The row count is the list size, or zero when
 * the list is null.
 */
package com.quadavan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class BaseLoadingRVAddapter<T> extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public List<T> list;

    public BaseLoadingRVAddapter(Context context, List<T> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // Robust patch hook: a supporting patch supplies the count; otherwise the list size is
        // used.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1112, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return list != null ? list.size() : 0;
        }
    }
}
