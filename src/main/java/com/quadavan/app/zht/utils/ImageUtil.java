/*
 * Turns the Uri from a gallery pick Intent into a file path, leaving content queries to
 * PathUtil.getRealPathFromURI. The KitKat variant first unwraps document Uris.
 */
package com.quadavan.app.zht.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.quadavan.app.util.PathUtil;

/**
 * 从相册选择图片后，由返回的Intent得到图片的文件路径
 */
public class ImageUtil {

    /**
     * 4.4及以上：返回的可能是document类型的Uri，先换成媒体库的Uri再查路径
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String handleImageOnKitKat(Activity activity, Intent data) {
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Only media-provider documents are mapped; other document authorities return null.
            // For docId "image:42", id 42 is appended to the external images Uri, which is then
            // queried.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // docId 形如 "image:42"
                String id = docId.split(":")[1];
                Uri mediaUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
                return PathUtil.getRealPathFromURI(activity, mediaUri);
            }
            return null;
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return PathUtil.getRealPathFromURI(activity, uri);
    }

    /**
     * 4.4以下：返回的是媒体库的Uri，直接查路径
     */
    public static String handleImageBeforeKitKat(Activity activity, Intent data) {
        return PathUtil.getRealPathFromURI(activity, data.getData());
    }
}
