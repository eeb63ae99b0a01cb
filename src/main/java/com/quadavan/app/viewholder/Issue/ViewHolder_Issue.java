/*
 * Drives the company-information form shown inside Activity_InfoIssue. setPosition fills the
 * fields from an IssueInfoBean: code "01" loads a full saved record, and code "02" loads only the
 * certified company name. The user can then pick a business type from a nested list that reports
 * back through a Handler, pick a region with CityPickerView, and pick a picture from the gallery
 * that comes back through setCompanyImage. The save button validates the form, builds multipart
 * parameters and posts them with NetWorkUtil. The shared field mFile holds the picture to upload.
 * It is filled either by downloading the stored picture or by compressing a newly chosen one, and
 * it must exist before a save can go ahead.
 */
package com.quadavan.app.viewholder.Issue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_InfoIssue;
import com.quadavan.app.activity.Personal.PersonalCertifieldActivity;
import com.quadavan.app.adapter.Issue.Adapter_Issue;
import com.quadavan.app.adapter.Issue.Adapter_Issue_type;
import com.quadavan.app.bean.issue.IssueInfoBean;
import com.quadavan.app.util.MyUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.SpUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Holds both the views and the form state. Values loaded in setPosition are only defaults:
 * isImportEmpty re-reads every edit text into the same fields just before submission.
 */
public class ViewHolder_Issue extends RecyclerView.ViewHolder implements View.OnClickListener {


    private TextView mBaseSave;
    private ImageView mBaseGoback;
    private IssueInfoBean mInfoBean;

    private LinearLayout mType_check;
    private TextView mCompany_type;
    /**
     * Display text of the chosen business type. It comes from the saved record, from a list
     * selection via mHandler, or is the prompt text when the record has none.
     */
    private String mCategory;
    /**
     * Region as "province-city-district" joined by "-", or the prompt text when unknown. SaveData
     * prefixes it to the street address unless it is null or that prompt.
     */
    private String mCityName;


    private Context mContext;
    private Adapter_Issue mAdapter;
    private RecyclerView mIssue_type_rv;

    /**
     * Toggled on each tap of the type row to show or hide the nested type list.
     */
    private boolean mTypeCheck;
    private Adapter_Issue_type mAdapter_issue_type;

    private Activity_InfoIssue mActivity;
    private EditText mCompany_name;
    private EditText mCompany_site;
    private TextView mChecksite;
    private EditText mContacts_name;
    private EditText mPhone;
    private EditText mIssue_synopsis;
    private EditText mIssue_ZZLX;

    private CityPickerView mCityPicker;

    /**
     * Id of the chosen business type, sent as "categoryid". It is replaced together with mCategory
     * when a list item is picked.
     */
    private String mQYLBId;
    /**
     * Created by initHandler at the end of setPosition and handed to each new Adapter_Issue_type.
     * handleMessage expects msg.obj to be a QylbBean.
     */
    private Handler mHandler;


    private String mEnterprise_name;
    private String mContacts;
    private String mPhoneNum;
    private String mAllAddress;
    /**
     * Starts as "" because setPosition appends address parts with +=. Without it the first append
     * would begin with the text "null".
     */
    private String mAddress = "";
    private String mCertificate_type;
    private String mEnterprise_introduce;
    private String mPicture_url;
    private String mCode;//判断Activity界面是填写企业认证信息, 还是只认证了 '企业名称'
    private IssueInfoBean.ValueBean.QyxxBean mQyxxBean;
    private String mQYXXId;

    /**
     * Picture to upload. It is written either by the background download in setPosition or by
     * setCompanyImage, checked by isImportEmpty, and deleted after a successful submission.
     */
    private File mFile;
    private boolean XXFB_IsOk;
    /**
     * Pieces of the stored address split on "-". Only the "01" path sets them, and initCity reuses
     * them to preset the picker.
     */
    private String[] mCityAllName;
    public ImageView mLoading;
    /**
     * Certification status from the server. setStatus maps it to field locking, and "3" also
     * switches the save button label to publish.
     */
    private String mStatus;
    private TextView mEnterprise_isok;
    private ImageView mIssue_uploading;
    private IssueInfoBean.ValueBean.QylbBean mQylbBean;

