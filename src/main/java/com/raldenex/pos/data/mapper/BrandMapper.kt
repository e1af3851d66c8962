/*
 * Converts a login brand DTO into a BrandModel.
 */
package com.raldenex.pos.data.mapper

import com.raldenex.pos.data.model.BrandModel
import com.raldenex.pos.data.response.LoginDto
import javax.inject.Inject

class BrandMapper @Inject constructor() : Mapper<LoginDto.BrandDto, BrandModel> {

    override fun map(input: LoginDto.BrandDto): BrandModel {
        // The brand id is passed through unchanged, and a null name or logo URL becomes an empty
        // string.
        return BrandModel(
            input.brandId,
            input.brandName ?: "",
            input.logoUrl ?: ""
        )
    }
}
