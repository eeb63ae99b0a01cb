/*
 * Tells the Robust patch loader where its single patch is and how to prepare it. fetchPatchList
 * returns a one-element list whose Patch points at patch.jar in the files directory, with a temp
 * path in the cache directory and the PATCHES_INFO_IMPL entry class. ensurePatchExist accepts the
 * patch only when that file exists and is non-empty. verifyPatch copies the file to the temp path.
 */
package com.quadavan.app;

import android.content.Context;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 补丁列表：SplashActivity 下载到 files 目录的 patch.jar 就是唯一的补丁
 */
public class PatchManipulateImp extends PatchManipulate {

    /** 补丁里实现 PatchesInfo 的类 */
    public static final String PATCHES_INFO_IMPL = "com.quadavan.app.patch.PatchesInfoImpl";

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        Patch patch = new Patch();
        patch.setName("patch");
        // The local path and the temp path are in different directories, so the copy made in
        // verifyPatch never overwrites the downloaded file.
        patch.setLocalPath(new File(context.getFilesDir(), "patch.jar").getAbsolutePath());
        patch.setTempPath(new File(context.getCacheDir(), "patch_temp.jar").getAbsolutePath());
        patch.setPatchesInfoImplClassFullName(PATCHES_INFO_IMPL);
        List<Patch> patches = new ArrayList<>();
        patches.add(patch);
        return patches;
    }

    /** 把下载的补丁复制到临时文件，加载的是这份副本 */
    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        try (InputStream in = new FileInputStream(patch.getLocalPath());
             OutputStream out = new FileOutputStream(patch.getTempPath())) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file and never 0 for a non-empty buffer, so the loop ends
            // exactly at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        File file = new File(patch.getLocalPath());
        // A zero-length file counts as absent, the same as a missing one.
        return file.exists() && file.length() > 0;
    }
}
