/*
 * Declares the Retrofit endpoints the app calls, grouped by service prefix: authentication, user,
 * payment, subscription, movie and content. Each is a suspend function returning
 * retrofit2.Response, so an HTTP error status arrives as a non-successful Response rather than as
 * an exception, while I/O failures still throw. Paged calls take page and size as query values.
 */
package com.app.audio.network

// The base URL is the string resource base_url (it must end with "/"); the paths below are
// relative to it. Paths holding "authentication/api/v1/users" or "/public/" are sent without a
// bearer token (AuthInterceptor).

import com.app.audio.network.model.request.CreateOrderRequest
import com.app.audio.network.model.request.CreatePlayListRequest
import com.app.audio.network.model.request.EditProfileRequest
import com.app.audio.network.model.request.FavouritesMovieRequest
import com.app.audio.network.model.request.ForgotPasswordByPhoneRequest
import com.app.audio.network.model.request.ForgotPasswordRequest
import com.app.audio.network.model.request.GenerateTokenRequest
import com.app.audio.network.model.request.LoginRequest
import com.app.audio.network.model.request.OrderPaymentRequest
import com.app.audio.network.model.request.PlayListEntriesRequest
import com.app.audio.network.model.request.PlayMovieRequest
import com.app.audio.network.model.request.RegisterOrLoginRequest
import com.app.audio.network.model.request.SaveReviewRequest
import com.app.audio.network.model.request.UpdateReviewRequest
import com.app.audio.network.model.request.UpdateSeekTimeRequest
import com.app.audio.network.model.request.UserDetailUpdateRequest
import com.app.audio.network.model.response.ActiveSubscriptionResponse
import com.app.audio.network.model.response.AdZonesResponse
import com.app.audio.network.model.response.CategoriesSearchResponse
import com.app.audio.network.model.response.CommonResponse
import com.app.audio.network.model.response.CreateOrderResponse
import com.app.audio.network.model.response.GenerateToken
import com.app.audio.network.model.response.GetAllGenresResponse
import com.app.audio.network.model.response.LoginResponse
import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.MostPlayedResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieByCollectionIdResponse
import com.app.audio.network.model.response.MovieReviewsByMovieIdResponse
import com.app.audio.network.model.response.MovieSeasonsByMovieIdResponse
import com.app.audio.network.model.response.MoviesByTypeResponse
import com.app.audio.network.model.response.MyFavouriteResponse
import com.app.audio.network.model.response.OrderPaymentResponse
import com.app.audio.network.model.response.PaymentGatewayTypesResponse
import com.app.audio.network.model.response.PlanResponse
import com.app.audio.network.model.response.PlayList
import com.app.audio.network.model.response.PlayListResponse
import com.app.audio.network.model.response.PlayMovieResponse
import com.app.audio.network.model.response.Profile
import com.app.audio.network.model.response.RegisterOrLoginResponse
import com.app.audio.network.model.response.SearchActorsResponse
import com.app.audio.network.model.response.SearchMoviesResponse
import com.app.audio.network.model.response.SeekTimeResponse
import com.app.audio.network.model.response.StaticContentResponse
import com.app.audio.network.model.response.Transaction
import com.app.audio.network.model.response.TransactionResponse
import com.app.audio.network.model.response.WatchListResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation. APIDataSource repeats these method names and parameters
 * but returns the app's own Response type.
 */
interface APIService {
    /**
     * Along with register-or-login, login and both forgot-password calls, this falls under the
     * authentication path that is sent without a token.
     */
    @POST("authentication/api/v1/users/token")
    suspend fun generateToken(@Body request: GenerateTokenRequest): Response<GenerateToken>

    /**
     * A single call covers both new and returning users.
     */
    @POST("authentication/api/v1/users/register-or-login")
    suspend fun loginOrRegisterUser(@Body loginRequest: RegisterOrLoginRequest): Response<RegisterOrLoginResponse>

    /**
     * Needs the user's numeric id in the path, so it can only run once that id is known.
     */
    @PUT("user/api/v1/users/{userId}/first-login")
    suspend fun updateFirstLogin(@Path("userId") userId: Int, @Body request: UserDetailUpdateRequest): Response<CommonResponse>

    /**
     * The user's own transactions, paged; sent with the bearer token.
     */
    @GET("payment/api/v1/transactions")
    suspend fun allTransaction(@Query("page") page: Int, @Query("size") size: Int): Response<TransactionResponse>

    // Not under /public/: the movie carries the caller's isFavourite and paymentStatus.
    @GET("movie/api/v1/movies/{movieId}")
    suspend fun movies(@Path("movieId") movieId: Int): Response<Movie>

    /**
     * Paged list of active subscriptions; this path has no /public/ segment.
     */
    @GET("subscription/api/v1/subscriptions/active")
    suspend fun activeSubscription(@Query("page") page: Int, @Query("size") size: Int): Response<ActiveSubscriptionResponse>

