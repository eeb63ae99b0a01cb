/*
 * Shows records grouped under the keys of a LinkedHashMap: each outer row shows one key as a
 * heading and holds a nested vertical RecyclerView whose HomeRecordRVAdapter02Adapter lists that
 * key's beans. The times list copies the map's key order and is rebuilt in refreshData and again
 * on every bind, so outer position n always shows the n-th key. Each bind creates a fresh child
 * adapter and records it in adapters, which notifyAllState walks to redraw the children. A child
 * reports a position inside its own key's list, and that position is shifted into a position
 * across the whole grouped list before it reaches OnAdapterAdapterIVStateClickListener.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalRecordListBean;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class HomeRecordRVAdapter02 extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int currentItemPos=0;
    OnHomeEmplyoeeItemClickListener onHomeEmplyoeeItemClickListener;
    /**
     * The caller's map is kept by reference. Its iteration order fixes the order of the outer
     * rows, and each value must be a non-null list because both the bind and the click offset call
     * methods on it.
     */
    LinkedHashMap<String,ArrayList<PersonalRecordListBean.ValueBean.ContentBean>> map;
    /**
     * Keys of map in iteration order, so times.get(position) gives the key for an outer row.
     */
    ArrayList<String> times;
    /**
     * Child adapters created by onBindViewHolder; notifyAllState refreshes each one in this list.
     */
    private ArrayList<HomeRecordRVAdapter02Adapter> adapters;


    /**
     * times is created before refreshData runs because refreshData clears and fills it.
     */
    public HomeRecordRVAdapter02(Context context, LinkedHashMap<String,  ArrayList<PersonalRecordListBean.ValueBean.ContentBean>> map) {
        this.context = context;
        this.map=map;
        times=new ArrayList<>();
        refreshData();
    }
    public void setOnAdapterAdapterIVStateClickListener(OnAdapterAdapterIVStateClickListener onAdapterAdapterIVStateClickListener){
        this.onAdapterAdapterIVStateClickListener=onAdapterAdapterIVStateClickListener;
    }
    OnAdapterAdapterIVStateClickListener onAdapterAdapterIVStateClickListener;


    /**
     * The position passed on is the row's place in the whole list: the rows of the earlier keys
     * come first.
     */
    public interface OnAdapterAdapterIVStateClickListener {
        public void adapterAdapterIVStateClick(int adapterPos);
    }

    /**
     * Copies the map's keys into times in order and starts a new adapters list, which drops the
     * child adapters tracked so far; notifyAllState reaches none of them until rows are bound
     * again.
     */
    public void refreshData() {
        // When PatchProxy.isSupport reports a redirect for this method, the call is handed to
        // accessDispatch and the body is skipped; the same guard opens each method here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1355, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1355, new Class[0], Void.TYPE);
            return;
        }

        Set<String> strings = map.keySet();
        times.clear();

        for (String s : strings) {
            times.add(s);
        }

        adapters=new ArrayList<>();

    }

    public void setOnHomeEmplyoeeItemClickListener(OnHomeEmplyoeeItemClickListener listener){
        this.onHomeEmplyoeeItemClickListener=listener;
    }

    public interface OnHomeEmplyoeeItemClickListener {
        public void onHomeEmplyoeeItemClick(int adapterPos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1356, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1356, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }

        // Every outer row uses item_recycler, which must contain the tv_time and rv_item views
        // that HomeRecordTimeHolder looks up.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recycler, parent, false);

        HomeRecordTimeHolder timeHolder=new HomeRecordTimeHolder(inflate);
        return timeHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1357, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1357, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }


        // Keys are read again on every bind so that a change to the map since refreshData still
        // lines up positions with keys; with keys A, B, C, position 1 binds B.
        Set<String> strings = map.keySet();
        times.clear();

        for (String s : strings) {
            times.add(s);
        }
        HomeRecordTimeHolder timeHolder= (HomeRecordTimeHolder) holder;

        timeHolder.tv_time.setText(times.get(position));
        // A new layout manager is made on each bind; auto-measure lets the nested list size itself
        // to its content inside the outer row.
        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        timeHolder.rv_item.setLayoutManager(manager);
        // The inner list cannot take focus. On the next line its change animation is turned off,
        // so the range refreshes from notifyAllState repaint rows in place instead of cross-fading
        // them.
        timeHolder.rv_item.setFocusable(false);

        ((SimpleItemAnimator) timeHolder.rv_item.getItemAnimator()).setSupportsChangeAnimations(false);
        String s = times.get(position);

        // The bean list for this key is handed to the child adapter as the same list. Selection
        // flags that the child flips are therefore written into the beans this map holds.
        ArrayList<PersonalRecordListBean.ValueBean.ContentBean> contentBeen = map.get(s);

        HomeRecordRVAdapter02Adapter adapter=new HomeRecordRVAdapter02Adapter(context,contentBeen);

        // The holder may be recycled from another key, so its previous child adapter is removed
        // from adapters before the new one is set; this keeps only adapters attached to bound
        // rows. On a first bind getAdapter() is null and nothing is removed.
        adapters.remove(timeHolder.rv_item.getAdapter());
        timeHolder.rv_item.setAdapter(adapter);

        adapters.add(adapter);

        // Child positions start at zero in each group; the listener below adds the sizes of the
        // earlier groups to them.
        adapter.setOnIVStateClickListener(new HomeRecordRVAdapter02Adapter.OnIVStateClickListener() {
            @Override
            public void iVStateClick(int childPosition) {
                if (PatchProxy.isSupport(new Object[]{new Integer(childPosition)}, this, changeQuickRedirect, false, 1360, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(childPosition)}, this, changeQuickRedirect, false, 1360, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }

                // No offset is computed and nothing is reported when no outer listener is set.
                if (onAdapterAdapterIVStateClickListener!=null){
                    // Worked example: with keys A (3 beans), B (2) and C (4), tapping child 1
                    // under C sums 3 + 2 = 5 and reports 6.
                    int before = 0;
                    // indexOf looks up the key captured at bind time in times as rebuilt by the
                    // latest bind, so the offset follows the current key order.
                    for (String time : times.subList(0, times.indexOf(s))) {
                        before += map.get(time).size();
                    }
                    onAdapterAdapterIVStateClickListener.adapterAdapterIVStateClick(before + childPosition);
                }
            }
        });

    }

    /**
     * Asks every tracked child adapter to rebind all of its rows, so icons and their visibility
     * are read again from the beans; the outer rows themselves are not rebound.
     */
    public void notifyAllState(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1358, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1358, new Class[0], Void.TYPE);
            return;
        }

        for (HomeRecordRVAdapter02Adapter adapter : adapters) {
            adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        }

    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1359, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1359, new Class[0], Integer.TYPE)).intValue();
        }

        // One outer row per key, not per bean.
        return map.size();
    }

    class HomeRecordItemHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        TextView tv_title;
        TextView tv_read;
        TextView tv_time;

        public HomeRecordItemHolder(View itemView) {
            super(itemView);

            iv_img=(ImageView)itemView.findViewById(R.id.iv_img);
            tv_title=(TextView) itemView.findViewById(R.id.tv_title);
            tv_read=(TextView) itemView.findViewById(R.id.tv_read);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);

        }
    }
    class HomeRecordTimeHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        RecyclerView rv_item;

        public HomeRecordTimeHolder(View itemView) {
            super(itemView);

            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            rv_item=(RecyclerView) itemView.findViewById(R.id.rv_item);
        }
    }
}
