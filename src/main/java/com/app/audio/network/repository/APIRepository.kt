/*
 * Declares the asynchronous contract for remote calls covering sign-in, profile, catalogue
 * browsing, search, favourites, playlists, reviews, playback, orders and static pages. Each method
 * is a suspend function that returns a kotlinx Flow of Response around a model from the request
 * and response packages. A caller must therefore be in a coroutine to get the flow, and must then
 * collect it to see any result. Several response models, such as CommonResponse,
 * StaticContentResponse and MostPlayedResponse, are shared by more than one call.
 */
package com.app.audio.network.repository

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

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody

/**
 * Callers depend only on this interface, so an implementation can be swapped without touching
 * them, as long as parameter order and result types stay as declared.
 */
interface APIRepository {
    suspend fun generateToken(request: GenerateTokenRequest): Flow<Response<GenerateToken>>
    /**
     * This is separate from login below, and the two take different request and response types, so
     * moving a caller from one to the other changes both what it builds and what it reads.
     */
    suspend fun loginOrRegisterUser(loginRequest: RegisterOrLoginRequest): Flow<Response<RegisterOrLoginResponse>>
    /**
     * The user id travels apart from the request body, so the caller must already know it; the
     * body alone does not say which user is updated.
     */
    suspend fun updateFirstLogin(userId:Int,request: UserDetailUpdateRequest): Flow<Response<CommonResponse>>
    /**
     * Page comes before size here and in the other paged calls; both are Int, so swapping them
     * still compiles but asks for a different page.
     */
    suspend fun allTransaction(page: Int, size: Int): Flow<Response<TransactionResponse>>

    /**
     * Despite the plural name, this emits one Movie for one id.
     */
    suspend fun movies(movieId: Int): Flow<Response<Movie>>
    suspend fun activeSubscription(page: Int, size: Int): Flow<Response<ActiveSubscriptionResponse>>

    suspend fun getAllPlan(): Flow<Response<PlanResponse>>
    /**
     * The body comes first and the movie id second, the reverse of makeFavourites, saveReview and
     * the other id-first calls, so check argument order when adding callers.
     */
    suspend fun createOrder(request: CreateOrderRequest,movieId:Int): Flow<Response<CreateOrderResponse>>
    suspend fun paymentGateways():Flow<Response<PaymentGatewayTypesResponse>>
    /**
     * Orders are keyed by a Long orderNo, shared with orderDetail, rather than the Int ids used
     * elsewhere.
     */
    suspend fun orderPayment( orderNo:Long,request: OrderPaymentRequest): Flow<Response<OrderPaymentResponse>>
    suspend fun orderDetail( orderNo:Long): Flow<Response<Transaction>>

    suspend fun moviesByType(): Flow<Response<MoviesByTypeResponse>>
    suspend fun mCollectionsGetAll(page:Int,size:Int): Flow<Response<MCollectionGetAllResponse>>
    /**
     * The paging parameters are named pageNumber and pageSize here, so call sites using named
     * arguments must use these names, not page and size.
     */
    suspend fun movieByCollectionId(id: Int,pageNumber:Int,pageSize:Int): Flow<Response<MovieByCollectionIdResponse>>


    suspend fun makeFavourites(movieId: Int,request: FavouritesMovieRequest): Flow<Response<CommonResponse>>
    suspend fun playlistEntries(movieId: Int, request: PlayListEntriesRequest): Flow<Response<CommonResponse>>
    suspend fun getMyFavourites(): Flow<Response<MyFavouriteResponse>>
    suspend fun saveReview(movieId: Int,request: SaveReviewRequest): Flow<Response<CommonResponse>>
    /**
     * The play is identified by a String id, so an Int movie id cannot be passed here directly.
     */
    suspend fun updateSeekTime(moviePlayId: String,request: UpdateSeekTimeRequest): Flow<Response<SeekTimeResponse>>
    suspend fun updateReview(movieId: Int,request: UpdateReviewRequest): Flow<Response<CommonResponse>>
    suspend fun playMovie(request: PlayMovieRequest): Flow<Response<PlayMovieResponse>>
    suspend fun movieReviewsByMovieId(movieId: Int,page: Int,size:Int): Flow<Response<MovieReviewsByMovieIdResponse>>
    suspend fun movieSeasonsByMovieId(movieId: Int,page: Int,size:Int): Flow<Response<MovieSeasonsByMovieIdResponse>>

