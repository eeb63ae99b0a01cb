/*
 * Turns content URIs into file-system paths by reading the MediaStore DATA column, and decodes an
 * image file into a Bitmap. getRealPathFromUri picks one of three private resolvers by SDK level.
 * getRealPathFromURI is a separate single-query version that falls back to the URI's own path when
 * no cursor comes back. Each method first defers to PatchProxy when a replacement is supported.
 */
package com.quadavan.app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PathUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getRealPathFromURI(Context context, Uri contentUri) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, contentUri}, null, changeQuickRedirect, true, 2400, new Class[]{Context.class, Uri.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null cursor returns the URI's path component instead; otherwise the first row's DATA
        // value is returned, and the cursor is closed before returning.
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String data = cursor.getString(idx);
            cursor.close();
            return data;
        }
    }

    public static Bitmap decodeFile(String path) throws IOException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2401, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        File f = new File(path);
        if (f == null) {
            return null;
        }
        Bitmap b = null;

        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // This pass only reads the image's dimensions into o; no pixels are allocated.
        o.inJustDecodeBounds = true;
        // A missing file makes FileInputStream throw FileNotFoundException, an IOException passed
        // on to the caller.
        FileInputStream fis = new FileInputStream(f);
        BitmapFactory.decodeStream(fis, null, o);
        fis.close();

        int scale = 1;

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // With inSampleSize 1 the second pass decodes every pixel, so a large image yields a
        // full-size bitmap.
        o2.inSampleSize = scale;
        fis = new FileInputStream(f);
        b = BitmapFactory.decodeStream(fis, null, o2);
        fis.close();
        return b;
    }

    /**
     * 根据Uri获取图片绝对路径，解决Android4.4以上版本Uri转换
     */
    public static String getRealPathFromUri(final Context context, final Uri uri) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 2402, new Class[]{Context.class, Uri.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Below API 11 a plain query is used, from 11 to 18 a CursorLoader, and from 19 the
        // document-id lookup; for example SDK 19 takes the last branch.
        if (Build.VERSION.SDK_INT < 11)
            return getRealPathFromUri_BelowApi11(context, uri);
        if (Build.VERSION.SDK_INT < 19)
            return getRealPathFromUri_Api11To18(context, uri);
        return getRealPathFromUri_AboveApi19(context, uri);    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getRealPathFromUri_AboveApi19(Context context,
                                                        Uri uri) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 2403, new Class[]{Context.class, Uri.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String filePath = null;
        // getDocumentId expects a document URI; an id such as "image:42" is split on ':' and "42"
        // is kept, while an id without ':' throws ArrayIndexOutOfBoundsException.
        String wholeID = DocumentsContract.getDocumentId(uri);
        // 使用':'分割
        String id = wholeID.split(":")[1];
        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + "=?";
        String[] selectionArgs = {id};

        // The id is bound as a selection argument against external images, so only a row whose _ID
        // equals it can match; no match leaves filePath null.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(projection[0]);

        if (cursor.moveToFirst()) filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

    private static String getRealPathFromUri_Api11To18(Context context, Uri uri) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 2404, new Class[]{Context.class, Uri.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};

        // loadInBackground is called directly, so the query runs on the calling thread; a null
        // cursor leaves the result null.
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();

        if (cursor != null) {
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        return filePath;
    }

    private static String getRealPathFromUri_BelowApi11(Context context, Uri uri) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 2405, new Class[]{Context.class, Uri.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};

        // Queries the URI itself for its DATA column; a null cursor gives null, unlike
        // getRealPathFromURI, which falls back to the URI path.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        return filePath;
    }
}
