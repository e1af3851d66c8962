package com.raldenex.pos.config;

import androidx.annotation.NonNull;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, which GlideRequests keeps as the options of each request (missing; written from
 * GlideRequests' call, with the one member it calls).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }
}
