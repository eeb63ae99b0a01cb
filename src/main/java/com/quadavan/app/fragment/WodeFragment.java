/*
 * Shows the user's profile page and keeps it in step with the server. It reads the stored id,
 * token and nickname from shared preferences, posts them to a user-detail endpoint and, on a "01"
 * reply, fills the avatar, nickname and VIP badge, writes the VIP flag and avatar URL back into
 * preferences, and hands a push alias and tag to a Handler that registers them with JPush. A
 * stored id of 0 means logged out, and then any click opens the login screen. The profile is
 * fetched again on every onStart, whenever the fragment is shown again, and after any screen
 * started for a result returns.
 */
package com.quadavan.app.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalBuyHistoryActivity;
import com.quadavan.app.activity.Personal.PersonalDetailActivity;
import com.quadavan.app.activity.Personal.PersonalFaBuActivity;
import com.quadavan.app.activity.Personal.PersonalJiFenActivity;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.activity.Personal.PersonalMingXiActivity;
import com.quadavan.app.activity.Personal.PersonalSheZhiActivity;
import com.quadavan.app.activity.Personal.PersonalShouCangRealActivity;
import com.quadavan.app.activity.Personal.PersonalVipActivity;
import com.quadavan.app.activity.Personal.PersonalZuJiActivity;
import com.quadavan.app.bean.personal.PersonalDetailBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.TagAliasOperatorHelper;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class WodeFragment
        extends Fragment
        implements View.OnClickListener {

    private String token;
    private String nickName;
    private SharedPreferences sp;
    private LinearLayout ll_mingxi, ll_vip, ll_jifen, ll_fabu, ll_shoucang, ll_zuji, ll_post, ll_shezhi, ll_touxiang, ll_buy_history;
    private TextView tv_nick;
    private TextView tv_login;
    private CircleImageView civ_img;
    /**
     * Derived from the stored id being non-zero; recomputed in onCreateView, onHiddenChanged and
     * upDateUserInfo, and read by onClick to send logged-out users to login.
     */
    private boolean isLogined = false;
    private View view;
    /**
     * Stored user id as last read by upDateUserInfo; sent as userid and also used as the push
     * alias.
     */
    private int id1;
    private ImageView iv_vip;
    private static final String TAG = "WodeFragment";
    private int id;

    /**
     * Inflates with a null parent, so the root element's layout params from XML are not applied;
     * initViews must run before upDateUserInfo because the network callback writes into the views
     * it finds.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //加载布局文件转换成view对象
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wode, null);
        initViews();
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        // A missing id defaults to 0, which counts as logged out.
        int id = sp.getInt("id", 0);
        if (id == 0) {
            isLogined = false;
        } else {
            isLogined = true;
        }
        upDateUserInfo();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetches each time the fragment is started, so profile changes made in other screens
        // show up on return.
        upDateUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#4694fa"), 0);
            upDateUserInfo();
        }


        // sp stays null until onCreateView or upDateUserInfo assigns it; this block runs on both
        // hide and show, and a zero id switches the header to the login text right away without
        // waiting for the network.
        if (sp != null) {
            int id = sp.getInt("id", 0);
            if (id == 0) {
                isLogined = false;
                ll_touxiang.setVisibility(View.GONE);
                tv_login.setVisibility(View.VISIBLE);

            } else {
                isLogined = true;
            }
        }


    }

    /**
     * Reads id, token and nickname from the same preferences file, recomputes isLogined and posts
     * the three values; the request is sent whatever the stored id is, and the reply's code
     * decides which header is shown.
     */
    public void upDateUserInfo() {
        sp = getActivity().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        id1 = sp.getInt("id", 0);
        if (id1 == 0) {
            isLogined = false;
        } else {
            isLogined = true;
        }
        id1 = sp.getInt("id", 0);
        token = sp.getString("token", "");
        nickName = sp.getString("nickName", "");

        //获取Registeration id
        JPushInterface.getRegistrationID(getActivity().getApplicationContext());

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams param = new HttpParams();
        //用于请求用户详情数据的接口

        param.put("userid", id1);
        // username carries the stored nickName; missing preferences are sent with their defaults.
        param.put("username", nickName);
        param.put("token", token);
        netWorkUtil.execPost(getActivity(), param, "https://api.quadavan.com//my/userdetail.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response == null)
                    return;
                String json = response.body();
                Log.e(TAG, "onSuccess:=>" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    // Any code other than "01" is treated as not logged in: the profile header is
                    // hidden, the login text shown, and the method returns before the Gson parse.
                    if (!"01".equals(code)) {
                        String msg = jsonObject.getString("msg");
                        ll_touxiang.setVisibility(View.GONE);
                        tv_login.setVisibility(View.VISIBLE);
                        return;
                    }
                } catch (JSONException e) {
                    // If the body is not JSON or lacks code or msg, execution falls through to the
                    // Gson parse below.
                    e.printStackTrace();
                }
                PersonalDetailBean detailBean = new Gson().fromJson(json, PersonalDetailBean.class);
                // The code is checked again on the parsed bean; only "01" fills the header, any
                // other value leaves the views unchanged.
                if (detailBean.getCode().equals("01")) {
                    ll_touxiang.setVisibility(View.VISIBLE);
                    tv_login.setVisibility(View.GONE);
                    //得到的json数据转包装成了对象
                    PersonalDetailBean.ValueBean value = detailBean.getValue();
                    PersonalDetailBean.ValueBean.UsermessageBean usermessage = value.getUsermessage();
                    //通过bean对象拿到头像路径
                    String imgUrl = usermessage.getHeadimg();
                    //通过bean对象拿到真实名字，暂时不用
                    String name = usermessage.getName();
                    //通过bean对象拿到昵称
                    String nickname = usermessage.getNickname();
                    //通过Bean 对象获取性别
                    String sex = usermessage.getSex()+"";
                    //通过Bean 对象获取手机号
                    String phone = usermessage.getPhone();
                    //通过Bean 对象获取身份认证
                    String authentication = usermessage.getAuthentication();
                    //通过Bean 对象获取身份认证照片URL
                    String picture_url = usermessage.getPicture_url();

                    //此字段可以获取是否是VIP
                    String vip_status = usermessage.getVip_status();
                    SharedPreferences.Editor edit = sp.edit();
                    // Only "1" counts as VIP; any other status, null included, stores 2 and shows
                    // the non-VIP logo.
                    if ("1".equals(vip_status)) {
                        //进行VIP保存
                        edit.putInt("vipStatus", 1);
                        iv_vip.setImageResource(R.drawable.vip_logo);
                    } else {
                        iv_vip.setImageResource(R.drawable.unvip_logo);
                        edit.putInt("vipStatus", 2);
                    }
                    edit.putString("userImg", imgUrl);
                    // commit writes synchronously, so vipStatus and userImg are stored before the
                    // avatar and nickname are updated.
                    edit.commit();
                    // Memory and disk caching are both off so a changed avatar behind the same URL
                    // is downloaded again on each fetch.
                    GlideApp.with(getActivity())
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.loading_img)
                            .error(R.drawable.error_img)
                            .into(civ_img);
                    tv_nick.setText(nickname);
                    //设置极光推送的标签和别名
                    String tags = value.getUsermessage().getVip_status();

                    // 基本的类设置
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.tags = new TreeSet<String>();

                    // 进行服务器的别名更新工作，这里把action设置为2
                    tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
                    // 把别名属性设置为true
                    tagAliasBean.isAliasAction = true;

                    // 进行打标签的设置
                    if (tags.equals("0")) {
                        tagAliasBean.tags.add("ID");
                        tagAliasBean.alias = id1 + "";
                    } else {
                        tagAliasBean.tags.add("VIP");
                        tagAliasBean.alias = id1 + "";
                    }
                    // 生成一个Message实例
                    Message message = new Message();
                    // 把它的what设置为这个预先打好的那个MSG_SET_ALIAS
                    message.what = MSG_SET_ALIAS;
                    message.obj = tagAliasBean;
                    mHandler.sendMessage(message);


                }

            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 500://登录页面返回，需要进行用户更新操作
                upDateUserInfo();
                break;
            case 400://个人资料页面返回
                upDateUserInfo();
                break;
            case 200://设置页面返回
                upDateUserInfo();
                break;
            case 300://会员页面返回
                upDateUserInfo();
                break;
        }
    }

    private void getDateFromInternet() {

    }

    /**
     * Must run after view is inflated; every row gets this fragment as its click listener, while
     * tv_nick, civ_img and iv_vip get none.
     */
    private void initViews() {
        tv_nick = (TextView) view.findViewById(R.id.tv_nick);
        civ_img = (CircleImageView) view.findViewById(R.id.civ_img);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        ll_vip = (LinearLayout) view.findViewById(R.id.ll_vip);
        ll_vip.setOnClickListener(this);
        ll_mingxi = (LinearLayout) view.findViewById(R.id.ll_mingxi);
        ll_mingxi.setOnClickListener(this);
        ll_touxiang = (LinearLayout) view.findViewById(R.id.ll_touxiang);
        ll_touxiang.setOnClickListener(this);
        ll_jifen = (LinearLayout) view.findViewById(R.id.ll_jifen);
        ll_jifen.setOnClickListener(this);
        ll_fabu = (LinearLayout) view.findViewById(R.id.ll_fabu);
        ll_fabu.setOnClickListener(this);
        ll_shoucang = (LinearLayout) view.findViewById(R.id.ll_shoucang);
        ll_shoucang.setOnClickListener(this);
        ll_zuji = (LinearLayout) view.findViewById(R.id.ll_zuji);
        ll_zuji.setOnClickListener(this);
        ll_post = (LinearLayout) view.findViewById(R.id.ll_post);
        ll_post.setOnClickListener(this);
        ll_shezhi = (LinearLayout) view.findViewById(R.id.ll_shezhi);
        ll_shezhi.setOnClickListener(this);
        iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
        ll_buy_history = (LinearLayout) view.findViewById(R.id.ll_buy_history);
        ll_buy_history.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The logged-out check comes first, so while isLogined is false every clickable view,
        // whatever its id, opens login with request code 500.
        if (!isLogined) {//没有登录的时候如果点击了item
            startActivityForResult(new Intent(getActivity(), PersonalLoginRegistActivity.class), 500);
        } else {
            switch (view.getId()) {
                // Reached only when isLogined is true.
                case R.id.tv_login://登录布局
                    Intent intent00 = new Intent(getActivity(), PersonalLoginRegistActivity.class);
                    startActivityForResult(intent00, 500);
                    break;
                case R.id.ll_mingxi://明细
                    Intent intent03 = new Intent(getActivity(), PersonalMingXiActivity.class);
                    startActivity(intent03);
                    break;
                case R.id.ll_touxiang:
                    //跳转到个人资料页面
                    Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
                    startActivityForResult(intent, 400);

                    break;
                case R.id.ll_vip://缴纳会费
                    Intent intent02 = new Intent(getActivity(), PersonalVipActivity.class);
                    // The VIP row passes isFirst true and the post row passes false; both use
                    // request code 300, so either return refetches the profile.
                    intent02.putExtra("isFirst", true);
                    startActivityForResult(intent02, 300);

                    break;
                case R.id.ll_jifen:
                    Intent intent04 = new Intent(getActivity(), PersonalJiFenActivity.class);
                    startActivity(intent04);
                    break;
                case R.id.ll_fabu://发布
                    Intent intent05 = new Intent(getActivity(), PersonalFaBuActivity.class);
                    startActivity(intent05);
                    break;
                case R.id.ll_shoucang://收藏
                    Intent intent06 = new Intent(getActivity(), PersonalShouCangRealActivity.class);
                    startActivity(intent06);
                    break;
                case R.id.ll_zuji://足迹
                    Intent intent07 = new Intent(getActivity(), PersonalZuJiActivity.class);
                    startActivity(intent07);
                    break;
                case R.id.ll_post:
                    Intent intent09 = new Intent(getActivity(), PersonalVipActivity.class);
                    intent09.putExtra("isFirst", false);
                    startActivityForResult(intent09, 300);

                    break;
                case R.id.ll_shezhi://设置
                    Intent intent08 = new Intent(getActivity(), PersonalSheZhiActivity.class);
                    startActivityForResult(intent08, 200);
                    break;
                case R.id.ll_buy_history://购买记录
                    Intent intent1 = new Intent(getActivity(), PersonalBuyHistoryActivity.class);
                    startActivity(intent1);

                    break;
            }
        }
    }

    /**
     * Only has to differ from any other what value this handler receives; handleMessage just logs
     * those others.
     */
    private static final int MSG_SET_ALIAS = 6;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 进行Alias和Tag的调用和设置
                    TagAliasOperatorHelper.TagAliasBean tag = (TagAliasOperatorHelper.TagAliasBean) msg.obj;
                    // init runs before each alias and tag update, and both calls report to the
                    // same callback.
                    JPushInterface.init(getActivity().getApplicationContext());
                    JPushInterface.setAlias(getActivity().getApplicationContext(), tag.alias, mAliasCallback);
                    JPushInterface.setTags(getActivity().getApplicationContext(), tag.tags, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }

        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // 0 is logged as success and 6002 as a timeout; any other code only logs its number,
            // and nothing is retried.
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.e(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e(TAG, logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };
}
