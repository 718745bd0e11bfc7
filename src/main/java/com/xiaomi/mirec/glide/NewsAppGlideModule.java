/*
 * Glide module that adds no builder options and prepends the thumbnail stream factory for
 * String-to-InputStream loads, so Glide tries that loader before the String loaders it already
 * had.
 */
package com.xiaomi.mirec.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class NewsAppGlideModule implements GlideModule {

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {

  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    registry.prepend(String.class, InputStream.class,
            new ThumbnailModelLoader.ThumbnailStreamFactory());
  }
}
