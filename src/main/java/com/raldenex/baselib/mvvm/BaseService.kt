/*
 * Retrofit API with one suspend GET returning the raw body of an article list page.
 */
package com.raldenex.baselib.mvvm

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface BaseService {

    @GET("/article/list/{index}/json")
    suspend fun getArticleList(@Path("index") id: Int): ResponseBody
}
