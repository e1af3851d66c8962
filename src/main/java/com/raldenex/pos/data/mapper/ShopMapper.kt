/*
 * Converts a ShopDto into a ShopModel, turning a null name or principal shop id into an empty
 * string.
 */
package com.raldenex.pos.data.mapper

import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.response.ShopDto
import javax.inject.Inject

class ShopMapper @Inject constructor() : Mapper<ShopDto, ShopModel> {
    override fun map(input: ShopDto): ShopModel {
        return ShopModel(input.shopId, input.shopName ?: "", input.principalShopId ?: "")
    }
}
