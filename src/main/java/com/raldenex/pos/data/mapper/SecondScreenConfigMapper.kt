/*
 * Builds a SecondScreenConfig from a server response, holding a carousel interval in milliseconds
 * and lists of common and checkout banner image URLs. map asks getBannerUrls for the banners that
 * can show right now. Each banner must pass isBannerInTime's date window, weekday and hh:mm checks
 * against the device clock. If any useType 1 banner qualifies, only the one with the highest order
 * is kept. When none qualify, the default and settle picture URLs are used, so the result depends
 * on when map is called.
 */
package com.raldenex.pos.data.mapper

import com.raldenex.pos.data.model.SecondScreenConfig
import com.raldenex.pos.data.response.SecondScreenConfigResp
import java.util.Calendar
import javax.inject.Inject

class SecondScreenConfigMapper @Inject constructor() {
    fun map(resp: SecondScreenConfigResp): SecondScreenConfig =
        SecondScreenConfig().also {
            // The interval arrives in seconds and is stored in milliseconds, so 5 becomes 5000,
            // and a null interval falls back to 1000.
            it.intervalTime = (resp.carouselInterval ?: 1) * 1000
            val banners = getBannerUrls(resp).sortedBy { it.order }
            if (banners.isEmpty()) {
                // 没有有效的banner，使用default的图片
                if (!resp.defaultBannerUrl.isNullOrEmpty())
                    it.commonBannerUrls = listOf(resp.defaultBannerUrl)
                if (!resp.settlePicUrl.isNullOrEmpty())
                    it.checkoutBannerUrls = listOf(resp.settlePicUrl)
            } else {
                it.commonBannerUrls = banners.map { it.bannerUrl }
                // Banners with a null or empty settlePicUrl are dropped here only, so the checkout
                // list can be shorter than the common list and their indexes need not line up.
                it.checkoutBannerUrls = banners.map { it.settlePicUrl ?: "" }.filter { it.isNotEmpty() }
            }
        }

    private fun getBannerUrls(resp: SecondScreenConfigResp): List<SecondScreenConfigResp.Banner> {
        if (resp.banners.isNullOrEmpty())
            return listOf()
        val inTimes = resp.banners.filter { isBannerInTime(it) }
        // 优先处理1类型的广告
        val keyBanners = inTimes.filter { it.useType == 1 }
        return if (keyBanners.isNotEmpty())
            // keyBanners is non-empty on this branch, so maxByOrNull returns a value; with key
            // banners of order 2 and 5, only the one with order 5 is returned.
            return listOf(keyBanners.maxByOrNull { it.order }!!)
        else
            inTimes.filter { it.useType != 1 }
    }

    private fun isBannerInTime(banner: SecondScreenConfigResp.Banner): Boolean {
        val currentDate = Calendar.getInstance()
        if (!banner.forever) {
            // A banner that is not forever but lacks either startTime or endTime is rejected
            // outright.
            val (startDateMillis, endDateMillis) = banner.startTime?.let {
                it to banner.endTime
            } ?: return false
            val endDate = endDateMillis?.let {
                Calendar.getInstance().apply { timeInMillis = it }
            } ?: return false
            val startDate = Calendar.getInstance().apply { timeInMillis = startDateMillis }
            // 检查开始日期和结束日期
            if (currentDate.before(startDate) || currentDate.after(endDate)) {
                // The range is inclusive, because before and after are both strict comparisons.
                return false
            }
        }

        // 检查周几是否在opendays中
        if (!isCurrentDayInRange(banner.openDays)) {
            // This check also applies to forever banners, so an empty openDays list hides every
            // banner.
            return false
        }
        // 检查hh:mm是否在opentimes中
        if (banner.openTimes.isNotEmpty() && banner.openTimes.none { isCurrentTimeInRange(it) }) {
            // An empty openTimes list allows any time of day; otherwise at least one range must
            // contain the current minute.
            return false
        }
        return true
    }

    private fun isCurrentDayInRange(openDays: List<String>): Boolean {
        // 周日为0
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        return openDays.contains(currentDay.toString())
    }

    private fun isCurrentTimeInRange(timeRange: String): Boolean {
        // This expects the form "HH:mm-HH:mm", so "09:30-18:00" becomes minutes 570..1080 with
        // both ends inclusive; a malformed string throws instead of returning false.
        val (start, end) = timeRange.split("-").let { list ->
            list[0].split(":").map { it.toInt() } to list[1].split(":").map { it.toInt() }
        }
        val currentTime = Calendar.getInstance().let {
            it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE)
        }
        val startTime = start[0] * 60 + start[1]
        val endTime = end[0] * 60 + end[1]
        return currentTime in startTime..endTime
    }
}
