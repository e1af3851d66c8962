/*
 * Holds a login result as plain data: a token, one user record with nullable profile fields, and a
 * list of brand records.
 */
package com.raldenex.pos.data.response

data class LoginDto(
    var token: String,
    var shUserResponse: ShUserResponse,
    var brandInfoList: List<BrandDto>
) {

    data class ShUserResponse(
        var userId: Long,
        var username: String?,
        var nickname: String?,
        var mobile: String?,
        var email: String?
    )

    data class BrandDto(
        var brandId: Long,
        var brandName: String?,
        var logoUrl: String?
    )

}
