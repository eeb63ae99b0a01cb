/*
 * Builds one page of up to three clickable entries from the fragment arguments and opens a detail
 * screen for the entry tapped. onCreateView reads three parallel lists, "ids", "names" and "imgs",
 * fills one slot per entry, and stores each entry's id as the tag of its slot layout. It keeps
 * names in a field because onClick needs it later. onClick pairs that tag with the name at the
 * same index and passes both to HomeTeachDataActivity. Both methods first defer to a Robust patch
 * when one is installed.
 */
package com.quadavan.app.fragment.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeTeachDataActivity;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HomeTeachVPFragment extends Fragment implements View.OnClickListener{
    /**
     * Set by the Robust hot-fix library when a patch is loaded; while it is null, both methods run
     * their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout ll_first;
    private LinearLayout ll_second;
    private LinearLayout ll_third;
    private TextView tv_first;
    private TextView tv_second;
    private TextView tv_third;
    private ImageView iv_first;
    private ImageView iv_second;
    private ImageView iv_third;
    private ArrayList<String> names;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If a patch reports this method as supported, its returned view is used and nothing below
        // runs.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1870, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        // Inflated without a parent, so the layout root's layout parameters are not resolved
        // against the container.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_home_teach_fragment_vp,null);
        Bundle bundle=getArguments();
        // The three lists are read by index together, so entry i of each must describe the same
        // item; the arguments must be set before the view is created.
        ArrayList<Integer> allIds= bundle.getIntegerArrayList("ids");
        names=bundle.getStringArrayList("names");
        ArrayList<String> imgs=bundle.getStringArrayList("imgs");

        ll_first=view.findViewById(R.id.ll_first);
        ll_first.setOnClickListener(this);
        ll_second=view.findViewById(R.id.ll_second);
        ll_second.setOnClickListener(this);
        ll_third=view.findViewById(R.id.ll_third);
        ll_third.setOnClickListener(this);
        iv_first=view.findViewById(R.id.iv_first);
        iv_second=view.findViewById(R.id.iv_second);
        iv_third=view.findViewById(R.id.iv_third);
        tv_first=view.findViewById(R.id.tv_first);
        tv_second=view.findViewById(R.id.tv_second);
        tv_third=view.findViewById(R.id.tv_third);

        // The slot count follows allIds only; a size other than 1, 2 or 3 matches no case and
        // leaves every slot as the layout defines it.
        switch (allIds.size()){
            case 1:
                // INVISIBLE rather than GONE keeps the unused slots' space, so the filled slots
                // keep their positions.
                ll_second.setVisibility(View.INVISIBLE);
                ll_third.setVisibility(View.INVISIBLE);

                // The tag carries the id that onClick reads back; the image path is appended to a
                // fixed base address, with placeholder and error drawables shown while loading or
                // on failure.
                ll_first.setTag(allIds.get(0));
                tv_first.setText(names.get(0));
                GlideApp.with(getActivity()).load("http://api.app.example/"+imgs.get(0)).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(iv_first);
                break;
            case 2:
                ll_third.setVisibility(View.INVISIBLE);

                ll_first.setTag(allIds.get(0));
                tv_first.setText(names.get(0));
                GlideApp.with(getActivity()).load("http://api.app.example/"+imgs.get(0)).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(iv_first);

                ll_second.setTag(allIds.get(1));
                tv_second.setText(names.get(1));
                GlideApp.with(getActivity()).load("http://api.app.example/"+imgs.get(1)).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(iv_second);
                break;
            case 3:
                ll_first.setTag(allIds.get(0));
                tv_first.setText(names.get(0));
                GlideApp.with(getActivity()).load("http://api.app.example/"+imgs.get(0)).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(iv_first);

                ll_second.setTag(allIds.get(1));
                tv_second.setText(names.get(1));
                GlideApp.with(getActivity()).load("http://api.app.example/"+imgs.get(1)).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(iv_second);

                ll_third.setTag(allIds.get(2));
                tv_third.setText(names.get(2));
                GlideApp.with(getActivity()).load("http://api.app.example/"+imgs.get(2)).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(iv_third);
                break;
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        if (changeQuickRedirect != null) {
            // As in onCreateView, a supported patch handles the click entirely.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1871, new Class[]{View.class}, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Stays empty if the clicked view is none of the three slots.
        String name="";
        switch (view.getId()){
            case R.id.ll_first:
                name=names.get(0);
                break;
            case R.id.ll_second:
                name=names.get(1);
                break;
            case R.id.ll_third:
                name=names.get(2);
                break;
        }
        // Reads the id set as this slot's tag in onCreateView, so tapping ll_second sends
        // allIds.get(1) together with names.get(1).
        int id=(Integer)view.getTag();
        // The chosen id and name reach the detail screen as the "id" and "name" extras.
        Intent intent=new Intent(getActivity(), HomeTeachDataActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("id",id);
        bundle.putString("name",name);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
