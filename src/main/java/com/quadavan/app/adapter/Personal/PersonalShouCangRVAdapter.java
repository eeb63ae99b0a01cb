/*
 * Feeds a RecyclerView a fixed ten rows, each inflated from the item_personal_shoucang02 layout
 * with nothing bound into it. Row creation first lets the Robust patch proxy supply a holder, and
 * inflates the layout itself only when the proxy reports no support.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadavan.app.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PersonalShouCangRVAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every instance; each PatchProxy call in the class consults it to decide whether
     * the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    public PersonalShouCangRVAdapter(Context context) {
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect, false, 1667, new Class[]{ViewGroup.class,int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_shoucang02,parent,false);
        PersonalShouCangHolder infoHolder=new PersonalShouCangHolder(view);
        return infoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is constant and no data list backs the adapter, so the list always shows ten
        // rows, all with the layout exactly as inflated.
        return 10;

    }

    class PersonalShouCangHolder extends RecyclerView.ViewHolder{

        public PersonalShouCangHolder(View itemView) {
            super(itemView);
        }
    }
}