    /**
     * The context is cast to Activity_InfoIssue, so a ClassCastException follows if the holder is
     * created from any other context. The activity's title-bar save and back views are borrowed
     * here and get their listeners right away.
     */
    public ViewHolder_Issue(Adapter_Issue adapter, Context context, CityPickerView pickerView, IssueInfoBean infoBean, View itemView) {
        super(itemView);
        this.mContext = context;
        mActivity = (Activity_InfoIssue) mContext;
        this.mAdapter = adapter;
        this.mCityPicker = pickerView;
        mInfoBean = infoBean;

        mBaseSave = mActivity.getBaseSave();
        mBaseGoback = mActivity.getBaseGoback();

        mLoading = (ImageView) itemView.findViewById(R.id.issue_loading);

        //企业主营业务类型选择
        mType_check = (LinearLayout) itemView.findViewById(R.id.issue_issue_type_check);

        //企业类型
        mCompany_type = (TextView) itemView.findViewById(R.id.issue_issue_company_type);

        //企业类型RecycleView
        mIssue_type_rv = (RecyclerView) itemView.findViewById(R.id.issue_issue_type_rv);

        //企业名称
        mCompany_name = (EditText) itemView.findViewById(R.id.issue_issue_company_name);


        //企业地址
        mCompany_site = (EditText) itemView.findViewById(R.id.issue_issue_company_site);

        //选择企业属地
        mChecksite = (TextView) itemView.findViewById(R.id.issue_job_checksite_text);

        //联系人
        mContacts_name = (EditText) itemView.findViewById(R.id.issue_issue_contacts_name);

        //手机号
        mPhone = (EditText) itemView.findViewById(R.id.issue_issue_phone);

        mIssue_synopsis = (EditText) itemView.findViewById(R.id.issue_issue_synopsis);

        mIssue_ZZLX = (EditText) itemView.findViewById(R.id.issue_issue_ZZLX);



        mIssue_uploading = (ImageView) itemView.findViewById(R.id.issue_issue_uploading);



        //企业认证提示
        mEnterprise_isok = (TextView) itemView.findViewById(R.id.enterprise_isok);

        MyUtil.setEditTextInput(mContacts_name);
        // Must follow the assignment of mBaseSave and mBaseGoback above, since initOnClick
        // attaches listeners to them.
        initOnClick();

    }

    /**
     * Binds the record into the views. The parameter is not read. Listeners are registered before
     * the null check, so when value is null the clicks still work but initHandler is skipped and
     * mHandler stays unset.
     */
    public void setPosition(int positon) {

        mType_check.setOnClickListener(this);
        mChecksite.setOnClickListener(this);
        mEnterprise_isok.setOnClickListener(this);
        mIssue_uploading.setOnClickListener(this);
        mEnterprise_isok.setOnClickListener(this);
        mEnterprise_isok.setOnClickListener(this);

        IssueInfoBean.ValueBean value = mInfoBean.getValue();
        if (value == null) return;

        this.mCode = mInfoBean.getCode();

        // "01" means a full saved record exists, so every field and the stored picture are loaded.
        if ("01".equals(mCode)) {

            mQyxxBean = value.getQyxx();


            mCategory = mQyxxBean.getCategory();//企业类型
            if (TextUtils.isEmpty(mCategory)) mCategory = "请选择企业类型";

            mQYLBId = mQyxxBean.getCategoryid();//企业类别id
            mEnterprise_name=mQyxxBean.getEnterprise_name();
            mAllAddress = mQyxxBean.getAddress();
            // For example "A-B-C-D-E" splits into five parts: mCityName becomes "A-B-C" and
            // mAddress becomes "DE". The dashes between the remaining parts are not kept.
            mCityAllName = mAllAddress.split("-");
            if (mCityAllName.length >= 4) {//如果已经拿到了CityName, 就给他 拼接
                mCityName = mCityAllName[0] + "-" + mCityAllName[1] + "-" + mCityAllName[2];
                for (int i = 3; i < mCityAllName.length; i++) {
                    mAddress += mCityAllName[i];
                }
            } else {//如果没有拿到CityName, 那就直接给他们进行赋值
                // With fewer than four parts, such as "A-B-C", the region shows the prompt text
                // and the whole string becomes the street address.
                mCityName = "请选择企业属地";
                mAddress = mAllAddress;
            }
            mContacts = mQyxxBean.getContacts();
            mPhoneNum = mQyxxBean.getPhone();
            mCertificate_type = mQyxxBean.getCertificate_type();//资质类型

            mEnterprise_introduce = mQyxxBean.getEnterprise_introduce();

            mPicture_url = mQyxxBean.getPicture_url();

            mCompany_type.setText(mCategory); //企业类型

            mCompany_name.setText(mEnterprise_name);
            mChecksite.setText(mCityName);//企业属地
            mCompany_site.setText(mAddress);

            mContacts_name.setText(mContacts);//联系人

            mPhone.setText(mPhoneNum);//手机号

            mIssue_ZZLX.setText(mCertificate_type);//资质类型

            mIssue_synopsis.setText(mEnterprise_introduce);//企业简述

            GlideApp.with(mContext)
                    .load(mPicture_url)
                    .placeholder(R.drawable.img_loading)//占位图
                    .error(R.drawable.error)//报错图
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mIssue_uploading);


            //把已上传的图片下载到本地文件, 作为待提交的图片
            GlideApp.with(itemView.getContext())
                    .asBitmap()
                    .load(mPicture_url)
                    .into(new SimpleTarget<Bitmap>() {
                        // onResourceReady runs on the main thread, so the file write is moved to a
                        // new thread. Until that thread finishes, mFile may still be null and a
                        // save attempt asks the user to choose a picture.
                        @Override
                        public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {


                                    try {
                                        // The fixed name "aa.jpg" in the external storage root is
                                        // overwritten on every bind. The bitmap is re-encoded as
                                        // JPEG at quality 100.
                                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aa.jpg";
                                        mFile = new File(path);
                                        mFile.length();

                                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mFile));
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                        bos.flush();
                                        bos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        }
                    });


