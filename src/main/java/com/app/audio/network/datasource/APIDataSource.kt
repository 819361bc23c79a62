/*
 * Declares the backend calls the rest of the app makes, one suspend method per APIService endpoint
 * with the same name and parameters. Every method returns com.app.audio.network.Response instead
 * of retrofit2.Response, so callers depend on the app's own result type and never touch Retrofit.
 * Paged calls keep the same page and size parameters as the endpoints.
 */
package com.app.audio.network.datasource

import com.app.audio.network.Response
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

/**
 * Counterpart of APIService.generateToken, whose path is sent without a bearer token.
 */
interface APIDataSource {
    suspend fun generateToken(request: GenerateTokenRequest): Response<GenerateToken>
    /**
     * Counterpart of the single register-or-login endpoint.
     */
    suspend fun loginOrRegisterUser(loginRequest: RegisterOrLoginRequest): Response<RegisterOrLoginResponse>
    /**
     * Needs the user's numeric id, as the PUT path does.
     */
    suspend fun updateFirstLogin(userId: Int, request: UserDetailUpdateRequest): Response<CommonResponse>
    /**
     * The page and size values match the endpoint's query keys.
     */
    suspend fun allTransaction(page: Int, size: Int): Response<TransactionResponse>
    /**
     * Counterpart of the non-public movie fetch, whose result reflects the signed-in user.
     */
    suspend fun movies(movieId: Int): Response<Movie>
    suspend fun activeSubscription(page: Int, size: Int): Response<ActiveSubscriptionResponse>
    suspend fun getAllPlan(): Response<PlanResponse>
    /**
     * movieId travels separately from the order body, matching the query value on the endpoint.
     */
    suspend fun createOrder(request: CreateOrderRequest, movieId: Int): Response<CreateOrderResponse>
    suspend fun paymentGateways(): Response<PaymentGatewayTypesResponse>
    /**
     * orderNo is a Long, matching the endpoint's path type.
     */
    suspend fun orderPayment(orderNo: Long, request: OrderPaymentRequest): Response<OrderPaymentResponse>
    suspend fun orderDetail(orderNo: Long): Response<Transaction>
    suspend fun moviesByType(): Response<MoviesByTypeResponse>
    suspend fun mCollectionsGetAll(page: Int, size: Int): Response<MCollectionGetAllResponse>
    /**
     * pageNumber and pageSize map to the endpoint's page and size query keys.
     */
    suspend fun movieByCollectionId(id: Int, pageNumber: Int, pageSize: Int): Response<MovieByCollectionIdResponse>
    /**
     * Paired with deleteFavourites and clearAllFavourites.
     */
    suspend fun makeFavourites(movieId: Int, request: FavouritesMovieRequest): Response<CommonResponse>
    suspend fun playlistEntries(movieId: Int, request: PlayListEntriesRequest): Response<CommonResponse>
    suspend fun getMyFavourites(): Response<MyFavouriteResponse>
    /**
     * Same movie path as updateReview; the two differ in request type.
     */
    suspend fun saveReview(movieId: Int, request: SaveReviewRequest): Response<CommonResponse>
    /**
     * moviePlayId is a String, unlike the other Int ids.
     */
    suspend fun updateSeekTime(moviePlayId: String, request: UpdateSeekTimeRequest): Response<SeekTimeResponse>
    suspend fun updateReview(movieId: Int, request: UpdateReviewRequest): Response<CommonResponse>
    suspend fun playMovie(request: PlayMovieRequest): Response<PlayMovieResponse>
    suspend fun movieReviewsByMovieId(movieId: Int, page: Int, size: Int): Response<MovieReviewsByMovieIdResponse>
    suspend fun movieSeasonsByMovieId(movieId: Int, page: Int, size: Int): Response<MovieSeasonsByMovieIdResponse>
    suspend fun login(loginRequest: LoginRequest): Response<LoginResponse>
    /**
     * Needs both the movie id and the user id, as the DELETE path does.
     */
    suspend fun deleteFavourites(movieId: Int, userId: Int): Response<CommonResponse>
    suspend fun contactUs(): Response<StaticContentResponse>
    suspend fun getAllGenres(): Response<GetAllGenresResponse>
    /**
     * q filters the ad zones; the results are paged.
     */
    suspend fun adZones(q: String, page: Int, size: Int): Response<AdZonesResponse>
    /**
     * Takes no id; the endpoint identifies the user by token.
     */
    suspend fun myProfile(): Response<Profile>
    suspend fun deleteAccount(): Response<CommonResponse>
    /**
     * search is the endpoint's q query value.
     */
    suspend fun searchMovies(search: String, page: Int, size: Int): Response<SearchMoviesResponse>
    /**
     * search is the endpoint's q query value, here over actors.
     */
    suspend fun searchActors(search: String, page: Int, size: Int): Response<SearchActorsResponse>
    /**
     * Shares MostPlayedResponse with getMostPlayedByUser.
     */
    suspend fun relatedVideos(id: Int, page: Int, size: Int): Response<MostPlayedResponse>
    /**
     * Takes a ready-built multipart part; the result type Any leaves the body untyped.
     */
    suspend fun uploadProfileImage(userId: Int, file: MultipartBody.Part): Response<Any>
    /**
     * Returns the edited Profile.
     */
    suspend fun editProfile(userId: Int, request: EditProfileRequest): Response<Profile>
    suspend fun getMostPlayedByUser(page: Int, size: Int): Response<MostPlayedResponse>
    suspend fun getWatchList(page: Int, size: Int): Response<WatchListResponse>
    suspend fun clearAllMostPlayedSongsAndHistory(): Response<CommonResponse>
    /**
     * q filters the playlists; the results are paged.
     */
    suspend fun playList(q: String, page: Int, size: Int): Response<PlayListResponse>
    /**
     * Returns the created PlayList.
     */
    suspend fun createPlayList(request: CreatePlayListRequest): Response<PlayList>
    /**
     * Counterpart of the DELETE on playlists/{playlistId}.
     */
    suspend fun deletePlaylistEntries(playlistId: Int): Response<CommonResponse>
    /**
     * Removes one movie from one playlist.
     */
    suspend fun deleteMovieFromPlaylistEntries(playlistId: Int, movieId: Int): Response<CommonResponse>
    /**
     * Returns the same type as mCollectionsGetAll.
     */
    suspend fun advSearch(q: String, pageNumber: Int, pageSize: Int): Response<MCollectionGetAllResponse>
    suspend fun categoriesSearch(q: String, page: Int, size: Int): Response<CategoriesSearchResponse>
    /**
     * Removes every favourite at once.
     */
    suspend fun clearAllFavourites(): Response<CommonResponse>
    /**
     * Static content page, as are privacyPolicy, termsAndConditions and contactUs.
     */
    suspend fun aboutUs(): Response<StaticContentResponse>
    suspend fun privacyPolicy(): Response<StaticContentResponse>
    suspend fun termsAndConditions(): Response<StaticContentResponse>
    /**
     * Counterpart of the unauthenticated forgot-password call.
     */
    suspend fun forgotPassword(request: ForgotPasswordRequest): Response<CommonResponse>
    /**
     * Phone variant of forgotPassword.
     */
    suspend fun forgotPasswordByPhone(request: ForgotPasswordByPhoneRequest): Response<CommonResponse>
}
