/*
 * Builds the network stack in Hilt's singleton component. Retrofit sits on one OkHttpClient that
 * carries AuthInterceptor, APIService comes from that Retrofit, and the APIDataSource and
 * APIRepository interfaces are bound to their implementations.
 */
package com.app.audio.network.di

import android.content.Context
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIService
import com.app.audio.network.datasource.APIDataSource
import com.app.audio.network.datasource.APIDataSourceImpl
import com.app.audio.network.interceptor.AuthInterceptor
import com.app.audio.network.repository.APIRepository
import com.app.audio.network.repository.APIRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    fun provideAPIDataSource(apiDataSource: APIDataSourceImpl): APIDataSource = apiDataSource

    /**
     * The Provider delays getting the repository until AuthInterceptor asks for it. A direct
     * APIRepository would need APIService, Retrofit and this very OkHttpClient, a cycle Dagger
     * rejects.
     */
    @Provides
    fun provideAuthInterceptor(
        userPreferencesRepository: UserPreferencesRepository,
        apiRepository: Provider<APIRepository>
    ): AuthInterceptor = AuthInterceptor(userPreferencesRepository, apiRepository)

    @Provides
    fun provideUserRepository(userRepository: APIRepositoryImpl): APIRepository = userRepository

    @Provides
    @Singleton
    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(authInterceptor).build()

    /**
     * Gson fills the response models, whose all-default constructors keep defaults for absent
     * fields. A base_url that has a path must end in '/', or baseUrl() throws.
     */
    @Provides
    @Singleton
    fun provideRetrofit(@ApplicationContext context: Context, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    @Provides
    @Singleton
    fun provideAPIService(retrofit: Retrofit): APIService = retrofit.create(APIService::class.java)
}
