/*
 * Stand-in for OkGo's com.lzy.okgo.callback.FileCallback (not served): streams the body into a
 * file and reports progress on the main thread. Without a directory the file goes to the app's
 * files dir; without a name it is named after the URL's last path segment. A failed download
 * leaves no file behind.
 */
package com.lzy.okgo.callback;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir;
        if (destFileDir != null) {
            dir = new File(destFileDir);
        } else {
            Application app = OkGo.getInstance().getContext();
            if (app == null) {
                throw new IllegalStateException("OkGo.getInstance().init(Application) was not called");
            }
            // Without a directory, OkGo itself saves to a download folder on external storage, not
            // the app's files dir.
            dir = app.getFilesDir();
        }
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            // Here the name comes only from the URL's last path segment; OkGo first tries the
            // response's Content-Disposition header.
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
            if (name.isEmpty()) {
                name = "download";
            }
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                if (total > 0) {
                    int percent = (int) (current * 100 / total);
                    // 百分比变了才通知,免得主线程被刷屏
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress((float) current / total);
                    }
                }
            }
            done = true;
        } finally {
            if (!done) {
                file.delete();
            }
        }
        return file;
    }

    private void postProgress(float fraction) {
        final Progress progress = new Progress();
        progress.fraction = fraction;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