    /**
     * Public, so plans can be listed without a token.
     */
    @GET("subscription/api/v1/public/plans")
    suspend fun getAllPlan(): Response<PlanResponse>

    /**
     * The movie id goes as a query value next to the JSON body.
     */
    @POST("payment/api/v1/orders")
    suspend fun createOrder(@Body request: CreateOrderRequest, @Query("movieId") movieId: Int): Response<CreateOrderResponse>

    /**
     * Public list of gateway types.
     */
    @GET("payment/api/v1/public/gateway-types")
    suspend fun paymentGateways(): Response<PaymentGatewayTypesResponse>

    /**
     * Order numbers are Long, unlike the Int ids elsewhere; the order must already exist for its
     * path.
     */
    @PUT("payment/api/v1/orders/{orderNo}/payment")
    suspend fun orderPayment(@Path("orderNo") orderNo: Long, @Body request: OrderPaymentRequest): Response<OrderPaymentResponse>

    @GET("payment/api/v1/orders/{orderNo}")
    suspend fun orderDetail(@Path("orderNo") orderNo: Long): Response<Transaction>

    /**
     * Takes no paging; the response type holds whatever grouping the server returns.
     */
    @GET("movie/api/v1/public/movies/by-type")
    suspend fun moviesByType(): Response<MoviesByTypeResponse>

    /**
     * Public, paged collections.
     */
    @GET("movie/api/v1/public/collections")
    suspend fun mCollectionsGetAll(@Query("page") page: Int, @Query("size") size: Int): Response<MCollectionGetAllResponse>

    /**
     * The Kotlin names pageNumber and pageSize are sent as the page and size query keys.
     */
    @GET("movie/api/v1/public/collections/{id}/movies")
    suspend fun movieByCollectionId(@Path("id") id: Int, @Query("page") pageNumber: Int, @Query("size") pageSize: Int): Response<MovieByCollectionIdResponse>

    /**
     * Marks a title as a favourite; deleteFavourites and clearAllFavourites undo it.
     */
    @POST("movie/api/v1/favourites/{movieId}")
    suspend fun makeFavourites(@Path("movieId") movieId: Int, @Body request: FavouritesMovieRequest): Response<CommonResponse>

    /**
     * Adds the movie to the playlists named in the request body.
     */
    @POST("movie/api/v1/movies/{movieId}/playlist-entries")
    suspend fun playlistEntries(@Path("movieId") movieId: Int, @Body request: PlayListEntriesRequest): Response<CommonResponse>

    @GET("movie/api/v1/favourites")
    suspend fun getMyFavourites(): Response<MyFavouriteResponse>

    /**
     * Shares its path with updateReview, differing only in method and body type.
     */
    @POST("movie/api/v1/movies/{movieId}/reviews")
    suspend fun saveReview(@Path("movieId") movieId: Int, @Body request: SaveReviewRequest): Response<CommonResponse>

    /**
     * The play id is a String path segment, unlike the Int movie ids.
     */
    @PUT("movie/api/v1/plays/{moviePlayId}/seek-time")
    suspend fun updateSeekTime(@Path("moviePlayId") moviePlayId: String, @Body request: UpdateSeekTimeRequest): Response<SeekTimeResponse>

    @PUT("movie/api/v1/movies/{movieId}/reviews")
    suspend fun updateReview(@Path("movieId") movieId: Int, @Body request: UpdateReviewRequest): Response<CommonResponse>

    /**
     * Starts a play record for the request body.
     */
    @POST("movie/api/v1/plays")
    suspend fun playMovie(@Body request: PlayMovieRequest): Response<PlayMovieResponse>

    /**
     * Public, so reviews can be read without a token.
     */
    @GET("movie/api/v1/public/movies/{movieId}/reviews")
    suspend fun movieReviewsByMovieId(@Path("movieId") movieId: Int, @Query("page") page: Int, @Query("size") size: Int): Response<MovieReviewsByMovieIdResponse>

    /**
     * Public, paged seasons of one title.
     */
    @GET("movie/api/v1/public/movies/{movieId}/seasons")
    suspend fun movieSeasonsByMovieId(@Path("movieId") movieId: Int, @Query("page") page: Int, @Query("size") size: Int): Response<MovieSeasonsByMovieIdResponse>

    /**
     * Login with a LoginRequest, separate from register-or-login.
     */
    @POST("authentication/api/v1/users/login")
    suspend fun login(@Body loginRequest: LoginRequest): Response<LoginResponse>

    /**
     * Needs both the movie id and the user id in the path.
     */
    @DELETE("movie/api/v1/favourites/{movieId}/users/{userId}")
    suspend fun deleteFavourites(@Path("movieId") movieId: Int, @Path("userId") userId: Int): Response<CommonResponse>

    /**
     * Uses a hyphenated page name, while privacy_policy and terms_and_conditions use underscores.
     */
    @GET("content/api/v1/public/static-pages/contact-us")
    suspend fun contactUs(): Response<StaticContentResponse>

