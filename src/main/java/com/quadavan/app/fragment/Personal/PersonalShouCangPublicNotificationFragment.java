/*
 * Shows the signed-in user's collected announcements in a paged, pull-to-refresh list and lets
 * them be multi-selected and deleted on the server. onCreateView builds the widgets and list,
 * wires the item, selection and delete handlers, and asks getDataFromInternet for the first page.
 * That fetch only runs once the view exists and the fragment has been reported visible through
 * setUserVisibleHint. The shared list value backs the adapter, and every handler changes it and
 * then notifies the adapter. The integer currentState picks which of the loading, list, empty or
 * error panels setCurrentState shows, and public showFileDelete and hideFileDelete turn selection
 * mode on and off.
 */
package com.quadavan.app.fragment.Personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomePublicNotificationActivity;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangFileNotificationRVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectFileBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class PersonalShouCangPublicNotificationFragment extends Fragment {

    private static final String TAG = "HomeBidingSucessFragmen";


    /**
     * 收藏公告rv
     */
    private RecyclerView rv;
    /**
     * 收藏公告适配器
     */
    private PersonalShouCangFileNotificationRVAdapter rvAdapter;
    /**
     * 收藏公告的集合
     */
    private List<PersonalCollectFileBean.ValueBean> value;
    /**
     * 收藏公告linearLayout管理者
     */
    private MyLinearLayoutManager lm;
    private View view;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private LinearLayout ll_all;
    private ImageView iv_all;
    private TextView text_all;
    private Button btn_clear;
    private Button btn_delete;

    /**
     * Page number sent as startnum: reset to 1 on refresh, raised by one per load-more, and
     * lowered again when a load-more gets an error code or a network error, e.g. 1 becomes 2 and
     * then falls back to 1.
     */
    private int currentNum = 1;
    /**
     * Page size sent as endnum with every list request, so each page asks for 20 items.
     */
    private int everyCount = 20;
    private String id;
    private int intId;
    /**
     * isViewCreated and isVisiable together gate getDataFromInternet; a request is only sent when
     * both are true.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    /**
     * Chooses the panel shown by setCurrentState: 0 loading, 1 list, 2 empty, 3 error, 4 list
     * without ending the refresh animation.
     */
    private int currentState = 0;
    /**
     * True when every item is selected; the select-all handlers flip it and the per-item handler
     * recomputes it after each toggle.
     */
    private boolean allState = false;
    private SmartRefreshLayout srl;
    private SharedPreferences sp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if the fragment's view is created again,
        // but the widgets, list and adapter below are rebuilt on every call, so the list always
        // starts empty.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_shoucang, null);

            isViewCreated = true;
        }

        isFirst = true;


        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);


        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        iv_all = (ImageView) view.findViewById(R.id.iv_all);
        text_all = (TextView) view.findViewById(R.id.text_all);
        btn_clear = (Button) view.findViewById(R.id.btn_clear);
        btn_delete = (Button) view.findViewById(R.id.btn_delete);


        // The preference file supplies the user id that each list request sends as userid; 0 is
        // sent when no id is stored.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);


        rv = (RecyclerView) view.findViewById(R.id.rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);

        value = new ArrayList<PersonalCollectFileBean.ValueBean>();

        rvAdapter = new PersonalShouCangFileNotificationRVAdapter(getActivity(), value, false);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnFileItemClickListener(new PersonalShouCangFileNotificationRVAdapter.OnFileItemClickListener() {
            @Override
            public void fileItemClick(int position) {
                // Opens the announcement detail screen, passing the tapped item's getId() value as
                // the "id" extra.
                Intent intent = new Intent(getActivity(), HomePublicNotificationActivity.class);
                intent.putExtra("id", value.get(position).getId());
                startActivity(intent);
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every item whose selection flag is set and sends their getIds() values
                // in one request; with nothing selected an empty ids string is sent.
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                List<PersonalCollectFileBean.ValueBean> curr = new ArrayList<>();
                String total = "";
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectFileBean.ValueBean valueBean = value.get(i);
                    if (valueBean.isCurrentSelectState()) {
                        curr.add(valueBean);
                    }
                }
                // Joins the ids with commas and no trailing comma, e.g. selected ids 5, 9 and 12
                // give "5,9,12".
                for (int i = 0; i < curr.size(); i++) {
                    PersonalCollectFileBean.ValueBean valueBean = curr.get(i);
                    if (i == curr.size() - 1) {
                        total = total + valueBean.getIds();
                    } else {
                        total = total + valueBean.getIds() + ",";
                    }
                }
                Log.e(TAG, "onClick:=>" + total);
                String url = "http://api.appserver.example//Announcement/deleteannouncemenecollectiblebyids.action";
                HttpParams params = new HttpParams();
                params.put("ids", total);
                netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        if (response != null) {
                            String json = response.body();
                            try {
                                JSONObject jo = new JSONObject(json);
                                String code = jo.getString("code");
                                // A code other than "01" shows the server message and leaves the
                                // list and selection mode untouched.
                                if (!"01".equals(code)) {
                                    Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // On success the select-all bar is hidden, the deleted items are
                                // removed, and every remaining item leaves selection mode with its
                                // selection cleared.
                                ll_all.setVisibility(View.GONE);
                                value.removeAll(curr);
                                for (int i = 0; i < value.size(); i++) {
                                    PersonalCollectFileBean.ValueBean valueBean = value.get(i);
                                    valueBean.setNeedShow(false);
                                    valueBean.setCurrentSelectState(false);
                                }
                                // Deleting the last item switches to the empty panel instead of
                                // showing an empty list.
                                if (value.size() == 0) {
                                    currentState = 2;
                                    setCurrentState();
                                }
                                rvAdapter.notifyDataSetChanged();
                                // getActivity() returns null once the fragment is detached, so the
                                // host is only told to update its text and pager state while
                                // attached.
                                PersonalShouCangActivity activity = (PersonalShouCangActivity) getActivity();
                                if (activity != null) {
                                    activity.changeText();
                                    activity.setVpState(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void myError(Response<String> response) {

                    }
                });
            }
        });

        rvAdapter.setOnStateClickListener(new PersonalShouCangFileNotificationRVAdapter.OnStateClickListener() {
            @Override
            public void stateClick(int position) {
                // Toggles the tapped item, then recomputes allState: the scan stops at the first
                // unselected item and shows the unselected icon; only if none is found is the
                // select icon shown.
                PersonalCollectFileBean.ValueBean valueBean = value.get(position);
                valueBean.setCurrentSelectState(!valueBean.isCurrentSelectState());
                rvAdapter.notifyItemChanged(position);
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectFileBean.ValueBean valueBean1 = value.get(i);
                    if (!valueBean1.isCurrentSelectState()) {
                        iv_all.setImageResource(R.drawable.weixuanz);
                        allState = false;
                        return;
                    }
                }
                iv_all.setImageResource(R.drawable.select);
                allState = true;
            }
        });

        text_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every item to the opposite of allState before flipping it, so from false
                // all items become selected and the icon turns to select; a second tap clears them
                // all.
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectFileBean.ValueBean valueBean = value.get(i);
                    valueBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0, value.size());
                allState = !allState;
                iv_all.setImageResource(allState ? R.drawable.select : R.drawable.weixuanz);
            }
        });
        // Same toggle as the text label, so tapping either the icon or the text selects or clears
        // all.
        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectFileBean.ValueBean valueBean = value.get(i);
                    valueBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0, value.size());
                allState = !allState;
                iv_all.setImageResource(allState ? R.drawable.select : R.drawable.weixuanz);
            }
        });

        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);

        // Shows the loading panel first; getDataFromInternet then replaces it with the list, empty
        // or error panel once a response arrives.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left,
                                       int top,
                                       int right,
                                       int bottom,
                                       int oldLeft,
                                       int oldTop,
                                       int oldRight,
                                       int oldBottom
            ) {
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Pull-to-refresh reloads from page 1 and replaces the list contents.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getDataFromInternet(0);

            }
        });
        // Load-more requests the next page and appends it to the list.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getDataFromInternet(1);
            }
        });
        return view;
    }

    /**
     * Enters selection mode by showing the select-all bar and setting needShow on every item, then
     * rebinding all rows.
     */
    public void showFileDelete() {
        ll_all.setVisibility(View.VISIBLE);
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectFileBean.ValueBean valueBean = value.get(i);
            valueBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    /**
     * Leaves selection mode by hiding the bar and clearing needShow on every item; selection flags
     * are left as they are.
     */
    public void hideFileDelete() {
        ll_all.setVisibility(View.GONE);
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectFileBean.ValueBean valueBean = value.get(i);
            valueBean.setNeedShow(false);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    /**
     * 设置当前ui的显示状态
     */
    private void setCurrentState() {
        // States 1, 2 and 3 also end the pull-to-refresh animation; state 0 loads the loading
        // drawable into iv_loading; any other value changes nothing.
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 2:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            // Same panels as state 1 but leaves the refresh animation running.
            case 4:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Paging containers call this whenever the page is shown or hidden, and it can run before
     * onCreateView, which is why getDataFromInternet checks its views for null and waits for
     * isViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        getDataFromInternet(0);
    }

    /**
     * 获取请求
     */
    private void getDataFromInternet(int LoadType) {


        // The empty and error panels are hidden on every call, even when the visibility gate below
        // stops the request.
        if (rl_no_date != null) {
            int visibility = rl_no_date.getVisibility();
            if (visibility == View.VISIBLE) {
                rl_no_date.setVisibility(View.GONE);
            }
        }
        if (rl_error != null) {
            int visibility = rl_error.getVisibility();
            if (visibility == View.VISIBLE) {
                rl_error.setVisibility(View.GONE);
            }
        }
        // Load type 0 restarts at page 1; any other value advances one page.
        if (isViewCreated && isVisiable) {
            if (LoadType == 0) {
                currentNum = 1;

            } else {
                currentNum++;
            }
            int userId = sp.getInt("id", 0);
            String nickName = sp.getString("nickName", "");

            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("userid", userId);
            params.put("startnum", currentNum);
            params.put("endnum", everyCount);


            netWorkUtil.execPost(getActivity(), params, "http://api.appserver.example//Announcement/selectannouncementbyuseridandlimit.action", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    // Any response, including one with an error code, replaces the loading panel
                    // with the list panel before the body is checked.
                    currentState = 1;
                    setCurrentState();
                    if (response != null) {
                        String json = response.body();

                        try {
                            JSONObject jo = new JSONObject(json);
                            String code = jo.getString("code");
                            // A non-"01" code shows the server message; for load-more the page
                            // number is stepped back and the footer is ended as failed so the same
                            // page can be asked for again.
                            if (!"01".equals(code)) {
                                Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                if (LoadType == 1) {
                                    currentNum--;
                                    srl.finishLoadMore(false);
                                }
                            } else {
                                PersonalCollectFileBean currentFileBean = new Gson().fromJson(json, PersonalCollectFileBean.class);
                                List<PersonalCollectFileBean.ValueBean> currentValue = currentFileBean.getValue();
                                currentState = 1;
                                setCurrentState();

                                // Refresh replaces the whole list and re-enables load-more; an
                                // empty first page shows the empty panel.
                                if (LoadType == 0) {//刷新
                                    srl.finishRefresh();
                                    srl.setNoMoreData(false);
                                    value.clear();
                                    value.addAll(currentValue);
                                    if (value.size() == 0) {
                                        currentState = 2;
                                        setCurrentState();
                                    } else {
                                        rvAdapter.notifyDataSetChanged();
                                    }
                                } else {//加载
                                    // An empty page marks the footer as having no more data;
                                    // otherwise only the new rows are inserted, e.g. 20 existing
                                    // and 20 new items insert positions 20 to 39.
                                    if (currentValue.size() == 0) {
                                        srl.finishLoadMoreWithNoMoreData();
                                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    } else {
                                        srl.finishLoadMore();
                                        int size = value.size();
                                        value.addAll(currentValue);
                                        if (value.size() == 0) {
                                            currentState = 2;
                                            setCurrentState();
                                        } else {
                                            rvAdapter.notifyItemRangeInserted(size, currentValue.size());
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON leaves the list as it was; a pending
                            // load-more footer is ended as failed.
                            e.printStackTrace();
                            if (LoadType == 1) {
                                srl.finishLoadMore(false);
                            }
                        }
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    // A failed load-more keeps the current rows and steps the page back; a failed
                    // first load or refresh shows the error panel instead.
                    if (LoadType == 1) {
                        currentNum--;
                        srl.finishLoadMore(false);
                        return;
                    }
                    currentState = 3;
                    setCurrentState();
                }
            });

        }


    }

}
