/*
 * Supplies the app-wide networking objects to Hilt's singleton component. One Retrofit instance is
 * built from the injected OkHttpClient, and every service interface below is produced by calling
 * create on that same instance. As a result, all services share one configuration and one client,
 * including its interceptors. Because each provider is @Singleton, each interface proxy is created
 * once and reused at every injection point.
 */
package com.raldenex.pos.di

import com.raldenex.pos.data.api.AnnounceApi
import com.raldenex.pos.data.api.AppApi
import com.raldenex.pos.data.api.CheckoutApi
import com.raldenex.pos.data.api.DeliveryApi
import com.raldenex.pos.data.api.DeviceManageApi
import com.raldenex.pos.data.api.MemberApi
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.data.api.OrderService
import com.raldenex.pos.data.api.SettingApi
import com.raldenex.pos.module.dashBoard.DashBoardApi
import com.raldenex.pos.module.login.LoginService
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayApi
import com.raldenex.pos.module.prepareBoard.OutMealBoardApi
import com.google.gson.Gson
import com.raldenex.baselib.http.RetrofitFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = RetrofitFactory(okHttpClient).retrofit

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): OrderService {
        // retrofit.create returns a proxy that turns each annotated interface method into an HTTP
        // call; every provider in this module repeats this pattern.
        return retrofit.create(OrderService::class.java)
    }

    @Provides
    @Singleton
    fun provideLoginApi(retrofit: Retrofit): LoginService {
        return retrofit.create(LoginService::class.java)
    }

    @Provides
    @Singleton
    fun provideAppApi(retrofit: Retrofit): AppApi {
        return retrofit.create(AppApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCheckoutApi(retrofit: Retrofit): CheckoutApi {
        return retrofit.create(CheckoutApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSettingApi(retrofit: Retrofit): SettingApi {
        return retrofit.create(SettingApi::class.java)
    }

    @Provides
    @Singleton
    fun dashBoardApi(retrofit: Retrofit):DashBoardApi {
        return retrofit.create(DashBoardApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMemberApi(retrofit: Retrofit): MemberApi {
        return retrofit.create(MemberApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOutMealApi(retrofit: Retrofit): OutMealBoardApi {
        return retrofit.create(OutMealBoardApi::class.java)
    }
    @Provides
    @Singleton
    fun provideOrderCenterApi(retrofit: Retrofit): OrderCenterApi {
        return retrofit.create(OrderCenterApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeliveryApi(retrofit: Retrofit): DeliveryApi {
        return retrofit.create(DeliveryApi::class.java)
    }

    @Provides
    @Singleton
    fun provideNoOrderPayApi(retrofit: Retrofit): NoOrderPayApi {
        return retrofit.create(NoOrderPayApi::class.java)
    }
    
    @Provides
    @Singleton
    fun provideDeviceManageApi(retrofit: Retrofit): DeviceManageApi {
        return retrofit.create(DeviceManageApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAnnounceApi(retrofit: Retrofit): AnnounceApi {
        return retrofit.create(AnnounceApi::class.java)
    }
}
