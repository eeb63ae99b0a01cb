/*
 * Forwards Glide's configuration hooks to one MyAppGlideModule instance, which the constructor
 * creates. Option, component-registration and manifest-parsing calls pass straight through to it.
 * No module classes are excluded. getRequestManagerFactory gives Glide a
 * GeneratedRequestManagerFactory, so the request managers it builds are GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quadavan.app.view.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide 4.8注解处理器为应用的@GlideModule(MyAppGlideModule)生成的模块，
 * Glide启动时按类名反射加载。它让Glide用GeneratedRequestManagerFactory创建GlideRequests
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no manifest-declared module is filtered out when manifest parsing is
        // enabled.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory is returned on each call; the factory keeps no fields, so separate
        // instances behave the same.
        return new GeneratedRequestManagerFactory();
    }
}
