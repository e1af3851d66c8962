/*
 * Wraps a given OkHttp client in one Gson-backed Retrofit instance and creates API implementations
 * from it.
 */
package com.raldenex.baselib.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory(val okHttpClient: OkHttpClient) {

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("pos.api.url", "https://pos-api.example/")!!)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()

    fun <T> create(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }

}
