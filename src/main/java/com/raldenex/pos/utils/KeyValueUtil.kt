/*
 * Keeps the POS app's local settings and session records in MMKV key-value storage, all reached
 * through one Kotlin object. Flags and numbers are delegated properties: each Saver class binds a
 * property to a fixed key and reads or writes that key on every access, with no caching. Login,
 * brand and shop records are read back as JSON strings and parsed with Gson on each call, and they
 * come back as null when nothing is stored under their key. Brand and shop IDs fall back to 0 when
 * their record is missing, and getShopBrandBody packs both IDs into a request body.
 */
package com.raldenex.pos.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldenex.baselib.utils.mmkv
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.data.response.ShopDto
import com.tencent.mmkv.MMKV
import okhttp3.RequestBody
import org.json.JSONObject
import kotlin.reflect.KProperty

object KeyValueUtil {
    private const val announceTimeKey = "announceTimeKey"
    private const val deviceNameKey = "deviceNameKey"
    private const val weighCodeKey = "weighCodeKey"

    /**
     * Created on first use; the Saver delegates and the quick-entry list all share this one
     * instance.
     */
    private val mmkv: MMKV by lazy {
        mmkv()
    }

    /**是否设置快捷入口*/
    var hasSetQuickEntry:Boolean by BooleanSaver("hasSetQuickEntry")

    /**选择的商品显示模式下标*/
    var goodsShowTypeIndex:Int by IntSaver("goodsShowTypeIndex")

    /**文字大小等级下标*/
    var textLevelIndex:Int by IntSaver("textSizeLevelIndex")

    /**之前选择的快捷入口:通过Gson转成json存储*/
    var selectedQuickEntryList:List<String>
        get() {
            // A missing key yields the empty-string default, so both null and empty map to an
            // empty list, as on a fresh install.
            val content = mmkv.decodeString("selectedQuickEntryList","")
            if (content.isNullOrEmpty())return emptyList()
            // The anonymous TypeToken keeps the List<String> element type at runtime, and the
            // elvis covers Gson returning null for stored JSON such as "null".
            return  Gson().fromJson(content,object : TypeToken<List<String>>(){}.type) ?: ArrayList()
        }
        set(value){
            // The whole list is rewritten as one JSON array string, for example ["a","b"], under
            // the same key the getter reads.
            val data = Gson().toJson(value)
            mmkv.encode("selectedQuickEntryList",data)
        }

    /**是否选择夜晚模式*/
    var useNightMode:Boolean by BooleanSaver("useNightMode")

    /**选择的商品图片显示模式，true:图片显示，false:文字显示*/
    var productImageShow:Boolean by BooleanSaver("productImageShow")

    /**商品是否不重复添加到购物车*/
    var isCartNotMerge:Boolean by BooleanSaver("isCartNotMerge")

    /**是否显示商品数量*/
    var isShowProductCount:Boolean by BooleanSaver("isShowProductCount")

    /**是否显示分类数量*/
    var isShowCategoryCount:Boolean by BooleanSaver("isShowCategoryCount")

    /**添加购物车顺序*/
    var addCartOrderMode:Int by IntSaver("addCartOrderMode")

    /**收银界面选中商品，折扣是否单个*/
    var isDiscountSplit:Boolean by BooleanSaver("isDiscountSplit")

    /**收银界面选中商品，备注是否单个*/
    var isRemarkSplit:Boolean by BooleanSaver("isRemarkSplit")

    /**SPU模式是否紧凑款式*/
    var isSpuCompactMode by BooleanSaver("isSpuStandardMode")

    /**关于属性条目的展示方式  isAttributeRowMode为ture的时候为行显示，false的时候为折叠显示*/
    var isAttributeRowMode by BooleanSaver("isAttributeRowMode")

    /**设置按钮美化开关，默认不开启美化，true为开启美化*/
    var isButtonImageMode by BooleanSaver("isButtonImageMode")

    /**第二屏开关，默认关闭*/
    var isSecondScreenSwitchOn by BooleanSaver("isSecondScreenSwitchOn")

    /**称重码换算方式*/
    var weighCode:Int by IntSaver(weighCodeKey)

    /**设备名称*/
    var deviceName:String by StringSaver(deviceNameKey,"shouyinji")

    /**上次拉取服务器公告的时间*/
    var lastQueryAnnounceTime by LongSaver(announceTimeKey)

    /**数据中心校验*/
    //校验时间 毫秒值
    var dataCenterVerifyTimeMills by LongSaver("dataCenterVerifyTimeMills")
    //上次校验的有效时长
    var dataCenterVerifyValidDuration by LongSaver("dataCenterVerifyValidDuration",5)


    // 属性形式的读取，与下方 getXxx() 同义
    val token: String @JvmName("tokenValue") get() = getToken()
    /**
     * Each of these properties rereads and reparses storage on every access. The JvmName
     * annotations keep their generated Java getters from clashing with the getXxx() functions that
     * have the same signatures.
     */
    val brandId: Long @JvmName("brandIdValue") get() = getBrandId()
    val shopId: Long @JvmName("shopIdValue") get() = getShopId()
    val shopBrandObject: JSONObject @JvmName("shopBrandObjectValue") get() = getShopBrandObject()
    val brandInfo: LoginDto.BrandDto? @JvmName("brandInfoValue") get() = getBrandInfo()
    val shopInfoOld: ShopDto? @JvmName("shopInfoOldValue") get() = getShopInfoOld()
    val userInfo: LoginDto? @JvmName("userInfoValue") get() = getUserInfo()
    val shopInfo: ShopModel? @JvmName("shopInfoValue") get() = getShopInfo()

