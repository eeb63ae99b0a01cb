/*
 * Shows the posts published by the user whose id is kept in shared preferences, as a
 * pull-to-refresh list that pages through server results and lets the user open, publish or delete
 * a post. onCreateView binds the views, adapter and listeners and starts the first load.
 * getDataFromInternet fetches a page and either replaces or extends the value list that backs the
 * adapter. setCurrentState then picks which of the loading, list, empty and error panels is
 * visible, based on currentState. A request is sent only once the view exists and the fragment is
 * visible, so both onCreateView and setUserVisibleHint trigger loading.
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
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeCommicationDetailActivity;
import com.quadavan.app.activity.Home.HomeCommicationPublicActivity;
import com.quadavan.app.adapter.Personal.PersonalComminityInfoRVAdapter;
import com.quadavan.app.bean.personal.PersonalPublishCommicationBean;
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

//PersonalComminity发布
public class PersonalComminityInfoFragment extends Fragment {
    /**
     * Read by the PatchProxy.proxy guards at the top of most methods; when a redirect is installed
     * and reports the call as supported, the method returns at once instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomeBidingSucessFragmen";
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private TextView tv_publsh;
    private MyLinearLayoutManager lm;
    private RecyclerView rv;
    private SmartRefreshLayout srl;
    /**
     * Backing list shared with the adapter. It is changed in place (clear, addAll, remove) and the
     * adapter is then notified, so the adapter must keep this same instance; positions passed to
     * the adapter callbacks index into it.
     */
    List<PersonalPublishCommicationBean.ValueBean> value;
    private PersonalComminityInfoRVAdapter rvAdapter;
    /**
     * Page number sent as startnum. It is 1 after a refresh and is incremented before a load-more.
     * A failed load-more decrements it again, so the same page is asked for next time.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    /**
     * Both this and isVisiable must be true before getDataFromInternet sends anything; this flag
     * is set once the layout is inflated, and isVisiable follows setUserVisibleHint.
     */
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    /**
     * Inflated once and reused on later onCreateView calls, so the same view tree is returned each
     * time.
     */
    private View view;
    /**
     * Selects the panel shown by setCurrentState: 0 loading, 1 list, 2 no data, 3 error on a first
     * load, 4 failed request with the list kept on screen.
     */
    private  int currentState=0;
    private String id;
    private int intId;
    private SharedPreferences sp;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1890, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Only the first call inflates the layout; later calls rebind the same views, but the list
        // and adapter below are still rebuilt each time.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_comminuty_info, null);
            isViewCreated = true;
        }
        isFirst = true;
        // The user id sent with every page request is read from this store under the key "id".
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);
        tv_publsh = (TextView) view.findViewById(R.id.tv_publsh);
        tv_publsh.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1896, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), HomeCommicationPublicActivity.class);
                // Request code 100 is shared with the detail screen; onActivityResult reloads page
                // 1 for it whatever the result code is.
                startActivityForResult(intent, 100);

            }
        });
        rv = (RecyclerView) view.findViewById(R.id.rv);
        lm = new MyLinearLayoutManager(getActivity());
        lm.setOrientation(MyLinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        // A fresh, empty list and adapter are made each time the view is bound;
        // getDataFromInternet(0) below fills them.
        value = new ArrayList<>();
        rvAdapter = new PersonalComminityInfoRVAdapter(getActivity(), value);
        rv.setAdapter(rvAdapter);
        rvAdapter.setOnDeleteClickListener(new PersonalComminityInfoRVAdapter.OnDeleteClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void deleteClick(final int pos) {
                if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1897, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AlertDialog.Builder buider = new AlertDialog.Builder(getActivity());
                buider.setMessage("是否要删除这条发布信息?:");
                buider.setTitle("提示:");
                buider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1898, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
                buider.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1899, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        deletePublish(pos);
                    }
                });
                buider.show();
            }
        });
        rvAdapter.setOnCommicationItemClickListener(new PersonalComminityInfoRVAdapter.OnCommicationItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void commicationItemClick(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1900, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // position comes from the adapter and indexes the shared value list; only the post
                // id is passed to the detail screen.
                PersonalPublishCommicationBean.ValueBean valueBean = value.get(position);
                int id = valueBean.getId();
                Intent intent = new Intent(getActivity(), HomeCommicationDetailActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 100);
            }
        });
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // The loading panel is shown before the first request; the response handler later replaces
        // it with the list, empty or error panel.
        currentState = 0;
        setCurrentState();
        getDataFromInternet(0);
        srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 1901, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 1902, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1903, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Pull-to-refresh goes back to page 1 and replaces the list.
                getDataFromInternet(0);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1904, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Load-more asks for the next page and appends it to the list.
                getDataFromInternet(1);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1891, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Any return from the publish or detail screen reloads from page 1, so new, edited
                // or deleted posts appear.
                getDataFromInternet(0);
                break;
            default:
                break;
        }

    }

    /**
     * Deletes the post at pos on the server by its id. The local list loses that item only when
     * the reply's code is "01", and the empty panel is shown if it was the last one. Any other
     * code shows the server's msg text as a toast, and a body that is not valid JSON is only
     * logged.
     */
    private void deletePublish(final int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1892, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        NetWorkUtil netWorkUtil=new NetWorkUtil();
        PersonalPublishCommicationBean.ValueBean valueBean = value.get(pos);
        int id = valueBean.getId();
        HttpParams params=new HttpParams();
        params.put("id",id);
        netWorkUtil.execPost(getActivity(), params, "http://api.app.example//Forums/deleteforumandcollandrepbyid.action", new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1905, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response returns quietly and leaves the list as it was.
                if(response==null){
                    return;
                }
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.getString("code");
                    if ("01".equals(code)){
                        value.remove(pos);
                        if (value.size() == 0) {
                            currentState = 2;
                            setCurrentState();
                        } else {
                            // The whole list is redrawn after a removal rather than notifying a
                            // single removed row.
                            rvAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    /**
     * Makes exactly one of the four panels visible for states 0 to 4; other values change nothing.
     * States 1 to 4 also end a running refresh. Only state 4 ends a running load-more as well, and
     * it keeps the list visible, so a failed page request leaves the loaded items on screen.
     */
    private void setCurrentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (currentState) {
            case 0: //加载中
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // Glide loads the loading drawable into iv_loading each time state 0 is entered.
                GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
                break;
            case 1://显示页面
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 2://暂无数据

                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                break;
            case 3://刚打开时没有网
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                srl.finishRefresh();
                break;
            case 4://网络连通，但是服务器错误。
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                srl.finishRefresh();
                srl.finishLoadMore();
                break;
        }
    }

    /**
     * Runs whenever the fragment's user-visible hint changes. Each call records the flag and calls
     * getDataFromInternet(0), which sends a request only if the view also exists. When the page is
     * hidden, or before onCreateView, the call only clears the empty and error panels if they
     * exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1894, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        getDataFromInternet(0);

    }

    /**
     * type 0 loads page 1 and replaces the list; type 1 loads the next page and appends it.
     * Nothing is sent until the view is created and visible. Each outcome ends by choosing a panel
     * through currentState and setCurrentState.
     */
    private void getDataFromInternet(final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1895, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // These panels can still be null when this runs from setUserVisibleHint before
        // onCreateView has found them. Hiding them first clears an old empty or error message
        // before a new request starts.
        if (rl_no_date != null) {
            if (rl_no_date.getVisibility() == View.VISIBLE) {
                rl_no_date.setVisibility(View.GONE);
            }
        }
        if (rl_error != null) {
            if (rl_error.getVisibility() == View.VISIBLE) {
                rl_error.setVisibility(View.GONE);
            }
        }
        if (isViewCreated && isVisiable) {
            if (type == 0) {
                currentNum = 1;
            } else {
                currentNum++;
            }
            // 0 is sent when no id has been stored.
            final int userId = sp.getInt("id", 0);

            NetWorkUtil netWorkUtil=new NetWorkUtil();
            HttpParams params=new HttpParams();
            // startnum carries the page counter; for example, after a refresh and two load-mores
            // it is 3.
            params.put("startnum",currentNum);
            params.put("endnum",20);
            params.put("userid",userId);
            netWorkUtil.execPost(params, "http://api.app.example//Forums/selectforumsfabubyuseridandlimit.action", new NetWorkUtil.OnMyCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void mySucess(Response<String> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1906, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    String json = response.body();
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // Any code other than "01" undoes a load-more's page increment and
                        // switches to state 4. That keeps loaded items visible and stops both the
                        // refresh and load-more animations.
                        if(!"01".equals(code)){
                            if (type == 1) {
                                currentNum--;
                            }
                            currentState=4;
                            setCurrentState();
                            return;
                        }
                        // State 1 is set before parsing, so the list panel appears and the refresh
                        // animation ends even if the page turns out empty.
                        currentState=1;
                        setCurrentState();
                        Gson gson =new Gson();
                        PersonalPublishCommicationBean commicationBean = gson.fromJson(json, PersonalPublishCommicationBean.class);
                        List<PersonalPublishCommicationBean.ValueBean> currentValue = commicationBean.getValue();

                        if (type == 0) {
                            // A refresh replaces the whole list; an empty first page switches to
                            // the no-data panel.
                            value.clear();
                            value.addAll(currentValue);
                            if (value.size() == 0) {
                                currentState = 2;
                                setCurrentState();
                            } else {
                                srl.finishRefresh();
                                rvAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A load-more appends and notifies only the new range. For example,
                            // holding 20 items and receiving 15 inserts 15 items starting at
                            // position 20.
                            int oldSize = value.size();
                            value.addAll(currentValue);
                            if (value.size() == 0) {
                                currentState = 2;
                                setCurrentState();
                            } else {
                                srl.finishLoadMore();
                                rvAdapter.notifyItemRangeInserted(oldSize, currentValue.size());
                            }
                        }
                    }catch (JSONException e){
                        // Malformed JSON: a failed load-more steps back one page and keeps the
                        // list (state 4), while a failed refresh shows the error panel (state 3).
                        e.printStackTrace();
                        if (type == 1) {
                            currentNum--;
                        }
                        currentState = type == 1 ? 4 : 3;
                        setCurrentState();
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1907, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (type == 1) {
                        currentNum--;
                    }
                    currentState = type == 1 ? 4 : 3;
                    setCurrentState();
                }
            });
        }
    }
}
