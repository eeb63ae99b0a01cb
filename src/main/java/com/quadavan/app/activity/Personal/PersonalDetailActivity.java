/*
 * Shows and edits the signed-in user's profile. onStart calls getDataFromInternet to load the
 * profile. When that load succeeds it starts getCompanyInfoFromInter, which sets the certification
 * label, and it starts a background thread that caches the license image as a file for the
 * full-screen viewer. Name, nickname, sex and company edits go back to the server in one post from
 * saveCurrentSate. A new avatar comes through onActivityResult from the picker, camera or gallery,
 * is compressed with Tiny, and is uploaded by postImg. getDataFromInternet fills the shared fields
 * sp, id and nickName, which the later requests reuse, and usermessage stays null until the first
 * successful load.
 */
package com.quadavan.app.activity.Personal;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalDetailBean;
import com.quadavan.app.bean.personal.PersonalUpLoadBean;
import com.quadavan.app.util.ImagePickerUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for every tappable view in addOnClick; onClick tells them apart
 * by view id, so a new tappable view needs both a setOnClickListener call there and a case there.
 */
public class PersonalDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the ImageGridActivity result. It differs from CAMARY (1), GALLARY (2) and
     * the 100 used for the mobile-change screen, so onActivityResult can route each result.
     */
    private static final int IMAGE_PICKER = 200;
    private static final String TAG = "PersonalDetailActivity";
    /**
     * Checked at the top of most methods and callbacks. When it is non-null and
     * PatchProxy.isSupport accepts the integer that method passes (each guarded method uses its
     * own), the call goes to PatchProxy.accessDispatchVoid and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 编辑信息
     */
    private ImageView iv_back, iv_share, iv_zhizhao, iv_mobile, iv_loading;
    private TextView tv_name, et_sex, tv_sex, tv_nick, tv_mobile, tv_company_name, tv_state;
    //保存按钮
    private TextView tv_save;
    private CircleImageView iv_touxiang_real;
    private RelativeLayout rl_mobile;
    private File postFile;
    private EditText et_name, et_nick, et_mobile, et_company_name;
    private String name;
    private String nick;
    private String sex;
    private String mobile;
    private String companyName;
    /**
     * Read from preferences in getDataFromInternet and sent as "username" with the profile and
     * avatar requests. saveCurrentSate writes a new nickname back to preferences, and the next
     * onStart picks it up here.
     */
    private String nickName;
    private RelativeLayout rl_certified;
    /**
     * The m-prefixed fields hold the values the server last returned. changeEditText copies them
     * into the edit boxes, and the certification screen receives some of them as extras.
     */
    private String mName;
    private String mNickName;
    private String mComnanyName;
    /**
     * Sex code: 1 is male, 2 is female. The server value is taken only on the first successful
     * load. Example: the server returns 2 and the label shows 女; the user picks 男, so mSex becomes
     * 1; a later onStart reload keeps 1 until saved.
     */
    private int mSex;
    private String mPhone;
    /**
     * License image URL from the profile. It is loaded into iv_zhizhao, downloaded to postFile for
     * the full-screen view, and passed to PersonalCertifieldActivity as "data".
     */
    private String picture_url;
    /**
     * Raw status string from the profile. getCompanyInfoFromInter maps it to a label and a state
     * code, so it must be assigned before that request's callback runs.
     */
    private String status;
    private String comppanyName;
    /**
     * State code "0" to "5" chosen in getCompanyInfoFromInter and sent to the certification screen
     * as "curreentStateReal". It stays null until the company request succeeds.
     */
    private String currentReatlState;
    /**
     * Set true for states "0", "5" and "4" and false for "1", "2" and "3" by the company-info
     * callback.
     */
    private boolean isStateOk = false;

    /**
     * CAMARY is both the camera-permission request code and the camera result code. GALLARY plays
     * the same double role for storage permission and the gallery picker.
     */
    private final int CAMARY = 1;
    private final int GALLARY = 2;
    /**
     * Used only for the storage permission that openCamary requests; a grant sends control back
     * into openCamary.
     */
    private final int CAMARY_GALLARY = 3;
    /**
     * openCamary sets these three. outFile is the photo target that the CAMARY branch of
     * onActivityResult checks for existence.
     */
    private String mFilePath;
    private File outFile;
    private File outFilePath;
    /**
     * getDataFromInternet fills these, and later requests and saveCurrentSate's preference write
     * depend on them. id defaults to 0 and token to an empty string when the preferences hold
     * nothing.
     */
    private SharedPreferences sp;
    private String token;
    private int id;
    /**
     * Null until the first successful profile load. getDataFromInternet uses it to detect that
     * first load, onClick uses it to allow opening the certification screen, and postImg's error
     * path uses it to restore the old avatar.
     */
    private PersonalDetailBean.ValueBean.UsermessageBean usermessage;

    /**
     * The layout must be set before initViews looks up views, and initViews must run before
     * addOnClick, which attaches listeners to those view fields and would otherwise dereference
     * nulls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 824, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 824, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);

        //透明状态栏
        StatusBarUtils.setTransparent(this, true, true);

        initViews();

        addOnClick();
    }

    /**
     * Runs the profile load each time the screen becomes visible, including after returning from
     * the mobile-change or certification screens, so the phone, company and certification state
     * refresh.
     */
    @Override
    public void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 825, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 825, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        getDataFromInternet();
    }

    /**
     * 根据网络请求数据
     */
    private void getDataFromInternet() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 826, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 826, new Class[0], Void.TYPE);
            return;
        }
        // The overlay is hidden again by the "01" branch, the other-code branch and myError. A
        // null response leaves it as it is.
        showLoading();
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        id = sp.getInt("id", 0);
        token = sp.getString("token", "");
        nickName = sp.getString("nickName", "");
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", id);
        params.put("username", nickName);
        params.put("token", token);
        //post请求获取数据
        netWorkUtil.execPost(this, params, "https://api.app.example//my/userdetail.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 846, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 846, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                if (response != null) {
                    String json = response.body();
                    Log.e(TAG, "onSuccess:=>" + json);
                    // The body is parsed with Gson into PersonalDetailBean, and only code "01" is
                    // treated as success. Any other code shows the failure toast and leaves every
                    // field unchanged.
                    PersonalDetailBean detailBean = new Gson().fromJson(json, PersonalDetailBean.class);
                    String code = detailBean.getCode();
                    if (code.equals("01")) {
                        hideLoading();
                        PersonalDetailBean.ValueBean value = detailBean.getValue();
                        // Computed before usermessage is replaced, because afterwards it would
                        // never be null again and later reloads could not be told apart from the
                        // first.
                        boolean firstLoad = usermessage == null;
                        usermessage = value.getUsermessage();
                        String imgUrl = usermessage.getHeadimg();
                        mName = usermessage.getName();
                        mNickName = usermessage.getNickname();
                        mComnanyName = usermessage.getCompany_name();
                        if (firstLoad) {
                            mSex = usermessage.getSex();
                        }
                        mPhone = usermessage.getPhone();
                        usermessage.getAuthentication();
                        picture_url = usermessage.getPicture_url();
                        status = usermessage.getStatus();

                        // Started only after status is assigned two lines up, because the company
                        // callback reads status to pick the certification label.
                        getCompanyInfoFromInter();

                        GlideApp.with(PersonalDetailActivity.this)
                                .load(imgUrl).placeholder(R.drawable.loading_img).error(R.drawable.error_img)
                                .into(iv_touxiang_real);
                        GlideApp.with(PersonalDetailActivity.this)
                                .load(picture_url).placeholder(R.drawable.loading).error(R.drawable.error_img)
                                .into(iv_zhizhao);

                        // future.get() blocks until Glide finishes downloading the license image,
                        // so it runs on its own thread rather than the UI thread. The 500 by 500
                        // size only shapes the download request.
                        new Thread() {
                            @Override
                            public void run() {
                                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 847, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 847, new Class[0], Void.TYPE);
                                    return;
                                }
                                super.run();
                                FutureTarget<File> future = Glide.with(PersonalDetailActivity.this)
                                        .load(picture_url)
                                        .downloadOnly(500, 500);
                                try {
                                    //下载图片
                                    File file = future.get();
                                    // postFile is written from this background thread and read on
                                    // the UI thread by showFullScreenDialog. Until it is set, or
                                    // if the download fails, the dialog falls back to iv_zhizhao's
                                    // current drawable.
                                    String absolutePath = file.getAbsolutePath();
                                    File f = new File(absolutePath);
                                    postFile = f;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        //显示获取的数据
                        tv_mobile.setVisibility(View.VISIBLE);
                        tv_mobile.setText(mPhone);
                        et_company_name.setText(mComnanyName);
                        if (firstLoad) {
                            et_name.setText(mName);
                            et_nick.setText(mNickName);
                            //判断性别
                            if (mSex == 1) {
                                tv_sex.setText("男");
                            } else {
                                tv_sex.setText("女");
                            }
                        }
                    } else {
                        hideLoading();
                        Toast.makeText(PersonalDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                hideLoading();
                Toast.makeText(PersonalDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示全屏的dialog
     */
    private void showFullScreenDialog() throws IOException {
        // Builds a cancelable dialog whose content view is resized to the display size. Example: a
        // 1080 by 1920 pixel display gets LayoutParams(1080, 1920), so the PhotoView can zoom
        // across the whole screen.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 827, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 827, new Class[0], Void.TYPE);
            return;
        }
        final Dialog dialog = new Dialog(PersonalDetailActivity.this, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        root.setLayoutParams(new LinearLayout.LayoutParams(size.x, size.y));

        // The view is inflated against root so that root's layout params apply, but it is not
        // attached here; setContentView attaches it below.
        View view = inflater.inflate(R.layout.pop_photo, root, false);
        PhotoView pv_content = (PhotoView) view.findViewById(R.id.pv_content);
        //点击关闭
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 850, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 850, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
            }
        });
        // The downloaded file is preferred as the source. Otherwise whatever iv_zhizhao currently
        // shows is reused, which may be the placeholder or the error image. If that drawable is
        // null, the viewer opens empty.
        if (postFile != null && postFile.exists()) {
            Uri fileUri = Uri.fromFile(postFile);
            pv_content.setImageURI(fileUri);
        } else {
            Drawable drawable = iv_zhizhao.getDrawable();
            if (drawable != null)
                pv_content.setImageDrawable(drawable);
        }
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 获取公司信息
     */
    public void getCompanyInfoFromInter() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 828, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 828, new Class[0], Void.TYPE);
            return;
        }
        // Re-reads id from sp, so sp must already be set. It is, because this method is only
        // called from getDataFromInternet's success path after sp is assigned. The key here is
        // "userId", unlike "userid" in the other requests.
        int id = sp.getInt("id", 0);
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userId", id);
        netWorkUtil.execPost(this, params, "http://api.app.example//find.enterprise.by.user.id", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 851, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 851, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                if (response != null) {
                    String json = response.body();
                    JSONObject jo = null;
                    try {
                        // getString throws JSONException when "code" or "value" is missing. The
                        // catch then leaves the label, state and company name untouched.
                        jo = new JSONObject(json);
                        String code = jo.getString("code");
                        String comppanyName = jo.getString("value");
                        // A non-empty "value" replaces mComnanyName, which feeds changeEditText
                        // and the certification extras. The company edit box keeps the profile
                        // value set in getDataFromInternet.
                        if (!TextUtils.isEmpty(comppanyName)) {
                            mComnanyName = comppanyName;
                        }
                        // The status chain below runs after this check and overrides it whenever
                        // status is empty or "0" to "4". Example: code "2" with status "3" ends as
                        // 审核通过, state "3", isStateOk false. The code "2" result (未认证, state "0")
                        // only survives when status is some other non-empty value.
                        if ("2".equals(code)) {
                            currentReatlState = "0";
                            tv_state.setText("未认证");
                            isStateOk = true;
                        }
                        // A null or empty status counts like "0": the label reads 未认证 (not
                        // certified) and the state code is "5". The following branches map "1" to
                        // 待审核 (awaiting review), "2" to 审核中 (under review), "3" to 审核通过 (approved)
                        // and "4" to 审核未通过 (rejected).
                        if ("0".equals(status) || TextUtils.isEmpty(status)) {
                            tv_state.setText("未认证");
                            currentReatlState = "5";
                            isStateOk = true;
                        } else if ("1".equals(status)) {
                            tv_state.setText("待审核");
                            currentReatlState = "1";
                            isStateOk = false;
                        } else if ("2".equals(status)) {
                            tv_state.setText("审核中");
                            currentReatlState = "2";
                            isStateOk = false;
                        } else if ("3".equals(status)) {
                            tv_state.setText("审核通过");
                            currentReatlState = "3";
                            isStateOk = false;
                        } else if ("4".equals(status)) {
                            tv_state.setText("审核未通过");
                            currentReatlState = "4";
                            isStateOk = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request changes nothing: the label, currentReatlState and isStateOk keep
            // their previous values, which are still null and false before the first success.
            @Override
            public void myError(Response<String> response) {
            }
        });

    }

    /**
     * Only ids with a case here react to taps. iv_loading is registered in addOnClick but has no
     * case, so taps on it are consumed and do nothing.
     */
    @Override
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 829, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 829, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_touxiang_real:
                postImage();
                break;
            case R.id.rl_certified:
                // The certification screen opens only after a profile load has succeeded. Both
                // "name" and "com" carry the company name.
                if (usermessage != null) {
                    Intent intent = new Intent(PersonalDetailActivity.this, PersonalCertifieldActivity.class);
                    intent.putExtra("data", picture_url);
                    intent.putExtra("name", mComnanyName);
                    intent.putExtra("com", mComnanyName);
                    intent.putExtra("curreentStateReal", currentReatlState);
                    startActivity(intent);
                }
                break;
            case R.id.tv_save:
                //保存当前状态
                saveCurrentSate();
                break;
            // Hiding iv_share is what marks edit mode: showSexDialog refuses to open while
            // iv_share is anything other than INVISIBLE.
            case R.id.iv_share:
                //切换为编辑状态
                changeState();
                changeEditText();
                iv_share.setVisibility(View.INVISIBLE);
                tv_save.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sex:
                //点击之后显示Dailog选择不同的性别
                showSexDialog();
                break;
            case R.id.iv_mobile:
            case R.id.rl_mobile:
                // The mobile row acts only in edit mode, where changeState makes iv_mobile
                // visible. "stats" is 1 when no phone is known and 2 otherwise, and the new number
                // comes back under request code 100.
                if (iv_mobile.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(PersonalDetailActivity.this, PersonalChangeMobileActivity.class);
                    if (TextUtils.isEmpty(mPhone)) {
                        intent.putExtra("stats", 1);
                    } else {
                        intent.putExtra("stats", 2);
                    }
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    /**
     * 打开图片选择器
     */
    private void postImage() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 830, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 830, new Class[0], Void.TYPE);
            return;
        }
        // The picker result returns to onActivityResult under IMAGE_PICKER, where only the first
        // selected item is used.
        ImagePickerUtil.initPicker(1);
        Intent intent = new Intent(PersonalDetailActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    /**
     * 弹出Dailog选择打开相册还是相机
     */
    private void showCamaryDialog() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 831, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 831, new Class[0], Void.TYPE);
            return;
        }
        // Bottom-anchored sheet with a transparent full-size window. Each button dismisses the
        // sheet, then either acts at once or requests its permission and continues in
        // onRequestPermissionsResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_personal_detail, null);
        dialog.setView(view);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        Button btn_camary = (Button) view.findViewById(R.id.btn_camary);
        btn_camary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 852, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 852, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
                if (ContextCompat.checkSelfPermission(PersonalDetailActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonalDetailActivity.this,
                            new String[]{Manifest.permission.CAMERA}, CAMARY);
                } else {
                    //打开照相机
                    openCamary();
                }

            }
        });
        Button btn_gallary = (Button) view.findViewById(R.id.btn_gallary);
        btn_gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 853, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 853, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
                // The gallery button checks the storage permission, not a read-only one, and on a
                // grant openGalary is reached through the GALLARY case.
                if (ContextCompat.checkSelfPermission(PersonalDetailActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonalDetailActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLARY);
                } else {
                    //打开系统相册
                    openGalary();
                }

            }
        });
        dialog.show();
    }

    /**
     * 打开系统相册
     */
    private void openGalary() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 832, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 832, new Class[0], Void.TYPE);
            return;
        }
        //调用系统相册
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, GALLARY);
    }

    /**
     * resultCode is never checked; each branch decides from the returned data instead. Camera
     * success is judged by whether the target file exists, and picker or gallery success by a
     * non-null intent carrying data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 833, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 833, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case CAMARY:
                //若拍照文件存在，将文件发送到服务器
                if (outFile.exists()) {
                    Toast.makeText(this, outFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    showLoading();
                    // Tiny compresses asynchronously and reports the path of the compressed copy.
                    // On failure the overlay is hidden here, because postImg, which would
                    // otherwise hide it, is never reached.
                    Tiny.getInstance().source(outFile.getAbsolutePath()).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), bitmap, outfile, t}, this, changeQuickRedirect, false, 855, new Class[]{Boolean.TYPE, Bitmap.class, String.class, Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), bitmap, outfile, t}, this, changeQuickRedirect, false, 855, new Class[]{Boolean.TYPE, Bitmap.class, String.class, Throwable.class}, Void.TYPE);
                                return;
                            }
                            if (!isSuccess) {
                                hideLoading();
                                Toast.makeText(PersonalDetailActivity.this, "图片处理失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            File file = new File(outfile);
                            // The compressed local file is previewed in the avatar view at once.
                            // postImg later reloads the same file on success, or restores the
                            // server avatar on failure.
                            GlideApp.with(PersonalDetailActivity.this)
                                    .load(file).placeholder(R.drawable.loading_img).error(R.drawable.error_img)
                                    .into(iv_touxiang_real);
                            postImg(file);
                        }
                    });

                } else {
                    Toast.makeText(this, "拍照取消了", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            //相册中路径
            case GALLARY:
                //通过intent.getData()获取相册中的资源
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        // Unlike the camera branch, no overlay is shown while compressing here;
                        // postImg shows it when the upload starts.
                        Tiny.getInstance().source(data).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                            @Override
                            public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), bitmap, outfile, t}, this, changeQuickRedirect, false, 856, new Class[]{Boolean.TYPE, Bitmap.class, String.class, Throwable.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), bitmap, outfile, t}, this, changeQuickRedirect, false, 856, new Class[]{Boolean.TYPE, Bitmap.class, String.class, Throwable.class}, Void.TYPE);
                                    return;
                                }
                                File file = new File(outfile);
                                GlideApp.with(PersonalDetailActivity.this)
                                        .load(outfile).placeholder(R.drawable.loading_img).error(R.drawable.error_img)
                                        .into(iv_touxiang_real);
                                //上传到服务器
                                postImg(file);
                            }
                        });
                    }
                }
                break;
            case IMAGE_PICKER:
                if (intent == null) {
                    hideLoading();
                }

                //ImageItem implements Serializable这里获取到我们点击的图片，我们可以在这里进行压缩处理。
                if (intent != null) {
                    //显示Loading
                    showLoading();
                    // The picker returns its selection as a serialized ArrayList of ImageItem
                    // under "extra_result_items". A missing or empty list hides the overlay that
                    // was just shown.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                    if (images != null) {

                        if (images.size() >= 1) {

                            ImageItem imageItem = images.get(0);
                            String imgPath = imageItem.path;
                            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                            Tiny.getInstance().source(imgPath).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                                @Override
                                public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), bitmap, outfile, t}, this, changeQuickRedirect, false, 854, new Class[]{Boolean.TYPE, Bitmap.class, String.class, Throwable.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), bitmap, outfile, t}, this, changeQuickRedirect, false, 854, new Class[]{Boolean.TYPE, Bitmap.class, String.class, Throwable.class}, Void.TYPE);
                                        return;
                                    }
                                    // Only a successful compression leads to an upload; the
                                    // compressed file, not the original path, is what gets sent.
                                    if (isSuccess) {
                                        File f = new File(outfile);
                                        //将压缩后的图片上传到服务器
                                        postImg(f);
                                    }

                                }
                            });
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                }
                break;
            // The result from PersonalChangeMobileActivity. Its "mobile" extra is shown directly,
            // and the next onStart reload replaces it with the server's phone.
            case 100:
                if (intent != null) {
                    String mobile = intent.getStringExtra("mobile");
                    tv_mobile.setVisibility(View.VISIBLE);
                    tv_mobile.setText(mobile);
                }
                break;
        }
    }

    /**
     * Each request asks for a single permission, so only grantResults[0] is read. The array can be
     * empty when the request is interrupted, hence the length check. Example: camera button with
     * neither permission granted: CAMERA is requested under code 1, a grant calls openCamary, that
     * requests storage under code 3, and a grant calls openCamary again, which now launches the
     * camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 834, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 834, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMARY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取到拍照的权限，打开拍照界面
                    openCamary();
                } else {
                    Toast.makeText(this, "应用需要照相及,读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
                }
                break;
            case GALLARY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取到打开系统相册的权限，打开相册界面
                    openGalary();
                } else {
                    Toast.makeText(this, "应用需要读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
                }
                break;
            case CAMARY_GALLARY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取到拍照的权限，打开拍照界面
                    openCamary();
                } else {
                    Toast.makeText(this, "应用需要照相及,读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * @param file 上传图片服务器并将地址返回
     */
    public void postImg(final File file) {
        // Posts the image as a file parameter together with userid and username, so id and
        // nickName must already be loaded.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 835, new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{file}, this, changeQuickRedirect, false, 835, new Class[]{File.class}, Void.TYPE);
            return;
        }
        showLoading();
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("file", file);
        params.put("userid", id);
        params.put("username", nickName);
        //post请求上传图片
        netWorkUtil.execPost(this, params, "http://api.app.example//my/edituserimage.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 857, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 857, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                if (response != null) {
                    String json = response.body();
                    Log.e(TAG, "onSuccess:=>" + json);
                    PersonalUpLoadBean upLoadBean = new Gson().fromJson(json, PersonalUpLoadBean.class);
                    String code = upLoadBean.getCode();
                    // On "01" the avatar is reloaded from the uploaded local file. skipMemoryCache
                    // stops Glide from reusing a bitmap held in memory for that path. The server
                    // image URL is read but not stored.
                    if ("01".equals(code)) {
                        upLoadBean.getValue().getImageurl();
                        GlideApp.with(PersonalDetailActivity.this)
                                .load(file)
                                .skipMemoryCache(true)
                                .into(iv_touxiang_real);
                    } else {
                        String msg = upLoadBean.getMsg();
                        Toast.makeText(PersonalDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    hideLoading();
                }
            }

            // On a transport failure the avatar reverts to the server's headimg if a profile was
            // loaded; otherwise the local preview stays.
            @Override
            public void myError(Response<String> response) {
                hideLoading();
                if (usermessage != null) {
                    GlideApp.with(PersonalDetailActivity.this)
                            .load(usermessage.getHeadimg()).placeholder(R.drawable.loading_img).error(R.drawable.error_img)
                            .into(iv_touxiang_real);
                }
                Toast.makeText(PersonalDetailActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Storage permission is required before the photo file can be placed on external storage.
     * Without it the request goes out under CAMARY_GALLARY and this method runs again after a
     * grant.
     */
    private void openCamary() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 836, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 836, new Class[0], Void.TYPE);
            return;
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMARY_GALLARY);
        } else {
            //调用系统相机
            mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/systemCemer";
            outFilePath = new File(mFilePath);
            if (!outFilePath.exists()) {
                outFilePath.mkdirs();
            }
            // The timestamp has 14 digits covering year through second, so two captures within the
            // same second resolve to the same file name.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            String timeId = format.format(date);
            mFilePath = mFilePath + "/" + timeId + ".jpg";
            Uri imageUri;
            outFile = new File(mFilePath);
            //当系统大于等于7.0的时候 这里需要做一个兼容
            if (Build.VERSION.SDK_INT < 24) {
                imageUri = Uri.fromFile(outFile);
            } else {
                //兼容Android 7.0使用共享文件的形式
                imageUri = FileProvider.getUriForFile(this, "com.quadavan.app.fileprovider", outFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CAMARY);
        }

    }

    /**
     * 显示选择性别的Dialog
     */
    private void showSexDialog() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 837, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 837, new Class[0], Void.TYPE);
            return;
        }
        // Works only in edit mode. Both the iv_share tap and addOnClick hide iv_share, and nothing
        // shown makes it visible again.
        if (iv_share.getVisibility() != View.INVISIBLE) {
            return;
        }
        String[] items = {"男", "女"};
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("请选择性别:")
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 848, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 848, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        if (i == 0) {
                            //选择性别为男
                            //1为男  2为女
                            mSex = 1;
                            tv_sex.setText("男");
                        } else {
                            mSex = 2;
                            tv_sex.setText("女");
                        }
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * 将本地保存的信息上传至服务器
     */
    private void saveCurrentSate() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 838, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 838, new Class[0], Void.TYPE);
            return;
        }
        showLoading();
        // Trimmed edit-box text is sent as typed. An empty box sends an empty string, not the
        // previous value.
        name = et_name.getText().toString().trim();
        nick = et_nick.getText().toString().trim();
        companyName = et_company_name.getText().toString().trim();
        //上传到服务器
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", id);
        params.put("name", name);
        params.put("nickname", nick);
        params.put("sex", mSex);
        params.put("company_name", companyName);
        netWorkUtil.execPost(this, params, "http://api.app.example//my/editusermessage.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 849, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 849, new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                if (response != null) {
                    String json = response.body();
                    Log.e(TAG, "onSuccess:=>" + json);
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // The overlay is hidden before the code check so both outcomes clear it.
                        // If a non-"01" body has no "msg", getString throws and the catch shows
                        // the generic failure toast.
                        hideLoading();
                        if ("01".equals(code)) {
                            Toast.makeText(PersonalDetailActivity.this, "信息保存成功", Toast.LENGTH_SHORT).show();
                            // Only the nickname is persisted locally, so the next
                            // getDataFromInternet sends it as "username". commit writes it
                            // synchronously on the main thread.
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("nickName", nick);
                            editor.commit();
                        } else {
                            String msg = jo.getString("msg");
                            Toast.makeText(PersonalDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                        Toast.makeText(PersonalDetailActivity.this, "信息保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                hideLoading();
                Toast.makeText(PersonalDetailActivity.this, "信息保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * There is no counting: with a profile load and an upload running together, the first
     * hideLoading removes the overlay for both.
     */
    public void showLoading() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 839, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 839, new Class[0], Void.TYPE);
            return;
        }
        iv_loading.setVisibility(View.VISIBLE);
        //设置显示Loading
        GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
    }

    public void hideLoading() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 840, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 840, new Class[0], Void.TYPE);
            return;
        }
        iv_loading.setVisibility(View.GONE);
    }

    /**
     * Copies the values last taken from the edit boxes in saveCurrentSate into the read-only
     * labels, the reverse direction of changeEditText.
     */
    private void changeText() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 841, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 841, new Class[0], Void.TYPE);
            return;
        }
        tv_name.setText(name);
        tv_nick.setText(nick);
        tv_sex.setText(sex);
        tv_mobile.setText(mobile);
        tv_company_name.setText(companyName);
    }

    /**
     * 将已有信息填入编辑框
     */
    private void changeEditText() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 842, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 842, new Class[0], Void.TYPE);
            return;
        }
        // mComnanyName may already hold the company name from getCompanyInfoFromInter rather than
        // the profile's company_name.
        et_name.setText(mName);
        et_nick.setText(mNickName);
        et_company_name.setText(mComnanyName);
    }

    /**
     * 隐藏文本控件，显示编辑框
     */
    private void changeState() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 843, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 843, new Class[0], Void.TYPE);
            return;
        }
        // tv_sex stays visible because it is itself the tap target for the sex dialog. Showing
        // iv_mobile is what enables the mobile row in onClick.
        tv_name.setVisibility(View.INVISIBLE);
        et_name.setVisibility(View.VISIBLE);
        tv_nick.setVisibility(View.INVISIBLE);
        et_nick.setVisibility(View.VISIBLE);
        iv_mobile.setVisibility(View.VISIBLE);
        tv_company_name.setVisibility(View.INVISIBLE);
        et_company_name.setVisibility(View.VISIBLE);
    }

    /**
     * Every id must exist in activity_personal_detail. All later methods dereference these fields
     * without null checks.
     */
    private void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 844, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 844, new Class[0], Void.TYPE);
            return;
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_mobile = (RelativeLayout) findViewById(R.id.rl_mobile);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_touxiang_real = (CircleImageView) findViewById(R.id.iv_touxiang_real);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        et_nick = (EditText) findViewById(R.id.et_nick);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        et_sex = (TextView) findViewById(R.id.et_sex);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        rl_certified = (RelativeLayout) findViewById(R.id.rl_certified);
        iv_zhizhao = (ImageView) findViewById(R.id.iv_zhizhao);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_state = (TextView) findViewById(R.id.tv_state);
        iv_mobile = (ImageView) findViewById(R.id.iv_mobile);
        //找到loading图
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
    }

    private void addOnClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 845, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 845, new Class[0], Void.TYPE);
            return;
        }
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_touxiang_real.setOnClickListener(this);
        rl_certified.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        iv_mobile.setOnClickListener(this);
        rl_mobile.setOnClickListener(this);
        // Giving the loading overlay a listener makes it clickable, so it consumes touches instead
        // of passing them to the views underneath while it is visible.
        iv_loading.setOnClickListener(this);
        //将文本控件变为编辑框
        changeState();
        //填充编辑框内容
        changeEditText();
        //将分享键隐藏，显示保存键
        iv_share.setVisibility(View.INVISIBLE);
        tv_save.setVisibility(View.VISIBLE);
    }
}
