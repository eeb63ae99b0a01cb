/*
 * A RequestManager subclass that hands out GlideRequest builders in place of Glide's plain
 * RequestBuilder, so load chains keep the app's request type. The as method creates each
 * GlideRequest from the inherited glide and context fields. The asX, load, download and asFile
 * overrides call the superclass, which builds its requests through as, and then cast the result
 * back. Every override except load(URL) first offers the call to PatchProxy through
 * changeQuickRedirect and returns the proxy's result when it reports isSupported.
 * setRequestOptions makes the stored options a GlideOptions by wrapping any other RequestOptions.
 */
package com.quadavan.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.net.URL;

/**
 * Glide的使用，因为Glide被用在多个地方，所以这里封装一下，方便使用
 */

public class GlideRequests extends RequestManager {
    /**
     * Static, so one value governs the proxy check in every GlideRequests instance; the instance
     * methods pass this as the receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passes all four collaborators to RequestManager unchanged and adds no proxy check and no
     * state of its own.
     */
    public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed request in this class starts here, because the superclass's asBitmap, asDrawable
     * and related methods call as; changing this changes them all.
     */
    @CheckResult
    @Override
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 2632, new Class[]{Class.class}, GlideRequest.class); if (localPatchProxyResult.isSupported) return (GlideRequest)localPatchProxyResult.result; return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
    }

    /**
     * Merges the options into the manager's defaults through the superclass; the cast to
     * GlideRequests relies on the superclass returning this manager.
     */
    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 2633, new Class[]{RequestOptions.class}, GlideRequests.class); if (localPatchProxyResult.isSupported) return (GlideRequests)localPatchProxyResult.result; return (GlideRequests)super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Replaces the defaults instead of merging them; in Glide the superclass stores them through
     * setRequestOptions, so the GlideOptions wrapping below applies.
     */
    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 2634, new Class[]{RequestOptions.class}, GlideRequests.class); if (localPatchProxyResult.isSupported) return (GlideRequests)localPatchProxyResult.result; return (GlideRequests)super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * The superclass builds this through as(Bitmap.class), which is why the cast to
     * GlideRequest<Bitmap> holds at runtime.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Uses empty argument and type arrays because the method takes no parameters; GlideRequest
        // is given as the expected return type.
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2635, new Class[0], GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            // Raw cast of the patch's result: anything that is not a GlideRequest fails here with
            // ClassCastException.
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * GIF requests are built through as(GifDrawable.class) the same way; only the result type and
     * proxy constant differ from asBitmap.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2636, new Class[0], GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * Drawable is the type every load overload below produces, because the superclass starts each
     * of them from asDrawable.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2637, new Class[0], GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * A null bitmap is allowed by the annotation and goes unchanged to both the proxy and the
     * superclass.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2638, new Class[]{Bitmap.class}, GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 2639, new Class[]{Drawable.class}, GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    /**
     * For load("a.png"), the superclass calls asDrawable, which reaches as(Drawable.class) here,
     * then calls load on that new GlideRequest, so the cast below returns a
     * GlideRequest<Drawable>.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 2640, new Class[]{String.class}, GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2641, new Class[]{Uri.class}, GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2642, new Class[]{File.class}, GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Drawable>) super.load(file);
    }

    /**
     * The Integer goes unchanged to the superclass load, so resource ids and null follow Glide's
     * own handling.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer integer) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 2643, new Class[]{Integer.class}, GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Drawable>) super.load(integer);
    }

    /**
     * Has no proxy check, so changeQuickRedirect has no effect on this overload.
     */
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    /**
     * The type entry is byte[].class, which keeps it separate from the Object.class entry of
     * load(Object).
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 2644, new Class[]{byte[].class}, GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    /**
     * Java picks this overload only when no more specific load matches the argument's static type;
     * for example, a Uri held in an Object variable lands here.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object object) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2645, new Class[]{Object.class}, GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<Drawable>) super.load(object);
    }

    /**
     * Asks for a File instead of a decoded image; the superclass builds it through as(File.class),
     * so the GlideRequest<File> cast holds.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2646, new Class[0], GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * Works like downloadOnly with the source already given; the superclass chains the download
     * request and load, so the same cast applies.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object object) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2647, new Class[]{Object.class}, GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<File>) super.download(object);
    }

    /**
     * Another File-typed request, built by the superclass through as like the ones above.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2648, new Class[0], GlideRequest.class);
        if (localPatchProxyResult.isSupported) {
            return (GlideRequest) localPatchProxyResult.result;
        }
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Keeps the stored options a GlideOptions: a GlideOptions is stored as it is, and a plain
     * RequestOptions is first applied onto a fresh GlideOptions.
     */
    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // When the proxy handles the call nothing is stored, so the manager keeps its previous
        // options.
        if (PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 2649, new Class[]{RequestOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A plain RequestOptions is applied onto a new GlideOptions, so after this branch the
            // stored value is a GlideOptions that holds the caller's settings.
            super.setRequestOptions((new GlideOptions()).apply(requestOptions));
        }
    }
}