    /**是否之前设置过称重码*/
    fun isWeightCodeSetBefore():Boolean{
        // This checks whether the key exists rather than its value, because weighCode reads 0 both
        // when it was never set and when 0 was stored.
        return mmkv.containsKey(weighCodeKey)
    }

    fun saveShopInfo(shopModel: ShopModel){
        // Writes under the v2 key, which getShopInfo, getShopId and clearShopInfo also use.
        saveLocalData("key_local_shop_info_v2", shopModel)
    }

    fun removeOldShopInfo(){
        // Removes only the legacy key read by getShopInfoOld and leaves the v2 shop record in
        // place.
        mmkv.removeValueForKey("key_local_shop_info")
    }

    fun clearShopInfo(){
        mmkv.removeValueForKey("key_local_shop_info_v2")
    }

    fun getToken():String{
        var token = ""
        // Reads the same login record as getUserInfo. A missing or empty value, or a record
        // without a token, leaves the result as the empty string.
        val json = mmkv().decodeString("key_local_login_response")
        if (!TextUtils.isEmpty(json))
            token = Gson().fromJson<LoginDto>(json, object : TypeToken<LoginDto>() {}.type)?.token?:""
        return token
    }

    fun getBrandId(): Long {
        // 0 means no brand record is saved.
        return getBrandInfo()?.brandId ?: 0L
    }

    fun getShopId(): Long {
        // The ID comes from the v2 ShopModel record, not from the old ShopDto.
        return getShopInfo()?.id ?: 0L
    }

    fun getShopBrandObject():JSONObject{
        val jsonObject = JSONObject()
        // For example, with brand 12 saved and no shop saved, the object is
        // {"brandId":12,"shopId":0}.
        jsonObject.put("brandId", getBrandId())
        jsonObject.put("shopId", getShopId())
        return jsonObject
    }

    fun getShopBrandBody():RequestBody{
        return getShopBrandObject().toRequestBody()
    }

    fun getBrandInfo(): LoginDto.BrandDto? {
        val json = mmkv().decodeString("key_local_brand_info")
        // TextUtils.isEmpty treats null and "" alike, so an absent key returns null here and in
        // the three readers below before Gson is reached.
        return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, object : TypeToken<LoginDto.BrandDto>() {}.type)
    }

    fun getShopInfoOld(): ShopDto? {
        val json = mmkv().decodeString("key_local_shop_info")
        return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, object : TypeToken<ShopDto>() {}.type)
    }

    fun getUserInfo(): LoginDto? {
        val json = mmkv().decodeString("key_local_login_response")
        return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, object : TypeToken<LoginDto>() {}.type)
    }

    fun getShopInfo(): ShopModel? {
        val json = mmkv().decodeString("key_local_shop_info_v2")
        return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, object : TypeToken<ShopModel>() {}.type)
    }

    /**
     * Returns the object itself, for callers that expect to get an instance.
     */
    fun getInstance(): KeyValueUtil = this

    /**
     * Only KeyValueUtil properties can use this delegate. It ignores thisRef and property, sends
     * every get and set straight to the fixed key name, and reads an unset key as defValue.
     */
    class BooleanSaver(private val name: String, private val defValue: Boolean = false) {
        operator fun getValue(thisRef: KeyValueUtil, property: KProperty<*>): Boolean =
            mmkv.decodeBool(name, defValue)

        operator fun setValue(thisRef: KeyValueUtil, property: KProperty<*>, value: Boolean) {
            mmkv.encode(name, value)
        }
    }

    class StringSaver(private val name: String, private val defValue: String = "") {
        /**
         * decodeString can return null, so the elvis makes sure a non-null String is returned.
         * deviceName therefore reads "shouyinji" until it is set.
         */
        operator fun getValue(thisRef: KeyValueUtil, property: KProperty<*>): String =
            mmkv.decodeString(name, defValue) ?: defValue

        operator fun setValue(thisRef: KeyValueUtil, property: KProperty<*>, value: String) {
            mmkv.encode(name, value)
        }
    }

    /**
     * Unset keys read as defValue, which is 0 by default, so they cannot be told apart from a
     * stored 0.
     */
    class IntSaver(private val name: String, private val defValue: Int = 0) {
        operator fun getValue(thisRef: KeyValueUtil, property: KProperty<*>): Int =
            mmkv.decodeInt(name, defValue)

        operator fun setValue(thisRef: KeyValueUtil, property: KProperty<*>, value: Int) {
            mmkv.encode(name, value)
        }
    }

    /**
     * dataCenterVerifyValidDuration passes 5 as its default, so it reads 5 until it is first
     * written.
     */
    class LongSaver(private val name: String, private val defValue: Long = 0L) {
        operator fun getValue(thisRef: KeyValueUtil, property: KProperty<*>): Long =
            mmkv.decodeLong(name, defValue)

        operator fun setValue(thisRef: KeyValueUtil, property: KProperty<*>, value: Long) {
            mmkv.encode(name, value)
        }
    }

}
