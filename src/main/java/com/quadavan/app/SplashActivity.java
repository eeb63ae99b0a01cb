/*
 * Splash screen that settles external-storage write permission, then downloads a patch file into
 * the app's private files directory and starts a Robust PatchExecutor once the file exists. It
 * then moves on to the next screen. The stored "times" count picks that screen: zero goes to
 * LoadingActivity, and any other value goes to MainActivity. Navigation is done by posting message
 * 1 or 2 to the handler, which starts the chosen activity and finishes this one.
 */
package com.quadavan.app;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.meituan.robust.PatchExecutor;

import java.io.File;
import java.util.Date;

public class SplashActivity extends AppCompatActivity {

    /**
     * Private preferences file from which the "times" count is read; nothing in this class writes
     * to it.
     */
    private SharedPreferences sp;
    private ImageView iv_splash;
    /**
     * Read once in onCreate and 0 when absent. With 0, message 2 is sent (LoadingActivity); with
     * any other value, for example 3, message 1 is sent (MainActivity).
     */
    private int times;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.setTransparent(this, true, true);
        iv_splash = findViewById(R.id.iv_splash);

        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        times = sp.getInt("times", 0);

        // When the permission is missing, it is requested with code 100 and the flow resumes in
        // onRequestPermissionsResult; otherwise the download starts right away.
        if (ContextCompat.checkSelfPermission(SplashActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SplashActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            gotoUpdate2();
        }
    }


    /**
     * 下载补丁文件，成功后执行补丁，然后跳转到下一个页面
     */
    private void gotoUpdate2() {
        Date date = new Date();
        long start = date.getTime();
        File file = getFilesDir();
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // The patch is saved as patch.jar under getFilesDir(). The callback below decides what
        // happens once the request ends.
        netWorkUtil.execDownLoad(SplashActivity.this, params, "http://api.sample.example//down.timely.file.app", file.getAbsolutePath(), "patch.jar", new NetWorkUtil.OnMyFileCallBack() {
            @Override
            public void mySucess(Response<File> response) {
                File body = response.body();
                long lengthA = body.length();
                if (body.exists()) {
                    String absolutePath = body.getAbsolutePath();
                    //执行补丁替换工具类
                    PatchExecutor patchExecutor = new PatchExecutor(SplashActivity.this, new PatchManipulateImp(), new RobustCallBackSample());
                    patchExecutor.start();
                    if (times == 0) {
                        // A delay of 0 still queues the message on the handler, so the screen
                        // switch runs on a later pass of the looper rather than inside this
                        // callback.
                        handler.sendEmptyMessageDelayed(2, 0);
                    } else {
                        handler.sendEmptyMessageDelayed(1, 0);
                    }
                }
            }

            @Override
            public void myDownloadProgress(Progress progress) {

            }

            @Override
            public void myError(Response<File> response) {
                Date date2 = new Date();
                if (times == 0) {
                    handler.sendEmptyMessageDelayed(2, 0);
                } else {
                    handler.sendEmptyMessageDelayed(1, 0);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                // A denial, or the empty result array Android delivers for a cancelled request,
                // skips the download and navigates after 600 ms.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoUpdate2();
                } else {
                    if (times == 0) {
                        handler.sendEmptyMessageDelayed(2, 600);
                    } else {
                        handler.sendEmptyMessageDelayed(1, 600);
                    }
                }
                break;
        }


    }


    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the activity. Each handled message calls finish(), so Back does not return to the
     * splash; unknown what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                    break;
                case 2:
                    startActivity(new Intent(SplashActivity.this, LoadingActivity.class));
                    finish();
                    break;
            }
        }
    };
}