    @GET("movie/api/v1/public/genres")
    suspend fun getAllGenres(): Response<GetAllGenresResponse>

    /**
     * q filters the zones; the results are paged.
     */
    @GET("movie/api/v1/public/ad-zones")
    suspend fun adZones(@Query("q") q: String, @Query("page") page: Int, @Query("size") size: Int): Response<AdZonesResponse>

    /**
     * No id is sent; only the bearer token identifies the user.
     */
    @GET("user/api/v1/users/me")
    suspend fun myProfile(): Response<Profile>

    /**
     * Deletes the account identified by the token, with no body.
     */
    @DELETE("user/api/v1/users/me")
    suspend fun deleteAccount(): Response<CommonResponse>

    /**
     * The Kotlin parameter search is sent as the q query value.
     */
    @GET("movie/api/v1/public/movies/search")
    suspend fun searchMovies(@Query("q") search: String, @Query("page") page: Int, @Query("size") size: Int): Response<SearchMoviesResponse>

    @GET("movie/api/v1/public/actors/search")
    suspend fun searchActors(@Query("q") search: String, @Query("page") page: Int, @Query("size") size: Int): Response<SearchActorsResponse>

    /**
     * Returns the same response type as getMostPlayedByUser.
     */
    @GET("movie/api/v1/public/movies/{id}/related")
    suspend fun relatedVideos(@Path("id") id: Int, @Query("page") page: Int, @Query("size") size: Int): Response<MostPlayedResponse>

    @Multipart
    @POST("user/api/v1/users/{userId}/image")
    suspend fun uploadProfileImage(@Path("userId") userId: Int, @Part file: MultipartBody.Part): Response<Any>

    /**
     * Returns the updated Profile.
     */
    @PUT("user/api/v1/users/{userId}")
    suspend fun editProfile(@Path("userId") userId: Int, @Body request: EditProfileRequest): Response<Profile>

    @GET("movie/api/v1/most-played")
    suspend fun getMostPlayedByUser(@Query("page") page: Int, @Query("size") size: Int): Response<MostPlayedResponse>

    @GET("movie/api/v1/watch-list")
    suspend fun getWatchList(@Query("page") page: Int, @Query("size") size: Int): Response<WatchListResponse>

    /**
     * A single DELETE with no parameters.
     */
    @DELETE("movie/api/v1/history")
    suspend fun clearAllMostPlayedSongsAndHistory(): Response<CommonResponse>

    /**
     * q filters the user's playlists; the results are paged.
     */
    @GET("movie/api/v1/playlists")
    suspend fun playList(@Query("q") q: String, @Query("page") page: Int, @Query("size") size: Int): Response<PlayListResponse>

    /**
     * Returns the created PlayList.
     */
    @POST("movie/api/v1/playlists")
    suspend fun createPlayList(@Body request: CreatePlayListRequest): Response<PlayList>

    /**
     * A DELETE on the playlist's own path, playlists/{playlistId}.
     */
    @DELETE("movie/api/v1/playlists/{playlistId}")
    suspend fun deletePlaylistEntries(@Path("playlistId") playlistId: Int): Response<CommonResponse>

    /**
     * Removes one movie from one playlist.
     */
    @DELETE("movie/api/v1/playlists/{playlistId}/movies/{movieId}")
    suspend fun deleteMovieFromPlaylistEntries(@Path("playlistId") playlistId: Int, @Path("movieId") movieId: Int): Response<CommonResponse>

    /**
     * Searches collections and returns the same type as mCollectionsGetAll.
     */
    @GET("movie/api/v1/public/collections/search")
    suspend fun advSearch(@Query("q") q: String, @Query("page") pageNumber: Int, @Query("size") pageSize: Int): Response<MCollectionGetAllResponse>

    @GET("movie/api/v1/public/categories/search")
    suspend fun categoriesSearch(@Query("q") q: String, @Query("page") page: Int, @Query("size") size: Int): Response<CategoriesSearchResponse>

    /**
     * Removes every favourite at once; deleteFavourites removes one.
     */
    @DELETE("movie/api/v1/favourites")
    suspend fun clearAllFavourites(): Response<CommonResponse>

    @GET("content/api/v1/public/static-pages/about")
    suspend fun aboutUs(): Response<StaticContentResponse>

    @GET("content/api/v1/public/static-pages/privacy_policy")
    suspend fun privacyPolicy(): Response<StaticContentResponse>

    @GET("content/api/v1/public/static-pages/terms_and_conditions")
    suspend fun termsAndConditions(): Response<StaticContentResponse>

    /**
     * The email or account form of password reset, as the request type sets.
     */
    @POST("authentication/api/v1/users/forgot-password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<CommonResponse>

    /**
     * Phone-number variant of the reset request.
     */
    @POST("authentication/api/v1/users/forgot-password-by-phone")
    suspend fun forgotPasswordByPhone(@Body request: ForgotPasswordByPhoneRequest): Response<CommonResponse>
}
