/*
 * Hands out GlideRequest builders in place of plain RequestBuilder ones. as(...) is where they are
 * created, and the inherited asBitmap, asGif, asDrawable, load, download and asFile calls all
 * reach it, so casting their results to GlideRequest holds. The option setters return
 * GlideRequests so calls can be chained, and setRequestOptions makes the stored default options a
 * GlideOptions object.
 */
package com.raldenex.pos.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Typed {@link RequestManager} that hands out {@link GlideRequest} builders.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Binds each new builder to this manager and its Glide instance; the base type-specific calls
    // such as asBitmap route into this method.
    return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
  }

  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      RequestOptions options) {
    // Synchronized on this manager, so concurrent changes to the defaults do not interleave; apply
    // merges into the current defaults, while setDefaultRequestOptions below replaces them.
    return (GlideRequests) super.applyDefaultRequestOptions(options);
  }

  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
      RequestOptions options) {
    return (GlideRequests) super.setDefaultRequestOptions(options);
  }

  @Override
  public GlideRequests addDefaultRequestListener(
      RequestListener<Object> listener) {
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // Builds an as(Bitmap.class) request with the base's bitmap decode options applied.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<Drawable> load(Bitmap bitmap) {
    // Same as asDrawable().load(bitmap); every load overload here yields a Drawable request.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  public GlideRequest<Drawable> load(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Override
  public GlideRequest<Drawable> load(Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  public GlideRequest<Drawable> load(File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @Override
  public GlideRequest<Drawable> load(
      Integer id) {
    return (GlideRequest<Drawable>) super.load(id);
  }

  @Deprecated
  @Override
  public GlideRequest<Drawable> load(URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @Override
  public GlideRequest<Drawable> load(byte[] bytes) {
    return (GlideRequest<Drawable>) super.load(bytes);
  }

  @Override
  public GlideRequest<Drawable> load(Object o) {
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  public GlideRequest<File> downloadOnly() {
    // Builds a File-typed request with download-only options; download(o) below is this request
    // plus load(o).
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  public GlideRequest<File> download(Object o) {
    return (GlideRequest<File>) super.download(o);
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  // Plain options are wrapped so the stored options are always GlideOptions.
  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // Options already of this type are passed on as they are, with no extra copy.
    if (toSet instanceof com.raldenex.pos.config.GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      // apply copies the given settings onto a new GlideOptions, so a plain RequestOptions with
      // centerCrop becomes a GlideOptions with centerCrop, and the caller's object is not the one
      // stored.
      super.setRequestOptions(new com.raldenex.pos.config.GlideOptions().apply(toSet));
    }
  }
}
