package com.quadavan.app.view;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的Glide模块。Glide的注解处理器据此生成GlideApp、GlideRequests等类，
 * 并让Glide.with返回GlideRequests
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
