/*
 * Shows the logged-in user's saved forum posts as a paged, pull-to-refresh list with a
 * multi-select delete mode. onCreateView builds the views once, binds an adapter to the shared
 * content list and asks for page 1. getDataFromInternet only sends a request after the view exists
 * and setUserVisibleHint has reported the fragment visible; it then replaces or appends to
 * content. The host activity switches delete mode with showFileDelete and hideFileDelete.
 * deleCollect posts the selected ids and prunes content, and currentState chooses which panel
 * setCurrentState shows.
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
import com.quadavan.app.activity.Home.HomeCommicationDetailActivity;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangCommicationVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectionCommicationBean;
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

public class PersonalShouCangCommication02Fragment extends Fragment {
    /**
     * Log tag; only deleCollect logs with it.
     */
    private static final String TAG = "HomeBidingSucessFragmen";
    private View view;
    private SharedPreferences sp;
    private RecyclerView rv = null;
    private SmartRefreshLayout srl;
    private MyLinearLayoutManager lm;
    /**
     * Backing list owned here and handed to the adapter, so it is always changed in place and
     * followed by a notify call; each bean carries its own selection and checkbox-visibility
     * flags.
     */
    List<PersonalCollectionCommicationBean.ValueBean> content;
    private PersonalShouCangCommicationVAdapter rvAdapter;
    /**
     * Page number sent as startnum: set to 1 on refresh, raised by one on load-more, and lowered
     * again by failLoadMore if that load-more fails.
     */
    private int currentNum = 1;
    /**
     * Sent unchanged as endnum with every list request.
     */
    private int everyCount = 20;
    /**
     * Set once the view is inflated; getDataFromInternet refuses to run before this.
     */
    private boolean isViewCreated = false;
    /**
     * Mirrors the last value passed to setUserVisibleHint and gates network loads together with
     * isViewCreated.
     */
    private boolean isVisiable = false;
    private boolean isFirst = false;
    /**
     * Panel selector for setCurrentState: 0 loading, 1 list, 2 empty, 3 error, 4 list without
     * finishing the refresh.
     */
    private int currentState = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused, but everything below runs on every call, so
        // content and the adapter are rebuilt as empty objects each time.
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
        ll_iv_all = (LinearLayout) view.findViewById(R.id.ll_iv_all);
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        iv_all = (ImageView) view.findViewById(R.id.iv_all);
        text_all = (TextView) view.findViewById(R.id.text_all);
        btn_clear = (Button) view.findViewById(R.id.btn_clear);
        btn_delete = (Button) view.findViewById(R.id.btn_delete);

        // Holds the logged-in user's id (default 0) and nickname, which are read for each request.
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        // With change animations off, notifyItemChanged after a checkbox toggle rebinds the row
        // without a cross-fade flicker.
        SimpleItemAnimator animator = (SimpleItemAnimator) rv.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);

        rv.setLayoutManager(lm);
        content = new ArrayList<>();
        rvAdapter = new PersonalShouCangCommicationVAdapter(getActivity(), content);
        rv.setAdapter(rvAdapter);

        rvAdapter.setOnCommicationItemClickListener(new PersonalShouCangCommicationVAdapter.OnCommicationItemClickListener() {
            @Override
            public void commicationItemClick(int position) {
                Intent intent = new Intent(getActivity(), HomeCommicationDetailActivity.class);
                // Uses the bean's getId for the detail screen, while deletion uses getIds.
                intent.putExtra("id", content.get(position).getId());
                startActivity(intent);
            }
        });

        // Deletion only happens after the user confirms; the negative button just closes the
        // dialog.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示:");
                builder.setMessage("是否要删除选中的收藏 ?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleCollect();
                    }
                });
                builder.show();
            }
        });

        // Toggles one row, then recomputes allState: the first unselected row found sets the
        // unchecked icon and returns early. For example, with 3 rows of which 2 are selected,
        // selecting the third lets the loop finish, so the icon becomes checked.
        rvAdapter.setOnStateClickListener(new PersonalShouCangCommicationVAdapter.OnStateClickListener() {
            @Override
            public void stateClick(int position) {
                PersonalCollectionCommicationBean.ValueBean contentBean = content.get(position);
                contentBean.setCurrentSelectState(!contentBean.isCurrentSelectState());
                rvAdapter.notifyItemChanged(position);

                for (int i = 0; i < content.size(); i++) {
                    PersonalCollectionCommicationBean.ValueBean valueBean = content.get(i);
                    if (!valueBean.isCurrentSelectState()) {
                        iv_all.setImageResource(R.drawable.weixuanz);
                        allState = false;
                        return;
                    }
                }
                iv_all.setImageResource(R.drawable.select);
                allState = true;
            }
        });


        // Sets every row to the opposite of allState and then flips allState. With 2 of 3 rows
        // selected (allState false), one tap selects all 3, and the next tap clears them all.
        ll_iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < content.size(); i++) {
                    PersonalCollectionCommicationBean.ValueBean contentBean = content.get(i);
                    contentBean.setCurrentSelectState(!allState);
                }
                rvAdapter.notifyItemRangeChanged(0, content.size());
                allState = !allState;
                if (allState) {
                    iv_all.setImageResource(R.drawable.select);
                } else {
                    iv_all.setImageResource(R.drawable.weixuanz);
                }
            }
        });

        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // Shows the loading panel first; if the fragment is not yet visible, the request below
        // returns early and the panel stays until setUserVisibleHint triggers a load.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);

        //添加布局变化监听器
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });

        //recycleview滑动监听器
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
        // Pull-down reloads from page 1 (type 0), and pull-up asks for the next page (type 1).
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataFromInternet(1);
            }
        });
        return view;
    }

    /**
     * True only when every row is selected; it drives the select-all icon and decides which way
     * the select-all tap goes.
     */
    private boolean allState = false;

    private void deleCollect() {
        /**
         * 2、删除收藏接口
         参数：userid--登陆用户id；ids--收藏id字符串；
         **/
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        // Final so the success callback can remove exactly these bean objects from content after
        // the server confirms.
        final List<PersonalCollectionCommicationBean.ValueBean> curr = new ArrayList<>();
        String idsString = "";
        for (int i = 0; i < content.size(); i++) {
            PersonalCollectionCommicationBean.ValueBean contentBean = content.get(i);
            if (contentBean.isCurrentSelectState()) {
                curr.add(contentBean);
            }
        }
        // Joins the selected ids with commas and no trailing comma: ids 3 and 7 give "3,7". With
        // nothing selected the string stays empty and is still posted.
        for (int i = 0; i < curr.size(); i++) {
            PersonalCollectionCommicationBean.ValueBean contentBean = curr.get(i);
            if (i == curr.size() - 1) {
                idsString += contentBean.getIds();
            } else {
                idsString += contentBean.getIds() + ",";
            }
        }
        Log.e(TAG, "onClick:=>" + idsString);

        int userId = sp.getInt("id", 0);
        String url = "http://api.app.example//Forums/deleteforumcollectiblebyids.action";
        HttpParams params = new HttpParams();
        params.put("ids", idsString);
        // The empty boolean array fills the varargs parameter of the int overload of
        // HttpParams.put.
        params.put("userid", userId, new boolean[0]);
        netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // Only code "01" counts as success; otherwise the server's msg is shown
                        // and the list and selections stay as they were.
                        if (!"01".equals(code)) {
                            Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Success leaves delete mode: the bar is hidden, the deleted beans are
                        // dropped, and the remaining rows lose their checkboxes and selection.
                        ll_all.setVisibility(View.GONE);
                        content.removeAll(curr);
                        for (int i = 0; i < content.size(); i++) {
                            PersonalCollectionCommicationBean.ValueBean contentBean = content.get(i);
                            contentBean.setNeedShow(false);
                            contentBean.setCurrentSelectState(false);
                        }

                        // Deleting the last row switches to the empty panel.
                        if (content.size() == 0) {
                            currentState = 2;
                            setCurrentState();
                        }
                        rvAdapter.notifyDataSetChanged();
                        // Assumes the host is PersonalShouCangActivity; the null check covers a
                        // fragment that has already detached when the response arrives.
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

    /**
     * Enters delete mode by showing the select bar and flagging every row to draw its checkbox.
     * ll_all and content are not null-checked here, so onCreateView must have run first.
     */
    public void showFileDelete() {
        ll_all.setVisibility(View.VISIBLE);
        for (int i = 0; i < content.size(); i++) {
            PersonalCollectionCommicationBean.ValueBean contentBean = content.get(i);
            contentBean.setNeedShow(true);
        }
        rvAdapter.notifyItemRangeChanged(0, content.size());
    }

    /**
     * Null-guarded because setUserVisibleHint can call this before onCreateView has created ll_all
     * and content; selection flags are left untouched.
     */
    public void hideFileDelete() {
        if (ll_all != null && content != null) {
            ll_all.setVisibility(View.GONE);
            for (int i = 0; i < content.size(); i++) {
                PersonalCollectionCommicationBean.ValueBean contentBean = content.get(i);
                contentBean.setNeedShow(false);
            }
            rvAdapter.notifyItemRangeChanged(0, content.size());
        }
    }

    private Button btn_delete;
    private Button btn_clear;
    private LinearLayout ll_all;
    private ImageView iv_all;
    private TextView text_all;
    private LinearLayout ll_iv_all;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;

    /**
     * Shows exactly one of the loading, list, empty and error panels. States 1–3 also stop any
     * pull-to-refresh animation, and state 4 shows the list without doing so.
     */
    private void setCurrentState() {
        switch (currentState) {
            case 0:
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // The loading drawable is loaded through Glide so an animated image can play.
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
     * Each visibility change closes delete mode when leaving and requests page 1.
     * getDataFromInternet drops the call unless the view exists and the fragment is visible, so a
     * hidden fragment only has its empty and error panels cleared.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        if (!isVisibleToUser) {
            hideFileDelete();
        }
        getDataFromInternet(0);
    }

    private int intId;
    private String id;

    /**
     * type 0 reloads from page 1 and replaces content; any other value asks for the next page and
     * appends. For example, after two load-mores currentNum is 3, and a failed third load-more
     * rolls it back to 3 from 4.
     */
    private void getDataFromInternet(final int type) {
        // Both checks are null-safe because this can run from setUserVisibleHint before the views
        // are looked up.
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

        // Stops here without touching currentNum, so a skipped call has no effect on paging.
        if (!isViewCreated || !isVisiable) {
            return;
        }

        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        int userId = sp.getInt("id", 0);
        String userName = sp.getString("nickName", "");
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", userId, new boolean[0]);
        // Sends the current page number as startnum and everyCount as endnum.
        params.put("startnum", currentNum, new boolean[0]);
        params.put("endnum", everyCount, new boolean[0]);

        netWorkUtil.execPost(getActivity(), params, "http://api.app.example//Forums/selectforumsbyuseridandlimit.action", new
                NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        // Switching to the list panel before parsing hides the loading panel even
                        // when the server returns an error code.
                        currentState = 1;
                        setCurrentState();
                        if (response != null) {
                            String json = response.body();
                            try {
                                JSONObject jo = new JSONObject(json);
                                String code = jo.getString("code");
                                if (!"01".equals(code)) {
                                    Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                    failLoadMore(type);
                                } else {
                                    Gson gson = new Gson();
                                    PersonalCollectionCommicationBean commicationBean = gson.fromJson(json, PersonalCollectionCommicationBean.class);
                                    List<PersonalCollectionCommicationBean.ValueBean> currentValue = commicationBean.getValue();
                                    currentState = 1;
                                    setCurrentState();

                                    // A refresh clears the no-more-data flag so load-more works
                                    // again, then replaces all rows. An empty result shows the
                                    // empty panel instead of the list.
                                    if (type == 0) {
                                        srl.finishRefresh();
                                        srl.setNoMoreData(false);
                                        content.clear();
                                        content.addAll(currentValue);
                                        if (content.size() == 0) {
                                            currentState = 2;
                                            setCurrentState();
                                        } else {
                                            rvAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // An empty page ends paging with a no-more-data footer and
                                        // a toast; otherwise only the new range is inserted. For
                                        // example, 20 rows plus 20 new notifies an insert of
                                        // positions 20–39.
                                        if (currentValue.size() == 0) {
                                            srl.finishLoadMoreWithNoMoreData();
                                            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                        } else {
                                            srl.finishLoadMore();
                                            int getSize = content.size();
                                            content.addAll(currentValue);
                                            if (content.size() == 0) {
                                                currentState = 2;
                                                setCurrentState();
                                            } else {
                                                rvAdapter.notifyItemRangeInserted(getSize, currentValue.size());
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed response leaves content unchanged and rolls back the
                                // page counter for a load-more.
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "数据解析失败", Toast.LENGTH_SHORT).show();
                                failLoadMore(type);
                            }
                        }
                    }

                    @Override
                    public void myError(Response<String> response) {
                        // A transport failure shows the error panel; for a load-more the page
                        // counter is restored as well.
                        currentState = 3;
                        setCurrentState();
                        failLoadMore(type);
                    }
                });
    }

    /**
     * Only a load-more needs undoing, since a refresh resets currentNum to 1 anyway. Decrementing
     * lets the next pull retry the same page, and finishLoadMore(false) marks the attempt as
     * failed.
     */
    private void failLoadMore(int type) {
        if (type == 1) {
            currentNum--;
            srl.finishLoadMore(false);
        }
    }
}