            // The status decides whether the company name stays editable and which hint is shown.
            mStatus = mQyxxBean.getStatus();
            setStatus(mStatus);
        } else if ("02".equals(mCode)) {
            IssueInfoBean.ValueBean.AuthentBean authent = value.getAuthent();
            String companyname = authent.getCompanyname();
            mStatus = authent.getStatus();
            mCompany_type.setText("请选择企业类型");
            mCompany_name.setText(companyname);
            setStatus(mStatus);
        }

        // Status "3" labels the button as publish; every other status, including null, labels it
        // as save.
        if ("3".equals(mStatus)) {
            mBaseSave.setText("发布");
        } else {
            mBaseSave.setText("保存");
        }
        // A new Handler replaces the old one on each bind. Adapters created later in onClick
        // capture whichever handler is current.
        initHandler();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.issue_issue_type_check:
                // Each tap rebuilds the layout manager and adapter, so the list starts fresh every
                // time it is shown.
                mTypeCheck = !mTypeCheck;
                mIssue_type_rv.setVisibility(mTypeCheck == true ? View.VISIBLE : View.GONE);
                mIssue_type_rv.setLayoutManager(new LinearLayoutManager(mContext));
                mAdapter_issue_type = new Adapter_Issue_type(mContext, mInfoBean, mHandler);
                mIssue_type_rv.setAdapter(mAdapter_issue_type);
                break;
            // Sends the user to the certification screen. The hint text is only visible for
            // statuses other than "3".
            case R.id.enterprise_isok:
                Intent intent = new Intent(mContext, PersonalCertifieldActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.issue_job_checksite_text:
                //选择企业属地
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the picker opens so it does not cover the wheel.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView()
                            .getWindowToken(), 0);
                }
                initCity();

                break;

            // When both storage-read and camera permissions are held, the gallery opens with
            // request code 111 and the result returns to the activity. Otherwise both permissions
            // are requested under code 1000 and nothing opens on this tap.
            case R.id.issue_issue_uploading:
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    Intent intent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//打开手机相册，设置请求码
                    Activity_InfoIssue activity = (Activity_InfoIssue) mContext;
                    intent3.setType("image/*");//选择图片
                    activity.startActivityForResult(intent3, 111);
                } else {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            1000);
                }
                break;

        }

    }

    private void initHandler() {
        // Runs when the type adapter posts a selection. It updates the display text and id, then
        // collapses the list. mTypeCheck is left as it is.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A null message is ignored. Any other message must carry a QylbBean in obj, or
                // the cast below throws.
                if (msg == null) return;

                mQylbBean = (IssueInfoBean.ValueBean.QylbBean) msg.obj;
                mCategory = mQylbBean.getType_name();//企业类型

                mQYLBId = mQylbBean.getId();//企业类型ID
                mCompany_type.setText(mCategory);//企业类型

                mIssue_type_rv.setVisibility(View.GONE);

            }
        };
    }


    private void initOnClick() {
        mBaseSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveData();
            }
        });
        mBaseGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves without saving; the form content is discarded.
                mActivity.finish();

            }
        });
    }


    /**
     * Compresses the chosen picture with Tiny's default file options. Only on success does the
     * compressed output replace mFile and show in the preview. On failure mFile keeps its previous
     * picture, if any.
     */
    public void setCompanyImage(String filePath) {

        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();


        Tiny.getInstance().source(filePath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (isSuccess)//压缩成功之后，显示图片
                {
                    mFile = new File(outfile);
                    mFile.length();

                    GlideApp.with(mContext)
                            .load(outfile)
                            .placeholder(R.drawable.loading_img)//占位图
                            .error(R.drawable.error)//报错图
                            .into(mIssue_uploading);
                }
            }

        });


    }

    //保存一切信息
    private void SaveData() {
        // isImportEmpty also copies the edit-text values into the fields sent below, so it has to
        // run first.
        if (isImportEmpty()) {
            return;
        }

        // The button stays disabled until either network callback re-enables it, which blocks
        // repeated submissions.
        mBaseSave.setEnabled(false);
        mLoading.setVisibility(View.VISIBLE);
        GlideApp.with(mContext)
                .load(R.drawable.loading)

                .into(mLoading);

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        // Only an existing record ("01") sends its id. For "02" mQyxxBean is null and reading it
        // would throw.
        if ("01".equals(mCode)) {
            String id = mQyxxBean.getId();
            httpParams.put("id", id);
        }
        mFile.length();

        httpParams.put("pictureFile", mFile);
        httpParams.put("user_id", SpUtils.getUserId(mContext));
        httpParams.put("username", SpUtils.getUserName(mContext));

        //获取企业名称
        httpParams.put("enterprise_name", mEnterprise_name);

        // 获取企业类别ID
        httpParams.put("categoryid", mQYLBId);

        // 获取联系人
        httpParams.put("contacts", mContacts);

        // 获取电话
        httpParams.put("phone", mPhoneNum);

        // This reverses the split in setPosition. For example mCityName "A-B-C" with mAddress "D"
        // gives "A-B-C-D", while the prompt region gives just "D".
        if (mCityName == null || mCityName.equals("请选择企业属地")) {
            mAllAddress = mAddress;
        } else {
            mAllAddress = mCityName + "-" + mAddress;
        }

        httpParams.put("address", mAllAddress);


        //获取资质类型
        httpParams.put("certificate_type", mCertificate_type);

        //获取企业简述
        httpParams.put("enterprise_introduce", mEnterprise_introduce);


        // The response is JSON whose "code" field reads "01" on success.
        netWorkUtil.execPost(httpParams, "http://api.builder.example//add/add_submitmessage.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // Both callbacks re-enable the button and hide the spinner before looking at the
                // result.
                mBaseSave.setEnabled(true);
                mLoading.setVisibility(View.GONE);
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);

                    String code = (String) jsonObject.get("code");


                    if ("01".equals(code)) {

                        if ("3".equals(mStatus)) {
                            Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        }
                        // The local copy is deleted only after a successful submission, and then
                        // the screen closes.
                        if (mFile != null && mFile.exists()) {
                            mFile.delete();
                        }

                        mActivity.finish();
                    } else {

                        if ("3".equals(mStatus)) {
                            Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged: no toast appears, and the
                    // screen stays open with the button already re-enabled.
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseSave.setEnabled(true);
                mLoading.setVisibility(View.GONE);
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Presets the picker to a fixed default region unless the stored address had at least four
     * parts. A region picked later is not written back into mCityAllName, so reopening the picker
     * presets it to the stored or default region again.
     */
    private void initCity() {


        String mOneName = "河南省";
        String mTwoName = "郑州市";
        String mThreeName = "金水区";

        if (mCityAllName != null && mCityAllName.length >= 4) {
            mOneName = mCityAllName[0];
            mTwoName = mCityAllName[1];
            mThreeName = mCityAllName[2];
        }

        //设置初始值
        CityConfig cityConfig = new CityConfig.Builder()
                .province(mOneName)
                .city(mTwoName)
                .district(mThreeName)
                .build();

        mCityPicker.setConfig(cityConfig);


        // A new listener is created on each opening, so its three names start as null. A null bean
        // leaves its part unchanged, and a part that was never set joins the string as "null".
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            String mName1;
            String mName2;
            String mName3;

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                if (province != null) {
                    mName1 = province.getName();
                }
                if (city != null) {
                    mName2 = city.getName();
                }
                if (district != null) {
                    mName3 = district.getName();
                }

                mCityName = mName1 + "-" + mName2 + "-" + mName3;

                mChecksite.setText(mCityName);
            }
        });


        mCityPicker.showCityPicker();

    }

    /**
     * A null status throws inside the switch, and any unlisted value leaves the views untouched.
     * "" and "0" mean not certified and keep the name editable. "1" and "2" mean under review and
     * lock it. "3" means certified: the name is locked and the hint hidden. "4" means review
     * failed and makes the name editable again.
     */
    private void setStatus(String status) {
        switch (status) {
            case "":
            case "0":
                mCompany_name.setFocusable(true);
                mEnterprise_isok.setVisibility(View.VISIBLE);
                mEnterprise_isok.setText("企业尚未认证");
                break;
            case "1":
            case "2":
                mCompany_name.setFocusable(false);
                mEnterprise_isok.setVisibility(View.VISIBLE);
                mEnterprise_isok.setText("企业认证审核中");
                break;
            case "3":
                mCompany_name.setFocusable(false);
                mEnterprise_isok.setVisibility(View.GONE);
                break;
            case "4":
                mCompany_name.setFocusable(true);
                mEnterprise_isok.setVisibility(View.VISIBLE);
                mEnterprise_isok.setText("企业认证审核失败");
                break;
        }
    }

    /**
     * Returns true when something blocks saving, showing one toast for the first failure found.
     * The picture is checked first, then the text fields in form order.
     */
    private boolean isImportEmpty() {

        if (mFile == null) {
            XXFB_IsOk = false;
            Toast.makeText(mContext, "请选择图片", Toast.LENGTH_SHORT).show();
            return true;
        } else if (!mFile.exists()) {
            XXFB_IsOk = false;
            Toast.makeText(mContext, "文件不存在或不支持此文件类型", Toast.LENGTH_SHORT).show();
            return true;
        }
        mEnterprise_name = mCompany_name.getText().toString().trim();


        mContacts = mContacts_name.getText().toString().trim();

        mPhoneNum = mPhone.getText().toString().trim();

        mAddress = mCompany_site.getText().toString().trim();

        mCertificate_type = mIssue_ZZLX.getText().toString().trim();

        mEnterprise_introduce = mIssue_synopsis.getText().toString().trim();
        if (mCategory == null || "".equals(mCategory)) {
            Toast.makeText(mContext, "请选择企业类型", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mEnterprise_name == null || "".equals(mEnterprise_name)) {
            Toast.makeText(mContext, "请填写企业名称", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mContacts == null || "".equals(mContacts)) {
            Toast.makeText(mContext, "请填写联系人", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mPhoneNum == null || "".equals(mPhoneNum)) {
            Toast.makeText(mContext, "请填写电话", Toast.LENGTH_SHORT).show();
            return true;
        } else if (!"0".equals("" + mPhoneNum.charAt(0)) && MyUtil.PhoneVerify(mContext, mPhoneNum)) {
            //不以0开头的号码需通过手机号校验
            return true;
        } else if (mCityName == null || "".equals(mCityName)) {
            Toast.makeText(mContext, "请选择企业归属", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mAddress == null || "".equals(mAddress)) {
            Toast.makeText(mContext, "请填写地址", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mCertificate_type == null || "".equals(mCertificate_type)) {
            Toast.makeText(mContext, "请填写资质类型", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mEnterprise_introduce == null || "".equals(mEnterprise_introduce)) {
            Toast.makeText(mContext, "请填写企业简介", Toast.LENGTH_SHORT).show();
            return true;
        }

        // Everything passed, and the fields now hold the trimmed values that SaveData sends.
        return false;
    }
}
