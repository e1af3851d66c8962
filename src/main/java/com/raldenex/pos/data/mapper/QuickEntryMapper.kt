/*
 * Parses a JSON array string into quick-entry models, in array order. Null fields become empty
 * strings, and isH5 is true only when type is exactly "h5".
 */
package com.raldenex.pos.data.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldenex.pos.data.response.QuickEntryResp
import com.raldenex.pos.module.setting.order.QuickEntryModel
import javax.inject.Inject

class QuickEntryMapper @Inject constructor(
    private val gson: Gson
) : Mapper<String, List<QuickEntryModel>> {
    override fun map(input: String): List<QuickEntryModel> {
        // The TypeToken keeps the List element type, so Gson builds QuickEntryResp items and not
        // untyped maps.
        val itemListType = object : TypeToken<List<QuickEntryResp>>() {}.type
        val resp = gson.fromJson<List<QuickEntryResp>>(input, itemListType)
        return resp.map {
            QuickEntryModel(
                name = it.name.orEmpty(),
                title = it.title.orEmpty(),
                imageUrl = it.image.orEmpty(),
                isH5 = it.type == "h5",
                h5Link = it.link.orEmpty()
            )
        }
    }
}
