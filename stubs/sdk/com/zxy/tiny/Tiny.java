/*
 * Stand-in for Tiny (com.zxy.tiny, not served): compresses images to JPEG files in the app's cache
 * directory (tiny/). Each source (a file path or a content Uri) is decoded with its longer side
 * brought down to at most 1280 px and written at quality 75, on a background thread; the callback
 * runs on the main thread with the output path(s), or with isSuccess false and the error when a
 * source cannot be read or decoded (a batch then fails as a whole).
 */
package com.zxy.tiny;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Tiny {

    /**
     * These limits are fixed for every call, whereas the library takes size and quality from the
     * compress options.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;
    private static final Tiny INSTANCE = new Tiny();

    private Context mContext;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    public Source source(String path) {
        return new Source(new Object[]{path});
    }

    public Source source(Uri uri) {
        return new Source(new Object[]{uri});
    }

    public Source source(String[] paths) {
        return new Source(paths);
    }

    /** Compression settings; the callers keep the defaults. */
    public static class FileCompressOptions {
    }

    public class Source {
        private final Object[] mSources;

        Source(Object[] sources) {
            mSources = sources;
        }

        public FileEngine asFile() {
            return new FileEngine(mSources[0]);
        }

        public BatchFileEngine batchAsFile() {
            return new BatchFileEngine(mSources);
        }
    }

    public class FileEngine {
        private final Object mSource;

        FileEngine(Object source) {
            mSource = source;
        }

        /**
         * The options are ignored here, whereas the library applies them to the compression and
         * output file.
         */
        public FileEngine withOptions(FileCompressOptions options) {
            return this;
        }

        public void compress(final FileCallback callback) {
            run(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = decode(mSource);
                        deliver(callback, true, write(bitmap), null);
                    } catch (IOException | RuntimeException e) {
                        deliver(callback, false, null, e);
                    }
                }
            });
        }

        public void compress(final FileWithBitmapCallback callback) {
            run(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    String outfile = null;
                    Throwable error = null;
                    try {
                        bitmap = decode(mSource);
                        outfile = write(bitmap);
                    } catch (IOException | RuntimeException e) {
                        bitmap = null;
                        error = e;
                    }
                    final boolean success = error == null;
                    final Bitmap result = bitmap;
                    final String out = outfile;
                    final Throwable t = error;
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(success, result, out, t);
                        }
                    });
                }
            });
        }
    }

    public class BatchFileEngine {
        private final Object[] mSources;

        BatchFileEngine(Object[] sources) {
            mSources = sources;
        }

        /**
         * As in FileEngine, the options are ignored here, whereas the library applies them to each
         * file of the batch.
         */
        public BatchFileEngine withOptions(FileCompressOptions options) {
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            run(new Runnable() {
                @Override
                public void run() {
                    String[] outfiles = new String[mSources.length];
                    Throwable error = null;
                    try {
                        for (int i = 0; i < mSources.length; i++) {
                            outfiles[i] = write(decode(mSources[i]));
                        }
                    } catch (IOException | RuntimeException e) {
                        outfiles = null;
                        error = e;
                    }
                    final String[] out = outfiles;
                    final Throwable t = error;
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(t == null, out, t);
                        }
                    });
                }
            });
        }
    }

    private void run(Runnable work) {
        new Thread(work, "tiny-compress").start();
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void deliver(final FileCallback callback, final boolean success, final String outfile, final Throwable t) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.callback(success, outfile, t);
            }
        });
    }

    private Bitmap decode(Object source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }

    private Bitmap decode(Object source, BitmapFactory.Options options) throws IOException {
        InputStream in = source instanceof Uri ? context().getContentResolver().openInputStream((Uri) source)
                : new FileInputStream((String) source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private String write(Bitmap bitmap) throws IOException {
        File dir = new File(context().getCacheDir(), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = File.createTempFile("tiny_", ".jpg", dir);
        OutputStream os = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("cannot write " + out);
            }
        } finally {
            os.close();
        }
        return out.getAbsolutePath();
    }

    private Context context() {
        if (mContext == null) {
            throw new IllegalStateException("Tiny.getInstance().init(application) was not called");
        }
        return mContext;
    }
}
