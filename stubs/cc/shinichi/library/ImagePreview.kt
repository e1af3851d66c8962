// Stand-in for BigImageViewPager (not served): the preview is configured as the app does it, and start() only
// records the images shown (in `shown`), without opening a viewer.
package cc.shinichi.library

import android.content.Context
import cc.shinichi.library.bean.ImageInfo
import java.lang.ref.WeakReference

class ImagePreview private constructor() {
    private var contextRef: WeakReference<Context>? = null
    private var imageInfoList: List<ImageInfo> = emptyList()
    private var showDownButton = true

    /** Each list of images start() was called with, oldest first. */
    val shown: MutableList<List<ImageInfo>> = mutableListOf()

    fun setContext(context: Context): ImagePreview {
        contextRef = WeakReference(context)
        return this
    }

    fun setImageInfoList(imageInfoList: List<ImageInfo>): ImagePreview {
        this.imageInfoList = imageInfoList
        return this
    }

    fun setShowDownButton(showDownButton: Boolean): ImagePreview {
        this.showDownButton = showDownButton
        return this
    }

    fun start() {
        checkNotNull(contextRef?.get()) { "You must call 'setContext(Context)' first!" }
        require(imageInfoList.isNotEmpty()) { "Do you forget to call 'setImageInfoList(List<ImageInfo>)' ?" }
        shown.add(imageInfoList)
    }

    companion object {
        @JvmStatic
        val instance: ImagePreview by lazy { ImagePreview() }
    }
}
