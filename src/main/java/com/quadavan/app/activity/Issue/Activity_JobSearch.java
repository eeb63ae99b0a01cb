/*
 * Resume editor built on the shared issue list screen. setBaseAdapter starts an Adapter_JobSearch
 * from an empty FindResumeInfoBean, onRestart asks it to reload, and onPause has it save the
 * resume name. A portrait picked through ImagePicker comes back in onActivityResult and is
 * compressed with Tiny. The first compressed file is then uploaded with the adapter's resume id,
 * and on success the adapter is given the local path to show.
 */
package com.quadavan.app.activity.Issue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.quadavan.app.activity.BaseActivity_Issue;
import com.quadavan.app.adapter.Issue.Adapter_JobSearch;
import com.quadavan.app.bean.find.FindResumeInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_JobSearch extends BaseActivity_Issue{
    private Adapter_JobSearch mAdapter;
    //选择图片的请求码
    private static final int IMAGE_PICKER = 1000;

    @Override
    public String setTltle() {
        return "编辑简历";
    }

    @Override
    public String setSaveText() {
        return "保存并预览";
    }

    @Override
    public boolean setBaseSave() {
        return true;
    }

    @Override
    public boolean setGoback() {
        return true;
    }

    @Override
    public RecyclerView.Adapter setBaseAdapter() {
        //清空姓名
        SpUtils.putStrings(this,"IssueResumeName","");

        FindResumeInfoBean bean = new FindResumeInfoBean();
        mAdapter = new Adapter_JobSearch(this,bean);

        return mAdapter;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // initDate is called again here so the adapter refreshes its content each time the screen
        // returns from being stopped.
        mAdapter.initDate();
    }

    @Override
    public void onPause() {
        super.onPause();
        //保存简历名
        if (mAdapter!=null)
            mAdapter.saveResumeName();
    }

    @Override
    public boolean setLoadMoreEnable() {
        return false;
    }

    @Override
    public boolean setRefreshEnable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data==null)
            return;

        // Any result code other than the picker's item result falls through, and nothing changes.
        switch (resultCode){
            case ImagePicker.RESULT_CODE_ITEMS:
                if (requestCode == IMAGE_PICKER && data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images==null||images.size()==0)
                        return;

                    // The picker items are reduced to their file paths, which is the form passed
                    // to Tiny's batch source.
                    String[] strings=new String[images.size()];
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem imageItem = images.get(i);
                        strings[i]=imageItem.path;
                    }

                    //压缩-回调
                    Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
                    // Default FileCompressOptions are used, and the batch reports all output paths
                    // in one callback; when isSuccess is false nothing is uploaded and no message
                    // is shown.
                    Tiny.getInstance().source(strings).batchAsFile().withOptions(fileCompressOptions).batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                            if (isSuccess){
                                List<File> list=new ArrayList<>();
                                for (int i = 0; i < outfile.length; i++) {
                                    File file = new File(outfile[i]);
                                    list.add(file);
                                }

                                //单独的网络请求
                                NetWorkUtil netWorkUtil=new NetWorkUtil();
                                HttpParams httpParams=new HttpParams();

                                // Only the first compressed file is sent, as pictureFile: with
                                // three picked images, outfile holds three paths but just
                                // outfile[0] is uploaded.
                                File file1 = list.get(0);
                                httpParams.put("pictureFile",file1);

                                // The resume id comes from the adapter, tying the portrait to the
                                // resume it currently holds.
                                String id = mAdapter.getId();
                                httpParams.put("id",id);
                                netWorkUtil.execPost(Activity_JobSearch.this,httpParams, "http://api.quadavan.com//update.resume.pictureFile.portrait",
                                        new NetWorkUtil.OnMyCallBack() {
                                            @Override
                                            public void mySucess(Response<String> response) {
                                                String body = response.body();
                                                try {
                                                    JSONObject jsonObject=new JSONObject(body);
                                                    String code = jsonObject.getString("code");

                                                    //显示本地图片
                                                    String path = images.get(0).path;
                                                    // Success here is the string "1", unlike the "01"
                                                    // checked by the forum post screen.
                                                    if ("1".equals(code)){
                                                        mAdapter.setImageFile(path);
                                                    }else{
                                                        Toast.makeText(Activity_JobSearch.this, "上传失败", Toast.LENGTH_SHORT).show();
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                            @Override
                                            public void myError(Response<String> response) {
                                                Toast.makeText(Activity_JobSearch.this, "网络连接失败", Toast.LENGTH_SHORT).show();

                                            }
                                        });

                            }
                        }
                    });

                }

                break;
        }

    }
}
