/*
 * Hands any source Glide accepts to a view-bound Glide request that shows in this ImageView.
 */
package com.raldenex.baselib.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 加载图片：网络地址、本地文件或资源 id
 */
fun ImageView.loadRes(res: Any?) {
    Glide.with(this).load(res).into(this)
}
