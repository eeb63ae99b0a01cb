/*
 * Static helpers that pass calls through to Glide's own static methods for the photo cache
 * directory, the Glide singleton, setup, teardown and per-scope request managers. Every static
 * method except init(Glide) first hands its arguments, argument types and return type to
 * PatchProxy together with the shared changeQuickRedirect field. When the returned result reports
 * isSupported, that result is returned, or the void method stops, and Glide is not reached. The
 * with overloads cast Glide's RequestManager to GlideRequests, so callers such as the image
 * loaders get the app's typed request builder.
 */
package com.quadavan.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * Glide的使用，因为Glide被用在多个地方，所以这里封装一下，方便使用
 */
public final class GlideApp {
  /**
   * One static value is read by every proxied method here; what it holds decides, through
   * PatchProxy, whether a call is answered by it instead of by Glide.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Private, so the class is only used through its static methods.
   */
  private GlideApp() { }

  /**
   * Returns Glide's photo cache directory for the context, which may be null as the annotation
   * allows, unless the proxy supplies a File first.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) { PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2489, new Class[]{Context.class}, File.class); if (localPatchProxyResult.isSupported) return (File)localPatchProxyResult.result; return Glide.getPhotoCacheDir(context);
  }

  /**
   * Takes the same path as the one-argument form, but with a named cache subdirectory; its Class
   * array lists both parameter types.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) { PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{context, cacheName}, null, changeQuickRedirect, true, 2490, new Class[]{Context.class, String.class}, File.class); if (localPatchProxyResult.isSupported) return (File)localPatchProxyResult.result; return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * Returns the Glide singleton; the proxy result is cast to Glide, so a patch result of any other
   * type throws ClassCastException.
   */
  @NonNull
  public static Glide get(@NonNull Context context) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2491, new Class[]{Context.class}, Glide.class); if (localPatchProxyResult.isSupported) return (Glide)localPatchProxyResult.result; return Glide.get(context); }

  /**
   * Goes straight to Glide.init with the given instance and has no proxy check, so
   * changeQuickRedirect has no effect here.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * Sets Glide up from the builder; if the proxy reports isSupported, the method returns early and
   * Glide.init is never called.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    if (PatchProxy.proxy(new Object[]{context, builder}, null, changeQuickRedirect, true, 2492, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE).isSupported) return; Glide.init(context, builder);
  }

  /**
   * Passes empty argument and type arrays because it takes no parameters, then calls
   * Glide.tearDown unless the proxy handled the call.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {  if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2493, new Class[0], Void.TYPE).isSupported) return; Glide.tearDown(); }

  /**
   * The cast succeeds only if Glide hands back a GlideRequests for this context; any other
   * RequestManager throws ClassCastException here.
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2494, new Class[]{Context.class}, GlideRequests.class); if (localPatchProxyResult.isSupported) return (GlideRequests)localPatchProxyResult.result; return (GlideRequests)Glide.with(context); }

  /**
   * Java picks this overload over the Context one for an Activity argument because it is more
   * specific; a FragmentActivity goes to the next overload instead.
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 2495, new Class[]{Activity.class}, GlideRequests.class); if (localPatchProxyResult.isSupported) return (GlideRequests)localPatchProxyResult.result; return (GlideRequests)Glide.with(activity); }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 2496, new Class[]{FragmentActivity.class}, GlideRequests.class); if (localPatchProxyResult.isSupported) return (GlideRequests)localPatchProxyResult.result; return (GlideRequests)Glide.with(activity); }

  /**
   * Takes the framework Fragment; the support-library Fragment overload below has to be written
   * fully qualified because Fragment is already imported from android.app.
   */
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 2497, new Class[]{Fragment.class}, GlideRequests.class); if (localPatchProxyResult.isSupported) return (GlideRequests)localPatchProxyResult.result; return (GlideRequests)Glide.with(fragment); }

  @NonNull
  public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 2498, new Class[]{android.support.v4.app.Fragment.class}, GlideRequests.class); if (localPatchProxyResult.isSupported) return (GlideRequests)localPatchProxyResult.result; return (GlideRequests)Glide.with(fragment); }

  /**
   * Forwards the View to Glide.with(View), with the same proxy check and cast as the other
   * overloads.
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {  PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2499, new Class[]{View.class}, GlideRequests.class); if (localPatchProxyResult.isSupported) return (GlideRequests)localPatchProxyResult.result; return (GlideRequests)Glide.with(view); }
}
