/*
 * Shows the signed-in user's saved job postings as a paged list with pull-to-refresh and
 * load-more, and lets the user select several entries and delete them. onCreateView inflates the
 * layout, builds the adapter over the shared `value` list, wires the row, checkbox, select-all and
 * delete handlers, and starts the first load. getDataFromInternet posts the user id, page number
 * and page size, then either replaces or extends `value`; currentState together with
 * setCurrentState decides which of the loading, list, empty or error panels is visible. The host
 * activity enters and leaves edit mode through showFileDelete and hideFileDelete, and deleCollect
 * posts the selected ids and removes those rows locally on success. Loads only run after the view
 * exists and while the fragment is marked visible.
 */
package com.quadavan.app.fragment.Personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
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
import com.quadavan.app.activity.Home.HomeRecruimentDetailActivity;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangRecruitmentRVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectRecruitmentBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalShouCangRecuitmentFragment extends Fragment {
    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns at once (onCreateView returns the proxied View) instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomeBidingSucessFragmen";
    private View view;
    private ImageView iv_all;
    private TextView text_all;
    private Button btn_clear;
    private Button btn_delete;
    /**
     * One-based page number sent as pageNum: reset to 1 on refresh, incremented before each
     * load-more and decremented again when that load-more fails.
     */
    private int currentNum = 1;
    /**
     * Page size sent as pageSize with every list request.
     */
    private int everyCount = 20;
    private SmartRefreshLayout srl;
    private SharedPreferences sp;
    private LinearLayout ll_all;
    private LinearLayout ll_iv_all;
    private RecyclerView rv;
    private PersonalShouCangRecruitmentRVAdapter rvAdapter;
    private MyLinearLayoutManager lm;
    /**
     * The one list the adapter renders; it is changed in place (clear, addAll, removeAll) so the
     * adapter sees changes, and each bean carries needShow for the checkbox and currentSelectState
     * for its selection.
     */
    List<PersonalCollectRecruitmentBean.ValueBean> value;
    /**
     * Becomes true only once the view has been inflated; getDataFromInternet returns early until
     * then, because setUserVisibleHint can arrive before onCreateView.
     */
    private boolean isViewCreated = false;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private ImageView iv_loading;
    /**
     * Last value handed to setUserVisibleHint; a false value blocks list requests.
     */
    private boolean isVisiable = false;
    private LinearLayout ll_normal;
    private boolean isFirst = false;
    /**
     * Panel state read by setCurrentState; the codes are documented on that method.
     */
    private int currentState = 0;
    /**
     * True only when every row is selected; it picks the select-all icon and the value the
     * select-all button flips all rows to.
     */
    private boolean allState = false;
    private String id;
    private int intId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates to PatchProxy first, returning its View when the call is supported.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2120, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The inflated view is cached in a field and inflated only once, but every call still
        // rebinds all views, replaces value with a new empty list and a new adapter, and reruns
        // the first load.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_shoucang, null);
            isViewCreated = true;
        }
        isFirst = true;
        ll_normal = view.findViewById(R.id.ll_normal);
        rl_loading = view.findViewById(R.id.rl_loading);
        iv_loading = view.findViewById(R.id.iv_loading);
        rl_error = view.findViewById(R.id.rl_error);
        rl_no_date = view.findViewById(R.id.rl_no_date);
        ll_all = view.findViewById(R.id.ll_all);
        iv_all = view.findViewById(R.id.iv_all);
        text_all = view.findViewById(R.id.text_all);
        btn_clear = view.findViewById(R.id.btn_clear);
        btn_delete = view.findViewById(R.id.btn_delete);
        ll_iv_all = (LinearLayout) view.findViewById(R.id.ll_iv_all);
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);//取消局部刷新的闪动
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(lm);
        // value must exist before the adapter is built, since the adapter is given this same list
        // reference.
        value = new ArrayList<>();
        rvAdapter = new PersonalShouCangRecruitmentRVAdapter(getActivity(), value);
        rv.setAdapter(rvAdapter);

        rvAdapter.setOnRecruitmentItemClickListener(new PersonalShouCangRecruitmentRVAdapter.OnRecruitmentItemClickListener() {
            @Override
            public void recruitmentItemClick(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2127, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HomeRecruimentDetailActivity.class);
                // The job id goes to the detail screen as a string extra under "jobid"; for
                // example, jobid 42 is sent as "42".
                int jobid = value.get(position).getJobid();
                intent.putExtra("jobid", "" + jobid);
                startActivity(intent);
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2130, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirmation dialog: the negative button only dismisses it, and the positive
                // button runs deleCollect over whatever rows are selected at that moment.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示:");
                builder.setMessage("是否要删除选中的收藏 ?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2131, new Class[]{DialogInterface.class, int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2132, new Class[]{DialogInterface.class, int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        deleCollect();
                    }
                });
                builder.show();
            }
        });
        rvAdapter.setOnStateClickListener(new PersonalShouCangRecruitmentRVAdapter.OnStateClickListener() {
            @Override
            public void stateClick(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2133, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Flips one row's selection and rebinds only that row; the loop then stops at the
                // first unselected row, so for three rows with two selected, ticking the third
                // finds none unselected and sets allState to true with the selected icon.
                PersonalCollectRecruitmentBean.ValueBean valueBean = value.get(position);
                valueBean.setCurrentSelectState(!valueBean.isCurrentSelectState());
                rvAdapter.notifyItemChanged(position);
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectRecruitmentBean.ValueBean valueBean1 = value.get(i);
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
        ll_iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2134, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every row is set to the opposite of allState, so a partial selection (allState
                // false) becomes all selected, and a full selection becomes all cleared; for
                // example, 2 of 3 selected gives all three selected.
                for (int i = 0; i < value.size(); i++) {
                    PersonalCollectRecruitmentBean.ValueBean valueBean = value.get(i);
                    valueBean.setCurrentSelectState(!allState);
                }
                // A single range change over the whole list rebinds every checkbox after the bulk
                // update.
                rvAdapter.notifyItemRangeChanged(0, value.size());

                // allState is flipped only after the rows are updated, because the loop above
                // reads its old value.
                allState = !allState;
                if (allState) {
                    iv_all.setImageResource(R.drawable.select);
                } else {
                    iv_all.setImageResource(R.drawable.weixuanz);
                }
            }
        });

        srl = view.findViewById(R.id.srl);
        // Starts on the loading panel, which getDataFromInternet replaces once a response or error
        // arrives.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 2135, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 2136, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Pull-to-refresh reloads page 1 and replaces the list (type 0); load-more requests the
        // next page and appends it (type 1).
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 2137, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 2138, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDataFromInternet(1);
            }
        });
        return view;
    }

    /**
     * Collects the selected beans, joins their collection ids with commas, and posts them with the
     * user id; only a "01" reply changes local state.
     */
    private void deleCollect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        // curr holds the selected bean objects themselves, so value.removeAll(curr) later takes
        // exactly these rows out of the list.
        final List<PersonalCollectRecruitmentBean.ValueBean> curr = new ArrayList<>();
        String total = "";
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectRecruitmentBean.ValueBean valueBean = value.get(i);
            if (valueBean.isCurrentSelectState()) {
                curr.add(valueBean);
            }
        }

        // A comma is appended after every id except the last; selected ids 7 and 9 give "7,9".
        for (int i = 0; i < curr.size(); i++) {
            PersonalCollectRecruitmentBean.ValueBean valueBean = curr.get(i);
            if (i == curr.size() - 1) {
                total += valueBean.getCollectionid();
            } else {
                total += valueBean.getCollectionid() + ",";
            }
        }
        Log.e(TAG, "onClick:=>" + total);
        // The user id comes from the preferences key "id" and defaults to 0 when it is absent.
        int userid = sp.getInt("id", 0);
        String url = "http://api.app.example//my/delete_collectionlist.action";
        HttpParams params = new HttpParams();
        params.put("collectionids", total);
        params.put("userid", userid);
        netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2139, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response leaves the list and edit mode unchanged.
                if (response == null) {
                    return;
                }
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // Any code other than "01" shows the server's msg and keeps every row,
                    // selection included.
                    if (!"01".equals(code)) {
                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Hides the select-all and delete bar, which ends edit mode after a successful
                    // delete.
                    ll_all.setVisibility(View.GONE);

                    value.removeAll(curr);
                    // The rows that remain lose their checkbox and selection, so the next edit
                    // mode starts with nothing selected.
                    for (int i = 0; i < value.size(); i++) {
                        PersonalCollectRecruitmentBean.ValueBean valueBean = value.get(i);
                        valueBean.setNeedShow(false);
                        valueBean.setCurrentSelectState(false);
                    }
                    //如果被删除了，直接查看的value的大小，就没必要重新联网了
                    if (value.size() == 0) {
                        currentState = 2;
                        setCurrentState();
                    }
                    rvAdapter.notifyDataSetChanged();
                    // getActivity() is null once the fragment is detached, so the host is notified
                    // only while it is still attached.
                    PersonalShouCangActivity activity = (PersonalShouCangActivity) getActivity();
                    if (activity != null) {
                        activity.changeText();
                        activity.setVpState(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors on delete are ignored, so the rows stay selected and edit mode stays
            // on.
            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    /**
     * Enters edit mode by showing the select-all bar and marking every row needShow; selections
     * and allState are left as they were. It has no null guards, so it must only be called after
     * onCreateView.
     */
    public void showFileDelete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ll_all.setVisibility(View.VISIBLE);
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectRecruitmentBean.ValueBean valueBean = value.get(i);
            valueBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }


    /**
     * Leaves edit mode by hiding the bar and checkboxes, but keeps each row's selection. The null
     * guards matter because setUserVisibleHint calls this before the view may exist.
     */
    public void hideFileDelete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ll_all == null) {
            return;
        }
        if (value == null) {
            return;
        }
        ll_all.setVisibility(View.GONE);
        for (int i = 0; i < value.size(); i++) {
            PersonalCollectRecruitmentBean.ValueBean valueBean = value.get(i);
            valueBean.setNeedShow(false);
        }
        rvAdapter.notifyItemRangeChanged(0, value.size());
    }

    /**
     * 0 加载中, 1 正常, 2 无数据, 3 出错, 4 正常(不结束刷新)
     */
    private void setCurrentState() {
        // Each state shows exactly one of the four panels. States 1, 2 and 3 also end a running
        // pull-to-refresh, state 4 leaves it running, and state 0 starts the loading animation
        // through Glide. Any other value changes nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
            case 4:
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示出来这个fragment的时候调用该方法
     * 就是这个fragment显示出来的时候调用这个方法
     * 当移动到其他界面的时候，这个值为false
     * 同样，第一个fragment的时候，会调用两次这个方法，一开始不可见的时候为false，一开始对用户可见的时候，调用该值为true
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every visibility change: hiding leaves edit mode, and every call then asks for
        // page 1, which only goes out when the fragment is visible, so each return to this tab
        // reloads the list from the start.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2125, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisiable = isVisibleToUser;
        if (!isVisibleToUser) {
            hideFileDelete();
        }
        getDataFromInternet(0);
    }

    /**
     * type 0 reloads page 1 and replaces the list; any other value fetches the next page and
     * appends it.
     */
    private void getDataFromInternet(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2126, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stale empty and error panels are hidden even when the guards below return early; the
        // null checks cover calls made before onCreateView.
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
        if (!isViewCreated) {
            return;
        }
        if (!isVisiable) {
            return;
        }
        // After two load-mores currentNum is 3, and a refresh sets it back to 1.
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        int userId = sp.getInt("id", 0);
        sp.getString("nickName", "");
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", userId);
        params.put("pageNum", currentNum);
        params.put("pageSize", everyCount);
        netWorkUtil.execPost(getActivity(), params, "http://api.app.example//my/collecton_job_list.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2128, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any response moves to the list panel before the body is checked, so the loading
                // panel clears even when the server reports a failure.
                currentState = 1;
                setCurrentState();
                if (response == null) {
                    return;
                }
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    // On a failure code the message is toasted. A load-more also rolls back the
                    // page number, so a retry asks for the same page, and marks that load as
                    // failed; a refresh keeps the current rows.
                    if (!"01".equals(code)) {
                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (type == 1) {
                            currentNum--;
                            srl.finishLoadMore(false);
                        }
                    } else {
                        Gson gson = new Gson();
                        PersonalCollectRecruitmentBean currentFileBean = gson.fromJson(json, PersonalCollectRecruitmentBean.class);
                        List<PersonalCollectRecruitmentBean.ValueBean> currentValue = currentFileBean.getValue();
                        //设置当前的状况为1
                        currentState = 1;
                        setCurrentState();
                        // A refresh clears the no-more-data flag, so load-more works again, and
                        // replaces the rows. An empty first page switches to the empty panel
                        // instead of redrawing the list.
                        if (type == 0) {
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
                        } else {
                            // An empty page marks no more data, which stops further load-more
                            // requests until the next refresh, and shows a toast.
                            if (currentValue.size() == 0) {
                                srl.finishLoadMoreWithNoMoreData();
                                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                srl.finishLoadMore();
                                // The old size is the insert position; with 20 rows loaded and 20
                                // new, positions 20 to 39 are inserted without rebinding the
                                // existing rows.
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
                    e.printStackTrace();
                }
            }

            // On a network error, a load-more first rolls back its page number and marks the load
            // as failed.
            @Override
            public void myError(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2129, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (type == 1) {
                    currentNum--;
                    srl.finishLoadMore(false);
                }
                // For both refresh and load-more, the error panel then replaces the list and ends
                // any running pull-to-refresh.
                currentState = 3;
                setCurrentState();
            }
        });
    }
}
