/*
 * Wraps each backend call in a Response. Each method passes getResult, inherited from
 * BaseDataSource, a lambda that calls the APIService method of the same name, and returns the
 * Response that getResult produces. The only state is the injected apiService, which NetworkModule
 * builds once from the singleton Retrofit. Nothing in this class enforces an order between calls.
 * Arguments pass through unchanged and in their declared order, so any check on ids, page numbers
 * or sizes belongs to the caller, the service or the server. APIRepositoryImpl reaches this class
 * through the APIDataSource binding and turns each Response into a Flow.
 */
package com.app.audio.network.datasource

import com.app.audio.network.APIService
import com.app.audio.network.BaseDataSource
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
import javax.inject.Inject
import okhttp3.MultipartBody

class APIDataSourceImpl @Inject constructor(private val apiService: APIService) : BaseDataSource(), APIDataSource {
    /**
     * This request goes out through the same singleton OkHttpClient as every other call here, so
     * AuthInterceptor sees it as well.
     */
    override suspend fun generateToken(request: GenerateTokenRequest): Response<GenerateToken> = getResult { apiService.generateToken(request) }
    override suspend fun loginOrRegisterUser(loginRequest: RegisterOrLoginRequest): Response<RegisterOrLoginResponse> = getResult { apiService.loginOrRegisterUser(loginRequest) }
    /**
     * userId comes before the body, as in APIService.updateFirstLogin. The result is only a
     * message, not the updated user.
     */
    override suspend fun updateFirstLogin(userId: Int, request: UserDetailUpdateRequest): Response<CommonResponse> = getResult { apiService.updateFirstLogin(userId, request) }
    /**
     * page and size reach the service unchanged. Nothing here sets a default or checks the range,
     * so a size of zero or below is sent as given.
     */
    override suspend fun allTransaction(page: Int, size: Int): Response<TransactionResponse> = getResult { apiService.allTransaction(page, size) }
    override suspend fun movies(movieId: Int): Response<Movie> = getResult { apiService.movies(movieId) }
    override suspend fun activeSubscription(page: Int, size: Int): Response<ActiveSubscriptionResponse> = getResult { apiService.activeSubscription(page, size) }
    override suspend fun getAllPlan(): Response<PlanResponse> = getResult { apiService.getAllPlan() }
    /**
     * Unlike its neighbours, this takes the request body before movieId. Keep that order, because
     * APIService.createOrder takes the same order.
     */
    override suspend fun createOrder(request: CreateOrderRequest, movieId: Int): Response<CreateOrderResponse> = getResult { apiService.createOrder(request, movieId) }
    override suspend fun paymentGateways(): Response<PaymentGatewayTypesResponse> = getResult { apiService.paymentGateways() }
    /**
     * orderNo is a Long, while other ids here are Int. An order number such as 3000000000, which
     * is above Int.MAX_VALUE (2147483647), passes through intact.
     */
    override suspend fun orderPayment(orderNo: Long, request: OrderPaymentRequest): Response<OrderPaymentResponse> = getResult { apiService.orderPayment(orderNo, request) }
    override suspend fun orderDetail(orderNo: Long): Response<Transaction> = getResult { apiService.orderDetail(orderNo) }
    override suspend fun moviesByType(): Response<MoviesByTypeResponse> = getResult { apiService.moviesByType() }
    /**
     * Each collection in this page already holds its own movie list, so one call can fill several
     * rows. movieByCollectionId below pages through the movies of a single collection.
     */
    override suspend fun mCollectionsGetAll(page: Int, size: Int): Response<MCollectionGetAllResponse> = getResult { apiService.mCollectionsGetAll(page, size) }
    override suspend fun movieByCollectionId(id: Int, pageNumber: Int, pageSize: Int): Response<MovieByCollectionIdResponse> = getResult { apiService.movieByCollectionId(id, pageNumber, pageSize) }
    /**
     * Adding a favourite takes movieId plus a body, while deleteFavourites takes movieId and
     * userId. Both return only a message, so the updated list has to come from getMyFavourites.
     */
    override suspend fun makeFavourites(movieId: Int, request: FavouritesMovieRequest): Response<CommonResponse> = getResult { apiService.makeFavourites(movieId, request) }
    override suspend fun playlistEntries(movieId: Int, request: PlayListEntriesRequest): Response<CommonResponse> = getResult { apiService.playlistEntries(movieId, request) }
    override suspend fun getMyFavourites(): Response<MyFavouriteResponse> = getResult { apiService.getMyFavourites() }
    override suspend fun saveReview(movieId: Int, request: SaveReviewRequest): Response<CommonResponse> = getResult { apiService.saveReview(movieId, request) }
    /**
     * The key is a String moviePlayId, not the Int movieId that other movie calls use, so a movie
     * id can't be passed here by mistake.
     */
    override suspend fun updateSeekTime(moviePlayId: String, request: UpdateSeekTimeRequest): Response<SeekTimeResponse> = getResult { apiService.updateSeekTime(moviePlayId, request) }
    override suspend fun updateReview(movieId: Int, request: UpdateReviewRequest): Response<CommonResponse> = getResult { apiService.updateReview(movieId, request) }
    override suspend fun playMovie(request: PlayMovieRequest): Response<PlayMovieResponse> = getResult { apiService.playMovie(request) }
    /**
     * The order is movieId, then page, then size. movieSeasonsByMovieId below takes the same three
     * Ints in the same order.
     */
    override suspend fun movieReviewsByMovieId(movieId: Int, page: Int, size: Int): Response<MovieReviewsByMovieIdResponse> = getResult { apiService.movieReviewsByMovieId(movieId, page, size) }
    override suspend fun movieSeasonsByMovieId(movieId: Int, page: Int, size: Int): Response<MovieSeasonsByMovieIdResponse> = getResult { apiService.movieSeasonsByMovieId(movieId, page, size) }
    override suspend fun login(loginRequest: LoginRequest): Response<LoginResponse> = getResult { apiService.login(loginRequest) }
    override suspend fun deleteFavourites(movieId: Int, userId: Int): Response<CommonResponse> = getResult { apiService.deleteFavourites(movieId, userId) }
    override suspend fun contactUs(): Response<StaticContentResponse> = getResult { apiService.contactUs() }
    override suspend fun getAllGenres(): Response<GetAllGenresResponse> = getResult { apiService.getAllGenres() }
    override suspend fun adZones(q: String, page: Int, size: Int): Response<AdZonesResponse> = getResult { apiService.adZones(q, page, size) }
    override suspend fun myProfile(): Response<Profile> = getResult { apiService.myProfile() }
    override suspend fun deleteAccount(): Response<CommonResponse> = getResult { apiService.deleteAccount() }
    override suspend fun searchMovies(search: String, page: Int, size: Int): Response<SearchMoviesResponse> = getResult { apiService.searchMovies(search, page, size) }
    override suspend fun searchActors(search: String, page: Int, size: Int): Response<SearchActorsResponse> = getResult { apiService.searchActors(search, page, size) }
    /**
     * This reuses MostPlayedResponse as its page type, like getMostPlayedByUser, so both lists
     * arrive as pages of Movie.
     */
    override suspend fun relatedVideos(id: Int, page: Int, size: Int): Response<MostPlayedResponse> = getResult { apiService.relatedVideos(id, page, size) }
    /**
     * Response<Any> leaves the body untyped, so reading a field from it needs a cast. The caller
     * must build the file as a multipart part before calling.
     */
    override suspend fun uploadProfileImage(userId: Int, file: MultipartBody.Part): Response<Any> = getResult { apiService.uploadProfileImage(userId, file) }
    /**
     * This returns a Profile, the same type myProfile returns, so the result can replace a loaded
     * profile directly.
     */
    override suspend fun editProfile(userId: Int, request: EditProfileRequest): Response<Profile> = getResult { apiService.editProfile(userId, request) }
    override suspend fun getMostPlayedByUser(page: Int, size: Int): Response<MostPlayedResponse> = getResult { apiService.getMostPlayedByUser(page, size) }
    override suspend fun getWatchList(page: Int, size: Int): Response<WatchListResponse> = getResult { apiService.getWatchList(page, size) }
    override suspend fun clearAllMostPlayedSongsAndHistory(): Response<CommonResponse> = getResult { apiService.clearAllMostPlayedSongsAndHistory() }
    override suspend fun playList(q: String, page: Int, size: Int): Response<PlayListResponse> = getResult { apiService.playList(q, page, size) }
    /**
     * This returns the created PlayList with its id, not a bare message, so the new list can be
     * added without refetching playList.
     */
    override suspend fun createPlayList(request: CreatePlayListRequest): Response<PlayList> = getResult { apiService.createPlayList(request) }
    override suspend fun deletePlaylistEntries(playlistId: Int): Response<CommonResponse> = getResult { apiService.deletePlaylistEntries(playlistId) }
    /**
     * Both ids are Int, so a swapped call still compiles and hits the wrong entry. Keep playlistId
     * before movieId, as APIService takes them.
     */
    override suspend fun deleteMovieFromPlaylistEntries(playlistId: Int, movieId: Int): Response<CommonResponse> = getResult { apiService.deleteMovieFromPlaylistEntries(playlistId, movieId) }
    /**
     * This returns the same page model as mCollectionsGetAll, so search results arrive grouped as
     * named collections, each with its movies.
     */
    override suspend fun advSearch(q: String, pageNumber: Int, pageSize: Int): Response<MCollectionGetAllResponse> = getResult { apiService.advSearch(q, pageNumber, pageSize) }
    override suspend fun categoriesSearch(q: String, page: Int, size: Int): Response<CategoriesSearchResponse> = getResult { apiService.categoriesSearch(q, page, size) }
    override suspend fun clearAllFavourites(): Response<CommonResponse> = getResult { apiService.clearAllFavourites() }
    /**
     * aboutUs, privacyPolicy, termsAndConditions and contactUs all yield StaticContentResponse, so
     * one renderer can show any of them.
     */
    override suspend fun aboutUs(): Response<StaticContentResponse> = getResult { apiService.aboutUs() }
    override suspend fun privacyPolicy(): Response<StaticContentResponse> = getResult { apiService.privacyPolicy() }
    override suspend fun termsAndConditions(): Response<StaticContentResponse> = getResult { apiService.termsAndConditions() }
    override suspend fun forgotPassword(request: ForgotPasswordRequest): Response<CommonResponse> = getResult { apiService.forgotPassword(request) }
    /**
     * This differs from forgotPassword only in its request type; both answer with a message.
     */
    override suspend fun forgotPasswordByPhone(request: ForgotPasswordByPhoneRequest): Response<CommonResponse> = getResult { apiService.forgotPasswordByPhone(request) }
}
