/*
 * Exposes each backend call as a Flow. Each method passes perform a lambda that calls the
 * APIDataSource method of the same name, and returns the Flow<Response<T>> that perform builds.
 * Data moves from APIService through getResult into a Response, then through perform into a Flow,
 * and arguments pass through unchanged on the way. NetworkModule binds APIRepository to this class
 * and also hands it, through a Provider, to AuthInterceptor. The methods suspend and also return a
 * Flow, so a caller first suspends to obtain the flow and then collects it to get the Response.
 */
package com.app.audio.network.repository

import com.app.audio.network.Response
import com.app.audio.network.datasource.APIDataSource
import com.app.audio.network.perform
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
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

/**
 * apiDataSource is the only state, and this class keeps no cache of its own. AuthInterceptor
 * reaches it only through a Provider, because building it needs apiDataSource, whose service
 * depends on the OkHttpClient that holds the interceptor.
 */
class APIRepositoryImpl @Inject constructor(private val apiDataSource: APIDataSource) : APIRepository {
    override suspend fun generateToken(request: GenerateTokenRequest): Flow<Response<GenerateToken>> = perform { apiDataSource.generateToken(request) }
    override suspend fun loginOrRegisterUser(loginRequest: RegisterOrLoginRequest): Flow<Response<RegisterOrLoginResponse>> = perform { apiDataSource.loginOrRegisterUser(loginRequest) }
    /**
     * Only a message comes back, so the caller keeps its own copy of the details it sent.
     */
    override suspend fun updateFirstLogin(userId: Int, request: UserDetailUpdateRequest): Flow<Response<CommonResponse>> = perform { apiDataSource.updateFirstLogin(userId, request) }
    override suspend fun allTransaction(page: Int, size: Int): Flow<Response<TransactionResponse>> = perform { apiDataSource.allTransaction(page, size) }
    override suspend fun movies(movieId: Int): Flow<Response<Movie>> = perform { apiDataSource.movies(movieId) }
    override suspend fun activeSubscription(page: Int, size: Int): Flow<Response<ActiveSubscriptionResponse>> = perform { apiDataSource.activeSubscription(page, size) }
    override suspend fun getAllPlan(): Flow<Response<PlanResponse>> = perform { apiDataSource.getAllPlan() }
    /**
     * The body-then-movieId order holds at every layer down to APIService.
     */
    override suspend fun createOrder(request: CreateOrderRequest, movieId: Int): Flow<Response<CreateOrderResponse>> = perform { apiDataSource.createOrder(request, movieId) }
    override suspend fun paymentGateways(): Flow<Response<PaymentGatewayTypesResponse>> = perform { apiDataSource.paymentGateways() }
    /**
     * orderNo stays a Long the whole way. Narrowing it to Int at a caller would corrupt numbers
     * above 2147483647, for example 3000000000.
     */
    override suspend fun orderPayment(orderNo: Long, request: OrderPaymentRequest): Flow<Response<OrderPaymentResponse>> = perform { apiDataSource.orderPayment(orderNo, request) }
    override suspend fun orderDetail(orderNo: Long): Flow<Response<Transaction>> = perform { apiDataSource.orderDetail(orderNo) }
    override suspend fun moviesByType(): Flow<Response<MoviesByTypeResponse>> = perform { apiDataSource.moviesByType() }
    override suspend fun mCollectionsGetAll(page: Int, size: Int): Flow<Response<MCollectionGetAllResponse>> = perform { apiDataSource.mCollectionsGetAll(page, size) }
    /**
     * Each page entry is an Item whose movie defaults to Movie(), so mapping entries to movies
     * gives no nulls when the field is absent.
     */
    override suspend fun movieByCollectionId(id: Int, pageNumber: Int, pageSize: Int): Flow<Response<MovieByCollectionIdResponse>> = perform { apiDataSource.movieByCollectionId(id, pageNumber, pageSize) }
    override suspend fun makeFavourites(movieId: Int, request: FavouritesMovieRequest): Flow<Response<CommonResponse>> = perform { apiDataSource.makeFavourites(movieId, request) }
    override suspend fun playlistEntries(movieId: Int, request: PlayListEntriesRequest): Flow<Response<CommonResponse>> = perform { apiDataSource.playlistEntries(movieId, request) }
    override suspend fun getMyFavourites(): Flow<Response<MyFavouriteResponse>> = perform { apiDataSource.getMyFavourites() }
    override suspend fun saveReview(movieId: Int, request: SaveReviewRequest): Flow<Response<CommonResponse>> = perform { apiDataSource.saveReview(movieId, request) }
    /**
     * Each progress update produces its own Flow, so frequent updates create one flow per call.
     */
    override suspend fun updateSeekTime(moviePlayId: String, request: UpdateSeekTimeRequest): Flow<Response<SeekTimeResponse>> = perform { apiDataSource.updateSeekTime(moviePlayId, request) }
    override suspend fun updateReview(movieId: Int, request: UpdateReviewRequest): Flow<Response<CommonResponse>> = perform { apiDataSource.updateReview(movieId, request) }
    override suspend fun playMovie(request: PlayMovieRequest): Flow<Response<PlayMovieResponse>> = perform { apiDataSource.playMovie(request) }
    /**
     * The page content is a MutableList<Review>, so a newly saved review can be inserted into a
     * loaded page without copying the list.
     */
    override suspend fun movieReviewsByMovieId(movieId: Int, page: Int, size: Int): Flow<Response<MovieReviewsByMovieIdResponse>> = perform { apiDataSource.movieReviewsByMovieId(movieId, page, size) }
    override suspend fun movieSeasonsByMovieId(movieId: Int, page: Int, size: Int): Flow<Response<MovieSeasonsByMovieIdResponse>> = perform { apiDataSource.movieSeasonsByMovieId(movieId, page, size) }
    override suspend fun login(loginRequest: LoginRequest): Flow<Response<LoginResponse>> = perform { apiDataSource.login(loginRequest) }
    /**
     * movieId comes before userId. Both are Int, so a swapped call compiles but targets the wrong
     * ids.
     */
    override suspend fun deleteFavourites(movieId: Int, userId: Int): Flow<Response<CommonResponse>> = perform { apiDataSource.deleteFavourites(movieId, userId) }
    override suspend fun contactUs(): Flow<Response<StaticContentResponse>> = perform { apiDataSource.contactUs() }
    override suspend fun getAllGenres(): Flow<Response<GetAllGenresResponse>> = perform { apiDataSource.getAllGenres() }
    override suspend fun adZones(q: String, page: Int, size: Int): Flow<Response<AdZonesResponse>> = perform { apiDataSource.adZones(q, page, size) }
    override suspend fun myProfile(): Flow<Response<Profile>> = perform { apiDataSource.myProfile() }
    override suspend fun deleteAccount(): Flow<Response<CommonResponse>> = perform { apiDataSource.deleteAccount() }
    override suspend fun searchMovies(search: String, page: Int, size: Int): Flow<Response<SearchMoviesResponse>> = perform { apiDataSource.searchMovies(search, page, size) }
    override suspend fun searchActors(search: String, page: Int, size: Int): Flow<Response<SearchActorsResponse>> = perform { apiDataSource.searchActors(search, page, size) }
    /**
     * Related videos come back as a MutableList<Movie> page, the same model the most-played list
     * uses.
     */
    override suspend fun relatedVideos(id: Int, page: Int, size: Int): Flow<Response<MostPlayedResponse>> = perform { apiDataSource.relatedVideos(id, page, size) }
    /**
     * The Any body offers nothing typed to read, so callers have to judge success from the
     * Response itself.
     */
    override suspend fun uploadProfileImage(userId: Int, file: MultipartBody.Part): Flow<Response<Any>> = perform { apiDataSource.uploadProfileImage(userId, file) }
    /**
     * The returned Profile has the same type myProfile emits, so it can replace the profile a
     * screen already holds.
     */
    override suspend fun editProfile(userId: Int, request: EditProfileRequest): Flow<Response<Profile>> = perform { apiDataSource.editProfile(userId, request) }
    override suspend fun getMostPlayedByUser(page: Int, size: Int): Flow<Response<MostPlayedResponse>> = perform { apiDataSource.getMostPlayedByUser(page, size) }
    override suspend fun getWatchList(page: Int, size: Int): Flow<Response<WatchListResponse>> = perform { apiDataSource.getWatchList(page, size) }
    override suspend fun clearAllMostPlayedSongsAndHistory(): Flow<Response<CommonResponse>> = perform { apiDataSource.clearAllMostPlayedSongsAndHistory() }
    /**
     * The content is an ArrayList of PlayList, and each playlist carries its own movie list, so
     * one page holds playlists together with their entries.
     */
    override suspend fun playList(q: String, page: Int, size: Int): Flow<Response<PlayListResponse>> = perform { apiDataSource.playList(q, page, size) }
    override suspend fun createPlayList(request: CreatePlayListRequest): Flow<Response<PlayList>> = perform { apiDataSource.createPlayList(request) }
    override suspend fun deletePlaylistEntries(playlistId: Int): Flow<Response<CommonResponse>> = perform { apiDataSource.deletePlaylistEntries(playlistId) }
    /**
     * After this succeeds, the loaded PlayList can drop the same movie from its list rather than
     * collecting playList again.
     */
    override suspend fun deleteMovieFromPlaylistEntries(playlistId: Int, movieId: Int): Flow<Response<CommonResponse>> = perform { apiDataSource.deleteMovieFromPlaylistEntries(playlistId, movieId) }
    /**
     * pageNumber and pageSize are Int and go by position after q, like the paging arguments of
     * movieByCollectionId.
     */
    override suspend fun advSearch(q: String, pageNumber: Int, pageSize: Int): Flow<Response<MCollectionGetAllResponse>> = perform { apiDataSource.advSearch(q, pageNumber, pageSize) }
    override suspend fun categoriesSearch(q: String, page: Int, size: Int): Flow<Response<CategoriesSearchResponse>> = perform { apiDataSource.categoriesSearch(q, page, size) }
    /**
     * This clears favourites on the server. A favourites list already collected stays as it is
     * until getMyFavourites is collected again.
     */
    override suspend fun clearAllFavourites(): Flow<Response<CommonResponse>> = perform { apiDataSource.clearAllFavourites() }
    override suspend fun aboutUs(): Flow<Response<StaticContentResponse>> = perform { apiDataSource.aboutUs() }
    override suspend fun privacyPolicy(): Flow<Response<StaticContentResponse>> = perform { apiDataSource.privacyPolicy() }
    /**
     * This and the other static pages emit StaticContentResponse, so one screen can render any of
     * them.
     */
    override suspend fun termsAndConditions(): Flow<Response<StaticContentResponse>> = perform { apiDataSource.termsAndConditions() }
    override suspend fun forgotPassword(request: ForgotPasswordRequest): Flow<Response<CommonResponse>> = perform { apiDataSource.forgotPassword(request) }
    /**
     * This differs from forgotPassword only in its request type; both flows emit a message.
     */
    override suspend fun forgotPasswordByPhone(request: ForgotPasswordByPhoneRequest): Flow<Response<CommonResponse>> = perform { apiDataSource.forgotPasswordByPhone(request) }
}