    suspend fun login(loginRequest: LoginRequest): Flow<Response<LoginResponse>>
    /**
     * Unlike makeFavourites, removal sends no body and names the entry by movie id and user id.
     */
    suspend fun deleteFavourites(movieId: Int,userId:Int): Flow<Response<CommonResponse>>
    suspend fun contactUs(): Flow<Response<StaticContentResponse>>
    suspend fun getAllGenres():Flow<Response<GetAllGenresResponse>>
    suspend fun adZones(q:String, page: Int, size:Int):Flow<Response<AdZonesResponse>>
    suspend fun myProfile():Flow<Response<Profile>>
    suspend fun deleteAccount():Flow<Response<CommonResponse>>
    suspend fun searchMovies(search:String, page: Int, size: Int):Flow<Response<SearchMoviesResponse>>
    suspend fun searchActors(search:String, page: Int, size: Int):Flow<Response<SearchActorsResponse>>
     /**
      * This returns the same MostPlayedResponse model as getMostPlayedByUser, so code that reads
      * one result can read the other.
      */
     suspend fun relatedVideos(id:Int, page: Int, size:Int):Flow<Response<MostPlayedResponse>>
    /**
     * The payload is typed Any, so callers get no typed fields back; the caller builds the OkHttp
     * multipart part that carries the image.
     */
    suspend fun uploadProfileImage(userId:Int,file: MultipartBody.Part):Flow<Response<Any>>
    suspend fun editProfile(userId:Int, request: EditProfileRequest):Flow<Response<Profile>>
    suspend fun getMostPlayedByUser(page: Int, size:Int):Flow<Response<MostPlayedResponse>>
    /**
     * WatchListResponse declares every field nullable, so readers of this result must handle null
     * content and counts.
     */
    suspend fun getWatchList(page: Int, size:Int):Flow<Response<WatchListResponse>>
    suspend fun clearAllMostPlayedSongsAndHistory():Flow<Response<CommonResponse>>
    suspend fun playList(q:String,page: Int, size:Int):Flow<Response<PlayListResponse>>
    suspend fun createPlayList(request: CreatePlayListRequest):Flow<Response<PlayList>>
    suspend fun deletePlaylistEntries(playlistId:Int):Flow<Response<CommonResponse>>
    /**
     * The playlist id comes before the movie id, and both are Int, so swapped arguments compile
     * silently and target a different entry.
     */
    suspend fun deleteMovieFromPlaylistEntries(playlistId:Int,movieId:Int):Flow<Response<CommonResponse>>
    /**
     * This emits the same MCollectionGetAllResponse model as mCollectionsGetAll, with pageNumber
     * and pageSize naming its paging.
     */
    suspend fun advSearch(q:String,pageNumber: Int, pageSize:Int):Flow<Response<MCollectionGetAllResponse>>
    suspend fun categoriesSearch(q:String,page: Int, size:Int):Flow<Response<CategoriesSearchResponse>>
    suspend fun clearAllFavourites():Flow<Response<CommonResponse>>
    /**
     * aboutUs, privacyPolicy, termsAndConditions and contactUs all return StaticContentResponse,
     * so one reader can handle each page.
     */
    suspend fun aboutUs():Flow<Response<StaticContentResponse>>
    suspend fun privacyPolicy():Flow<Response<StaticContentResponse>>
    suspend fun termsAndConditions():Flow<Response<StaticContentResponse>>
    /**
     * The two recovery calls differ only in request type, and both return CommonResponse.
     */
    suspend fun forgotPassword(request: ForgotPasswordRequest): Flow<Response<CommonResponse>>
    suspend fun forgotPasswordByPhone(request: ForgotPasswordByPhoneRequest): Flow<Response<CommonResponse>>


}
