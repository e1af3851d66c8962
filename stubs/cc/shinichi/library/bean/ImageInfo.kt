// Stand-in for BigImageViewPager (not served): one image to preview, by its thumbnail and original address.
package cc.shinichi.library.bean

class ImageInfo {
    var thumbnailUrl: String = ""
    var originUrl: String = ""
}
