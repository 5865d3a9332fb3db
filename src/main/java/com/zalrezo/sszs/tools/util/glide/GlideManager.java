/*
 * Static shortcuts over Glide that load an address into an ImageView, showing one fallback image
 * both while loading and on failure.
 */
package com.zalrezo.sszs.tools.util.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide 图片加载，url 可以是网络地址或本地文件路径
 */
public class GlideManager {

    /**
     * 加载图片，加载中和失败时显示 defaultRes
     */
    public static void glide(Context context, ImageView imageView, String url, int defaultRes) {
        // Glide.with(context) ties the request to that context's lifecycle, so with an activity
        // the load stops when the activity is destroyed.
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void glide(Context context, ImageView imageView, String url, Drawable defaultDrawable) {
        Glide.with(context).load(url).placeholder(defaultDrawable).error(defaultDrawable).into(imageView);
    }

    /**
     * 按GIF动图加载
     */
    public static void glideAsGif(Context context, ImageView imageView, String url, int defaultRes) {
        // SOURCE caches the downloaded original on disk rather than a transformed copy, which GIF
        // decoding uses.
        Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
