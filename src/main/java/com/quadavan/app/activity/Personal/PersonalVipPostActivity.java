/*
 * Shows the signed-in user's uploaded VIP images as a pull-to-refresh list grouped by date, and
 * lets the user pick, compress and upload up to nine more. getDataFromInternet posts paging
 * parameters and parses the reply with Gson. opertData02 then normalises each item's date and
 * files it into the shared LinkedHashMap that the adapter was given, and the activity notifies the
 * adapter of what changed. currentState plus setCurrentState pick which panel is visible: loading,
 * list, empty or error. The upload path runs from btn_post to the image grid, then
 * onActivityResult, then Tiny compression, then a multipart post, and ends with a page-1 reload so
 * the new images appear.
 */
package com.quadavan.app.activity.Personal;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Personal.PersonalVipPostRVAdapter;
import com.quadavan.app.bean.home.HomeConstructCompanyBean;
import com.quadavan.app.bean.personal.PersonalImgCountBean;
import com.quadavan.app.bean.personal.PersonalShowImgBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.util.ImagePickerUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.GlidePickImageLoader;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the back, share and post controls all arrive in the
 * one onClick switch.
 */
public class PersonalVipPostActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static hook passed to PatchProxy.proxy at the top of most methods; when the proxy reports
     * the call as supported, that method returns (or returns the proxy's result) without running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "PersonalVipPostActivity";
    private ImageView iv_back,iv_loading,iv_share;
    private RelativeLayout rl_no_date, rl_loading, rl_error,rl_search;
    private RecyclerView rv;
    private int userId;
    private View view;
    private SharedPreferences sp;
    /**
     * Request codes, each also used to route the reply: CAMARY (200) is both the camera permission
     * request and the camera activity result, GALLARY (400) does the same for the gallery, and
     * CAMARY_GALLARY (300) is the storage permission asked from openCamary.
     */
    private static final int CAMARY = 200, GALLARY = 400, CAMARY_GALLARY = 300;
    private File outFilePath;
    private String mFilePath;
    private File outFile, postFile;
    /**
     * Result code for the multi-image grid; onActivityResult only builds an upload when the reply
     * carries this request code.
     */
    private static final int IMAGE_PICKER = 100;
    private LinearLayout ll_normal;
    /**
     * Page number sent as pageNo. Refresh resets it to 1, load-more increments it before sending,
     * and undoLoadMore decrements it after a failed load-more. Example: at page 2 a failed
     * load-more sends 3, rolls back to 2, and the next attempt sends 3 again.
     */
    private int currentNum = 1;
    private int everyCount = 20;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    /**
     * Selects the panel in setCurrentState: 0 loading, 1 list, 2 empty, 3 error, 4 list without
     * ending the refresh animation.
     */
    private int currentState = 0;
    private String id;
    private MyLinearLayoutManager lm;
    /**
     * Holds the items of the most recent page-1 load; load-more pages go only into map, not into
     * this list.
     */
    List<PersonalShowImgBean.ValueBean.ContentBean> content;
    private ArrayList<PersonalImgCountBean> times;
    private int intId;
    private SmartRefreshLayout srl;
    private int currentPage = 1;
    /**
     * Sent as pageSize with every list request.
     */
    private int pageSize = 20;
    private PersonalVipPostRVAdapter rvAdapter;
    /**
     * Date string mapped to the items of that date. Insertion order fixes the adapter's row order,
     * so a new date always becomes the last row; the load-more notifications depend on that
     * ordering.
     */
    private LinkedHashMap<String,List<PersonalShowImgBean.ValueBean.ContentBean>> map = new LinkedHashMap<>();
    private List<HomeConstructCompanyBean.ValueBean> value;
    private Button btn_post;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Skips the whole setup when the proxy handles onCreate.
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1045, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_personal_vip_post);
            StatusBarUtils.setTransparent(this, true, true);
            // The user id comes from the "tiankun" preferences and defaults to 0 when none is
            // stored; it is sent as user_id in both the list and the upload requests.
            sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
            userId = sp.getInt("id", 0);
               // Configures the ImagePicker singleton with a Glide loader, a camera tile,
               // rectangular saving and a nine-image limit; postImage re-initialises it in no-crop
               // mode before each pick.
               ImagePicker imagePicker = ImagePicker.getInstance();
             imagePicker.setImageLoader(new GlidePickImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);                      //显示拍照按钮
            imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
            imagePicker.setSelectLimit(9);

            btn_post = (Button) findViewById(R.id.btn_post);
            btn_post.setOnClickListener(this);
            iv_share = (ImageView) findViewById(R.id.iv_share);
            iv_share.setOnClickListener(this);
            isFirst = true;
            iv_back = (ImageView) findViewById(R.id.iv_back);
            iv_back.setOnClickListener(this);
            ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
            rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
            iv_loading = (ImageView) findViewById(R.id.iv_loading);
            rl_error = (RelativeLayout) findViewById(R.id.rl_error);
            rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);
            rv = (RecyclerView) findViewById(R.id.rv);
            // Anonymous layout manager whose only override is the default row LayoutParams.
            MyLinearLayoutManager mLinearLayoutManager = new MyLinearLayoutManager(this){
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1057, new Class[0], RecyclerView.LayoutParams.class);
                    if (result.isSupported) {
                        return (RecyclerView.LayoutParams) result.result;
                    }
                    // Each row fills the list's width and takes its own height.
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(mLinearLayoutManager);
            content = new ArrayList<>();
            times = new ArrayList<>();
            // The adapter receives map itself, so the activity mutates map first and then sends
            // the matching notify calls.
            rvAdapter = new PersonalVipPostRVAdapter(PersonalVipPostActivity.this, map);
            rv.setAdapter(rvAdapter);
            // Tapping an image inside a row opens it full screen; an IOException from the viewer
            // is only printed.
            rvAdapter.setOnAdapterAdapterImgClickListener(new PersonalVipPostRVAdapter.OnAdapterAdapterImgClickListener() {
                @Override
                public void adapterAdapterImgClick(String url,ImageView view) {
                    if (PatchProxy.proxy(new Object[]{url,view}, this, changeQuickRedirect, false, 1062, new Class[]{String.class,ImageView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        showFullScreenDialog(url,view.getDrawable());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            srl = (SmartRefreshLayout) findViewById(R.id.srl);
            // Shows the loading panel before the first request; the request's callback moves the
            // screen to the list, empty or error state.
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
                    if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 1063, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 1064, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // Pull-to-refresh reloads page 1 and rebuilds all date groups.
            srl.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1065, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    getDataFromInternet(0);
                }
            });
            // Load-more asks for the next page and appends it to the existing groups.
            srl.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1066, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    getDataFromInternet(1);
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1046, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                // Sets the show-circle flag on each item from the last page-1 load, then redraws
                // adapter rows 0 to map.size()-1. Those rows are date groups, so the adapter can
                // show the flag.
                case R.id.iv_share:
                    if (content != null) {
                        for (int i = 0; i < content.size(); i++) {
                            PersonalShowImgBean.ValueBean.ContentBean contentBean = content.get(i);
                            contentBean.setShouShowCircle(true);
                        }
                        rvAdapter.notifyItemRangeChanged(0, map.size());
                    }

                    break;
                case R.id.btn_post:
                        // Opens the multi-image picker; the upload continues in onActivityResult.
                        postImage();
                    break;
                default:
                    break;
            }
        }
    /**
     * Opens a dismissible dialog holding a zoomable PhotoView that Glide fills from url. A tap
     * anywhere on the inflated layout, a back press or a touch outside closes it.
     */
    private void showFullScreenDialog(String url, Drawable drawable) throws IOException {
        if (PatchProxy.proxy(new Object[]{url,drawable}, this, changeQuickRedirect, false, 1047, new Class[]{String.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        final Dialog dialog = new Dialog(this,R.style.dialog2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Sizes the dialog's content container to the full display size, measured from the default
        // display, so the photo layout can cover the screen.
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
        root.setLayoutParams(new LinearLayout.LayoutParams(screenSize.x, screenSize.y));
        // Inflates with root only for its layout parameters (attachToRoot false); setContentView
        // attaches the view afterwards.
        View view = inflater.inflate(R.layout.pop_photo,root,false);
        PhotoView pv_content = view.findViewById(R.id.pv_content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1067, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        GlideApp.with(this).load(url)
                .into(pv_content);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Action-sheet dialog offering the camera or the gallery. Each button dismisses the sheet,
     * then either opens its target directly or requests the missing permission under the matching
     * code, so onRequestPermissionsResult can resume the same action.
     */
    private void showCamaryDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1048, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog dialog = builder.create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_personal_detail, null);
            dialog.setView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full-screen window with a transparent background, so only the layout's
            // own views are visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            Button btn_camary = (Button) view.findViewById(R.id.btn_camary);
            btn_camary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1068, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                    // The camera needs CAMERA here, and openCamary additionally checks storage
                    // before it builds the output file.
                    if (ContextCompat.checkSelfPermission(PersonalVipPostActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PersonalVipPostActivity.this,
                                new String[]{Manifest.permission.CAMERA}, CAMARY);
                    }else {
                        openCamary();
                    }
                }
            });
            Button btn_gallary = (Button) view.findViewById(R.id.btn_gallary);
            btn_gallary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1069, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                    if (ContextCompat.checkSelfPermission(PersonalVipPostActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PersonalVipPostActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLARY);
                    }else {
                        openGalary();
                    }
                }
            });
            dialog.show();
        }

        /**
         * Opens the system content chooser for any image type under GALLARY and shows a short
         * toast.
         */
        private void openGalary() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1049, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);// 打开系统相册的Action
            i.setType("image/*");// 选择图片
            startActivityForResult(i, GALLARY);
            Toast.makeText(this, "相册", Toast.LENGTH_SHORT).show();
        }

        /**
         * Asks for storage permission first (code CAMARY_GALLARY) because the photo is written to
         * external storage. Once granted, it creates the systemCemer folder if absent and names
         * the file from a yyyyMMddHHmmss timestamp, so two shots in the same second share a name.
         */
        private void openCamary() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1050, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (ContextCompat.checkSelfPermission(PersonalVipPostActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMARY_GALLARY);
            } else {
                mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/systemCemer";
                outFilePath = new File(mFilePath);
                if (!outFilePath.exists()) {
                    outFilePath.mkdirs();
                }
                String mFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                mFilePath = mFilePath + "/" + mFileName + ".jpg";
                outFile = new File(mFilePath);

                Uri uri;
                if (Build.VERSION.SDK_INT < 24) {
                    uri = Uri.fromFile(outFile);
                } else {
                    uri = FileProvider.getUriForFile(this, "com.quadavan.app.fileprovider", outFile);
                }
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera app write the full-size photo to outFile rather
                // than returning a thumbnail.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(captureIntent, CAMARY);
            }
        }

    private void postImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-initialises the shared picker for no-crop selection of up to nine images just before
        // opening the grid, whose result returns under IMAGE_PICKER.
        ImagePickerUtil.initPickerWithNoCrop(9);
        Intent intent = new Intent(PersonalVipPostActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 1052, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
                return;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case CAMARY:
                    // The length check covers an interrupted request, which delivers empty result
                    // arrays; only index 0 is read because each request here asks for a single
                    // permission.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Resumes the camera flow, which may now ask for the storage permission as
                        // well.
                        openCamary();
                    } else {
                        // On denial a toast points the user to the system settings to grant the
                        // permission.
                        Toast.makeText(this, "应用需要照相及,读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GALLARY:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openGalary();
                    } else {
                        Toast.makeText(this, "应用需要读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1053, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
             super.onActivityResult(requestCode, resultCode, data);
            // Only replies whose resultCode equals ImagePicker.RESULT_CODE_ITEMS are processed;
            // other results fall through untouched.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //接收到修改以后的数据
                currentState = 0;
                setCurrentState();
                if (data != null && requestCode == IMAGE_PICKER) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // An empty or missing selection returns at once.
                    if (images == null || images.size() == 0) return;
                    // Collects the local paths of the picked images into an array, which is the
                    // source form Tiny accepts for a batch.
                    String[] strings = new String[images.size()];
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem imageItem = images.get(i);
                        strings[i] = imageItem.path;
                    }
                    final ArrayList<File> files = new ArrayList<>();
                    Tiny.FileCompressOptions compressOptions =new Tiny.FileCompressOptions();
                    // Tiny compresses the batch asynchronously with default file options and
                    // reports the output paths in outfileList.
                    Tiny.getInstance().source(strings).batchAsFile().withOptions(compressOptions).batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfileList, Throwable t) {
                            if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), outfileList, t}, this, changeQuickRedirect, false, 1058, new Class[]{Boolean.TYPE, String[].class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // On success each compressed path becomes a File, and all of them are
                            // sent as multipart field pictureFile together with user_id.
                            if (isSuccess) {
                                List<File> currentFiles = new ArrayList<>();
                                for (int i = 0; i < outfileList.length; i++) {
                                    File file = new File(outfileList[i]);
                                    currentFiles.add(file);
                                }
                                NetWorkUtil netWorkUtil = new NetWorkUtil();
                                HttpParams params = new HttpParams();
                                params.putFileParams("pictureFile",currentFiles);
                                params.put("user_id", userId);
                                netWorkUtil.execPost(params, "http://api.example//create.vipMaterial", new NetWorkUtil.OnMyCallBack() {
                                    @Override
                                    public void mySucess(Response<String> response) {
                                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1059, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        Log.e(TAG, "mySucess:=>" + response);
                                        String result = response.body();
                                        try {
                                            // The list state is restored before parsing, so the
                                            // loader disappears even when the body is not valid
                                            // JSON.
                                            currentState = 1;
                                            setCurrentState();
                                            JSONObject object = new JSONObject(result);
                                            String code = object.getString("code");
                                            // This endpoint signals success with "01" (the list
                                            // endpoint uses "1"). On success the toast reports the
                                            // file count and page 1 is reloaded so the new images
                                            // show.
                                            if ("01".equals(code)){
                                                Toast.makeText(PersonalVipPostActivity.this, "成功上传" + currentFiles.size() + "张文件", Toast.LENGTH_SHORT).show();
                                                //上传成功以后,刷新
                                                getDataFromInternet(0);
                                            }else {
                                                Toast.makeText(PersonalVipPostActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void myError(Response<String> response) {
                                        // On a network failure the loader is hidden and a failure
                                        // toast is shown.
                                        currentState = 1;
                                        setCurrentState();
                                        Toast.makeText(PersonalVipPostActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                // Compression failure is handled like an upload failure.
                                currentState = 1;
                                setCurrentState();
                                Toast.makeText(PersonalVipPostActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }else {
                    Toast.makeText(PersonalVipPostActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Applies currentState to the four panels. States 1 to 3 also stop the pull-to-refresh
         * animation, while state 4 leaves it running; unknown values change nothing.
         */
        private void setCurrentState() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1054, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            switch (currentState) {
                case 0:
                    rl_loading.setVisibility(View.VISIBLE);
                    ll_normal.setVisibility(View.VISIBLE);
                    rl_error.setVisibility(View.GONE);
                    rl_no_date.setVisibility(View.GONE);
                    // Glide loads the loading drawable into the spinner view each time state 0 is
                    // applied.
                    GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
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
                default:
                    break;
            }
        }

    /**
     * An argument of 0 means refresh (page 1, replace all groups); any other value means load-more
     * (next page, append). Example: with currentNum at 3, refresh sends pageNo 1 and load-more
     * sends pageNo 4. The empty and error panels are hidden before the request is sent.
     */
    private void getDataFromInternet(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1055, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);
        if (i == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        NetWorkUtil networkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("user_id",userId);
        // The request also carries user_id, pageSize and a fixed status of "0".
        params.put("status","0");
        params.put("pageSize",pageSize);
        params.put("pageNo",currentNum);
        networkUtil.execPost(params, "http://api.example//find.vipUpDataList.by.userId", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1060, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response is ignored, so the current panel stays as it is.
                if (response!=null){
                    String result = response.body();
                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        // Any code other than "1" shows the server's "msg" and leaves the current
                        // list as it was.
                        if (!"1".equals(code)){
                            Toast.makeText(PersonalVipPostActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            currentState = 1;
                            setCurrentState();
                            undoLoadMore(i);
                        }else {
                            // Gson maps the whole reply; the items are read from value.content.
                            PersonalShowImgBean personalShowImgBean = new Gson().fromJson(result, PersonalShowImgBean.class);
                            List<PersonalShowImgBean.ValueBean.ContentBean> currentValue = personalShowImgBean.getValue().getContent();
                            currentState = 1;
                            setCurrentState();
                            if (i == 0){
                                srl.finishRefresh();
                                // Re-enables load-more in case an earlier load-more reached the
                                // end.
                                srl.setNoMoreData(false);
                                content.clear();
                                content.addAll(currentValue);
                                // An empty first page shows the empty panel instead of the list.
                                if (content.size() == 0){
                                    currentState = 2;
                                    setCurrentState();
                                }else {
                                    // The field list is passed, so the groups are rebuilt from
                                    // exactly the items just stored.
                                    opertData02(0,content);
                                    rvAdapter.notifyDataSetChanged();
                                }
                            }else {
                                // An empty page blocks further load-more until the next refresh
                                // calls setNoMoreData(false).
                                if (currentValue.size() == 0){
                                    //没有更多数据了
                                    srl.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(PersonalVipPostActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                }else {
                                    //还有数据
                                    srl.finishLoadMore();
                                    // The last group before appending may gain items, because
                                    // opertData02 adds into an existing date key. So that group is
                                    // redrawn and new groups are inserted after it. Example:
                                    // preMapSize 3 and map now 5 redraws group 2 and inserts 3 and 4.
                                    int preContentSize = content.size();
                                    int preMapSize = map.size();
                                    opertData02(1,currentValue);
                                    // Runs only when map holds at least one group after the
                                    // append.
                                    if (map.size() - 1 >= 0){
                                        if (preMapSize > 0) {
                                            rvAdapter.notifyItemChanged(preMapSize - 1);
                                        }
                                        rvAdapter.notifyItemRangeInserted(preMapSize, map.size() - preMapSize);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Unparseable JSON shows the error panel and rolls back a load-more page.
                        e.printStackTrace();
                        currentState = 3;
                        setCurrentState();
                        undoLoadMore(i);
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1061, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A request failure shows the error panel and rolls back a load-more page, so the
                // same page is asked for again.
                currentState = 3;
                setCurrentState();
                undoLoadMore(i);
            }
        });

    }

    /** A failed load-more (i != 0) ends its animation and asks for the same page next time. */
    private void undoLoadMore(int i) {
        // A refresh needs no rollback, because every refresh resets currentNum to 1.
        if (i != 0) {
            currentNum--;
            srl.finishLoadMore();
        }
    }

    /**
     * Normalises each item's update_date, then groups the items by that string into map. An
     * argument of 0 rebuilds map from scratch; any other value appends to the existing groups. On
     * refresh the list passed in is the content field itself.
     */
    private void opertData02(int i, List<PersonalShowImgBean.ValueBean.ContentBean> content) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), content}, this, changeQuickRedirect, false, 1056, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int j = 0; j < content.size(); j++) {
            PersonalShowImgBean.ValueBean.ContentBean contentBean = content.get(j);
            String update_date = contentBean.getUpdate_date();
            // Dates containing "-" are kept as they are; any other value is replaced by
            // DateUtil.long2Str's result, and that string becomes the item's grouping key.
            if (update_date.contains("-")){
                contentBean.setUpdate_date(update_date);

            }else {
                contentBean.setUpdate_date(DateUtil.long2Str(update_date));

            }
        }
        // Only a refresh clears the groups; load-more keeps them so a page can continue the last
        // date.
        if (i == 0){
            map.clear();
        }
        // Items with equal date strings share one list in arrival order, and a new date opens a
        // group at the end. Example: dates A, A, B give {A:[1,2], B:[3]}; a next page with B, C
        // gives {A:[1,2], B:[3,4], C:[5]}, which is why load-more redraws the last old group.
        for (int j = 0; j < content.size(); j++) {
            PersonalShowImgBean.ValueBean.ContentBean contentBean = content.get(j);
            String update_date = contentBean.getUpdate_date();
            if (map.containsKey(update_date)) {
                List<PersonalShowImgBean.ValueBean.ContentBean> currentList = map.get(update_date);
                currentList.add(  contentBean );
            } else {
                List<PersonalShowImgBean.ValueBean.ContentBean> currentList = new ArrayList<>();
                currentList.add(contentBean);
                map.put(update_date,currentList);
            }

        }
    }
}
