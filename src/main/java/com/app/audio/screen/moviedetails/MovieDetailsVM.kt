/*
 * Holds the state of one title's detail screen and turns screen events into network and preference
 * calls. Setting a movie id starts a chain of requests: the title is fetched first. For podcasts
 * and series the seasons come next, which fill the episode list and start watching saved
 * downloads. Then come tabs and reviews, then related titles, and finally recommended titles from
 * the same category. Every step writes into one StateFlow through update and copy, so the screen
 * always sees a single immutable State. Playing a title or trailer saves a play list to user
 * preferences and raises isMoveToPlayer, while downloads are queued with KDownloader and recorded
 * in preferences, whose stream overlays download status back onto the shown episodes.
 */
package com.app.audio.screen.moviedetails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.MyApp
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.enums.FVODStatus
import com.app.audio.enums.FavouriteStatus
import com.app.audio.enums.MovieDetailTabs
import com.app.audio.enums.MovieType
import com.app.audio.enums.PaymentStatus
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.FavouritesMovieRequest
import com.app.audio.network.model.request.PlayMovieRequest
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.network.model.response.MovieReview
import com.app.audio.network.model.response.MovieSeason
import com.app.audio.network.model.response.PlayMovieResponse
import com.app.audio.network.repository.APIRepository
import com.app.audio.screen.moviedetails.MovieDetailsContract.Event
import com.app.audio.screen.moviedetails.MovieDetailsContract.State
import com.app.audio.utility.Utility
import com.kdownloader.KDownloader
import com.kdownloader.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

@HiltViewModel
class MovieDetailsVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), MovieDetailsContract {

    /**
     * Every writer goes through update, so coroutines running at once each apply their change to
     * the latest value rather than overwrite one another with a stale copy.
     */
    private val _uiState = MutableStateFlow(State())
    val uiState: StateFlow<State> = _uiState.asStateFlow()

    /**
     * The downloader is read from the application object, so the injected application context must
     * be a MyApp instance or this cast throws when the view model is built.
     */
    private val downloader: KDownloader = (context as MyApp).kDownloader

    override fun onEvent(event: Event) {

        when (event) {

            is Event.ResetAPIErrorMessage -> {
                // Clears the message written by the favourite calls and by a failed play request.
                _uiState.update { it.copy(apiErrorMessage = "") }
            }

            is Event.ResetUIState -> {
                // Resets the one-shot flags raised by the payment check, the favourite calls and
                // play requests, so the next action starts from false.
                _uiState.update {
                    it.copy(
                        actionsLoading = false,
                        openPaymentPopup = false,
                        isMoveToPlayer = false
                    )
                }
            }

            is Event.MovieKeyChanged -> {
                // The id is stored before the fetch because getMovies reads it from state, not
                // from the event.
                _uiState.update { it.copy(movieId = event.movieId) }
                getMovies()
            }

            is Event.MovieSeasonChanged -> {
                // The position is used as an index into movieSeasons by updateMovieEpisode, so it
                // must lie within the loaded seasons.
                _uiState.update { it.copy(selectedSeasonPosition = event.position) }
                updateMovieEpisode()
            }

            is Event.EpisodeChanged -> performPlayOperation(event.movieEpisode)

            is Event.Favorite -> {
                // The choice rests on the locally held flag, which is flipped only after the
                // server confirms the change.
                if (_uiState.value.movie.isFavourite == FavouriteStatus.Favourite.favourite) {
                    deleteFavorite()
                } else {
                    makeFavorite()
                }
            }

            is Event.OnDownload -> download(arrayListOf(event.movieEpisode))
            is Event.DownloadAll -> download(_uiState.value.movieEpisodes)
            is Event.PlayTrailer -> viewModelScope.launch { playTrailer(event) }
            is Event.OnPlay -> performPlayOperation(null)
        }
    }

    /**
     * Podcasts and series get an Episodes tab in front of Reviews, Cast and crew and More; every
     * other type gets only those three. The type is lowercased with Locale.ROOT so the comparison
     * does not change with the device language.
     */
    private fun loadTabs() {
        val tabs = arrayListOf<TabModel>()
        if (_uiState.value.movie.movieType?.lowercase(Locale.ROOT) == MovieType.Podcast.type || _uiState.value.movie.movieType?.lowercase(
                Locale.ROOT
            ) == MovieType.Series.type
        ) {
            tabs.add(TabModel(context.getString(R.string.episodes), MovieDetailTabs.Episode))
            tabs.add(TabModel(context.getString(R.string.reviews), MovieDetailTabs.Reviews))
            tabs.add(
                TabModel(
                    context.getString(R.string.cast_and_crew),
                    MovieDetailTabs.CastAndCrew
                )
            )
            tabs.add(TabModel(context.getString(R.string.more), MovieDetailTabs.More))
        } else {
            tabs.add(TabModel(context.getString(R.string.reviews), MovieDetailTabs.Reviews))
            tabs.add(
                TabModel(
                    context.getString(R.string.cast_and_crew),
                    MovieDetailTabs.CastAndCrew
                )
            )
            tabs.add(TabModel(context.getString(R.string.more), MovieDetailTabs.More))
        }
        // Replaces the whole tab list; it runs after the title loads, or after the seasons load
        // for series and podcasts.
        _uiState.update { it.copy(tabs = tabs) }
    }

    // The one downloads collector, and the list it saw last (reapplied when the season changes).
    private var downloadStatusJob: Job? = null
    private var savedDownloads: List<MovieEpisode> = emptyList()

    /**
     * Cancelling before relaunching lets getSeasons call this on every success without stacking
     * collectors that would each rewrite movieEpisodes.
     */
    private fun listenDownloadStatus() {
        downloadStatusJob?.cancel()
        downloadStatusJob = viewModelScope.launch {
            userPreferencesRepository.getDownloads().collect {
                savedDownloads = it
                downloadedList(it)
            }
        }
    }

    /**
     * Matches saved entries to shown episodes by id. The first saved entry with the same id
     * supplies downloadStatus, and episodes without one keep their status. For example, shown ids
     * [5, 6] with saved [{6, RUNNING}] leave 5 unchanged and set 6 to RUNNING. An empty list
     * changes nothing.
     */
    private fun downloadedList(newList: List<MovieEpisode>) {
        // Work on copies so the current state's episodes are not mutated in place
        val movieEpisodes: List<MovieEpisode> = _uiState.value.movieEpisodes.map { it.copy() }
        (0 until movieEpisodes.size).forEach { index ->
            val savedMovie = newList.firstOrNull { it.id == movieEpisodes[index].id }
            savedMovie?.let {
                movieEpisodes[index].downloadStatus = it.downloadStatus
            }
        }
        _uiState.update { it.copy(movieEpisodes = movieEpisodes) }
    }

    /**
     * Does nothing until seasons have loaded.
     */
    private fun updateMovieEpisode() {
        if (_uiState.value.movieSeasons.isNotEmpty()) {
            val season = _uiState.value.movieSeasons[_uiState.value.selectedSeasonPosition]
            // Episodes come from the season, with the saved download status last seen overlaid.
            _uiState.update { it.copy(movieEpisodes = season.movieEpisodes ?: arrayListOf()) }
            // Runs after the state write because downloadedList reads movieEpisodes from state; in
            // the other order the overlay would land on the previous season's list.
            downloadedList(savedDownloads)
        }
    }

    /**
     * Checks payment first, then picks one of three requests. A series or podcast with a tapped
     * episode asks for that episode, and one started through Play asks with no episode. A title
     * without seasons asks as a single movie.
     */
    private fun performPlayOperation(selectedEpisode: MovieEpisode?) {

        viewModelScope.launch {
            // Play is blocked only when the title is both unpaid and not FVOD-enabled; an unpaid
            // title with FVOD set to Yes still plays.
            if (_uiState.value.movie.paymentStatus != PaymentStatus.Paid.status && _uiState.value.movie.fvodEnabled != FVODStatus.Yes.status) {
                _uiState.update { it.copy(openPaymentPopup = true) }
            } else {
                if (_uiState.value.movieSeasons.isNotEmpty()) {
                    if (selectedEpisode != null) {
                        getMovieUrl(
                            _uiState.value.movie,
                            selectedEpisode.id,
                            selectedEpisode.seasonId,
                            isEpisodeDirectMovie = true
                        )
                    } else {
                        // With no ids given, fetchMovieUrl sends 0 for both the episode and the
                        // season.
                        getMovieUrl(_uiState.value.movie)
                    }
                } else {
                    getMovieUrl(_uiState.value.movie, isMovie = true)
                }
            }
        }

    }

    /**
     * Wraps the suspending fetchMovieUrl in its own coroutine in viewModelScope.
     */
    private fun getMovieUrl(
        movie: Movie,
        episodeId: Int? = null,
        seasonId: Int? = null,
        isMovie: Boolean = false,
        isEpisodeDirectMovie: Boolean = false
    ) {
        viewModelScope.launch {
            fetchMovieUrl(episodeId, movie, seasonId, isMovie, isEpisodeDirectMovie)
        }
    }

    /**
     * Collects the title stream. LOADING shows the spinner, SUCCESS stores the title and branches
     * on its type, and any other status ends loading with error set.
     */
    private fun getMovies() {
        viewModelScope.launch {
            apiRepository.movies(_uiState.value.movieId)
                .collect { response ->
                    when (response.status) {
                        APIStatus.LOADING -> {
                            _uiState.update { it.copy(actionsLoading = false, loading = true) }
                        }

                        APIStatus.SUCCESS -> {
                            val movie = response.data
                            movie?.let { _uiState.update { state -> state.copy(movie = it) } }
                            // loading stays true here and is cleared by the first emission of
                            // getSeasons or getReviews. If the data is null, the branch below runs
                            // on the previously held movie.
                            _uiState.update { it.copy(actionsLoading = false, loading = true) }
                            // Series and podcasts load seasons first, and getSeasons then loads
                            // tabs and reviews; other types load tabs and reviews straight away.
                            if (_uiState.value.movie.movieType?.lowercase(Locale.ROOT) == MovieType.Podcast.type || _uiState.value.movie.movieType?.lowercase(
                                    Locale.ROOT
                                ) == MovieType.Series.type
                            ) {
                                getSeasons()
                            } else {
                                loadTabs()
                                getReviews()
                            }
                        }

                        else -> {
                            _uiState.update {
                                it.copy(
                                    actionsLoading = false,
                                    loading = false,
                                    error = true
                                )
                            }
                        }
                    }
                }
        }
    }

    private fun getReviews() {
        viewModelScope.launch {
            // Asks for page 0 with ten reviews; a missing movieId is sent as 0.
            apiRepository.movieReviewsByMovieId(_uiState.value.movie.movieId ?: 0, 0, 10)
                .collect { response ->
                    _uiState.update {
                        it.copy(
                            loading = false,
                            actionsLoading = false,
                        )
                    }
                    when (response.status) {
                        APIStatus.LOADING -> {
                        }

                        APIStatus.SUCCESS -> {
                            val reviews: List<MovieReview> = response.data?.content ?: arrayListOf()
                            // The signed-in user's own rating, so writing a review again edits it.
                            val userId = userPreferencesRepository.getProfile().first().userId?.toIntOrNull()
                            // If the user's review is not among these ten, or the profile id is
                            // missing or not a number, yourRating falls back to 0.
                            val yourRating = reviews.firstOrNull { it.userId == userId }?.rating ?: 0
                            _uiState.update { it.copy(movieReviews = reviews, yourRating = yourRating) }
                            // Related titles are requested only after reviews succeed.
                            relatedVideos()
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Asks for twenty related titles and nothing at all if the current title has no id. For
     * example, ids [7, 3, null, 9] for title 7 keep [3, 9].
     */
    private fun relatedVideos() {
        viewModelScope.launch {
            _uiState.value.movie.movieId?.let {
                apiRepository.relatedVideos(it, 0, 20)
                    .collect { response ->
                        when (response.status) {
                            APIStatus.LOADING -> {

                            }

                            APIStatus.SUCCESS -> {
                                response.data?.content?.let { list ->
                                    val relatedMovies = ArrayList<Movie>()
                                    list.forEach { movie ->
                                        if (movie.movieId != null && _uiState.value.movie.movieId != null) {
                                            if (movie.movieId != _uiState.value.movie.movieId) {
                                                relatedMovies.add(movie)
                                            }
                                        }
                                    }

                                    // Recommendations are fetched only when at least one related
                                    // title remains after filtering.
                                    if (relatedMovies.isNotEmpty()) {
                                        searchMovies()
                                    }
                                    // loadingRelatedVideos is cleared only on a success that
                                    // carries content.
                                    _uiState.update { prev ->
                                        prev.copy(
                                            relatedVideos = relatedMovies,
                                            loadingRelatedVideos = false
                                        )
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
            }
        }
    }

    /**
     * Fills the %d placeholder of the recommended query with the category id as text, or with
     * nothing when the title has no category, and asks for ten results.
     */
    private fun searchMovies() {
        viewModelScope.launch {
            apiRepository.searchMovies(
                SearchQuery.RecommendedWithoutCategory.query.replace(
                    "%d",
                    _uiState.value.movie.categoryId?.toString() ?: ""
                ),
                0, 10
            ).collect { response ->
                when (response.status) {
                    APIStatus.LOADING -> {
                    }

                    APIStatus.SUCCESS -> {
                        // Missing content shows as an empty list.
                        _uiState.update { it.copy(movies = response.data?.content ?: arrayListOf()) }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun getSeasons() {
        viewModelScope.launch {
            // Asks for ten seasons; as in getReviews, every emission clears both loading flags.
            apiRepository.movieSeasonsByMovieId(_uiState.value.movie.movieId ?: 0, 0, 10)
                .collect { response ->
                    _uiState.update {
                        it.copy(
                            loading = false,
                            actionsLoading = false,
                        )
                    }
                    when (response.status) {
                        APIStatus.LOADING -> {

                        }

                        APIStatus.SUCCESS -> {
                            // The seasons go into state first, because updateMovieEpisode reads
                            // them and the selected position from there. The download listener
                            // starts next so its overlay applies to the new episode list.
                            _uiState.update { it.copy(movieSeasons = response.data?.content ?: arrayListOf<MovieSeason>()) }
                            updateMovieEpisode()
                            listenDownloadStatus()
                            loadTabs()
                            getReviews()
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * The stored profile is read once for the user id, and a missing id is sent as 0.
     */
    private fun makeFavorite() {
        viewModelScope.launch {
            val profile = userPreferencesRepository.getProfile().first()
            apiRepository.makeFavourites(
                _uiState.value.movieId,
                FavouritesMovieRequest(
                    _uiState.value.movieId,
                    profile.userId?.toInt() ?: 0
                )
            )
                .collect { response ->
                    _uiState.update {
                        it.copy(
                            loading = false,
                            actionsLoading = false,
                        )
                    }
                    when (response.status) {
                        APIStatus.LOADING -> {

                        }

                        // Only after the server confirms is the local flag flipped, and
                        // apiErrorMessage carries the confirmation text, so the one field serves
                        // both errors and notices.
                        APIStatus.SUCCESS -> {
                            _uiState.update {
                                it.copy(
                                    movie = it.movie.copy(isFavourite = FavouriteStatus.Favourite.favourite),
                                    actionsLoading = true,
                                    apiErrorMessage = context.getString(R.string.added_to_wishlist)
                                )
                            }
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Mirrors makeFavorite, but the user id goes to deleteFavourites as a plain argument rather
     * than inside a request body.
     */
    private fun deleteFavorite() {
        viewModelScope.launch {
            val profile = userPreferencesRepository.getProfile().first()
            apiRepository.deleteFavourites(
                _uiState.value.movieId,
                profile.userId?.toInt() ?: 0
            ).collect { response ->
                _uiState.update {
                    it.copy(
                        loading = false,
                        actionsLoading = false,
                    )
                }
                when (response.status) {
                    APIStatus.LOADING -> {

                    }

                    APIStatus.SUCCESS -> {
                        _uiState.update {
                            it.copy(
                                movie = it.movie.copy(isFavourite = FavouriteStatus.UnFavourite.favourite),
                                actionsLoading = true,
                                apiErrorMessage = context.getString(R.string.removed_from_wishlist)
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Asks the server for the play URL, saves the play list (the title alone, or the selected
     * season's episodes with the played one current) and raises isMoveToPlayer.
     */
    private suspend fun fetchMovieUrl(
        episodeId: Int?,
        movie: Movie,
        seasonId: Int?,
        isMovie: Boolean,
        isEpisodeDirectMovie: Boolean
    ) {
        // Missing ids are sent as 0, and the device id from Utility goes with every play request.
        val request = PlayMovieRequest(episodeId ?: 0, Utility().getDeviceId(context), movie.movieId ?: 0, seasonId ?: 0)
        apiRepository.playMovie(request).collect { response ->
            when (response.status) {
                APIStatus.SUCCESS -> {
                    // Missing data becomes an empty response, so the URL falls back to an empty
                    // string, the seek time to 0 and the play id to 0.
                    val play = response.data ?: PlayMovieResponse()
                    val episodes = _uiState.value.movieEpisodes
                    // A single item is built when the request was for a movie or no episodes are
                    // loaded, even if the title has seasons.
                    val items = if (isMovie || episodes.isEmpty()) {
                        listOf(
                            VideoPlayerItem.videoPlayerMapper(
                                movie, play.initialSeekTime ?: 0, 0, 0, play.movieUrl ?: "", true,
                                0, "", 0, "", 0, 0, play.moviePlayId ?: 0
                            )
                        )
                    } else {
                        // A tapped episode is the current one; Play starts where the server says,
                        // else at the season's first episode.
                        val currentId = if (isEpisodeDirectMovie) episodeId
                        else play.episodeId?.takeIf { it > 0 } ?: episodes.first().id
                        // If the position falls outside the seasons, season is null; the episode's
                        // own seasonId or 0 is used, and the season ordering becomes position + 1.
                        val season = _uiState.value.movieSeasons.getOrNull(_uiState.value.selectedSeasonPosition)
                        // Builds one item per shown episode. For example, with episodes [10, 11,
                        // 12], a tap on 11 and a server reply for 11, only 11 carries the server
                        // URL, seek time and play id. Items 10 and 12 use their sourceUrl with
                        // seek 0, and an episode without ordering gets index + 1.
                        episodes.mapIndexed { index, episode ->
                            val isCurrent = episode.id == currentId
                            // The server URL is used only when the server answered for this same
                            // episode; otherwise the current episode keeps its own sourceUrl.
                            val playedUrl = if (isCurrent && play.episodeId == episode.id) play.movieUrl else null
                            VideoPlayerItem.videoPlayerMapper(
                                movie,
                                if (isCurrent) play.initialSeekTime ?: 0 else 0,
                                episode.id ?: 0,
                                episode.seasonId ?: season?.seasonId ?: 0,
                                playedUrl ?: episode.sourceUrl ?: "",
                                isCurrent,
                                episode.ordering ?: (index + 1),
                                episode.name ?: "",
                                season?.ordering ?: (_uiState.value.selectedSeasonPosition + 1),
                                episode.thumbnail ?: "",
                                episode.introTime ?: 0,
                                episode.outroTime ?: 0,
                                if (isCurrent) play.moviePlayId ?: 0 else 0
                            )
                        }
                    }
                    // Stored before the flag is raised, so the list is already saved when the
                    // screen moves to the player.
                    userPreferencesRepository.savePlayList(items)
                    _uiState.update { it.copy(isMoveToPlayer = true) }
                }

                // LOADING and any other status leave the state unchanged here.
                APIStatus.ERROR -> _uiState.update { it.copy(apiErrorMessage = response.message ?: "") }

                else -> {}
            }
        }
    }

    /**
     * Trailers and teasers need no play request: a one-item play list with the given URL.
     */
    private suspend fun playTrailer(event: Event.PlayTrailer) {
        // Fixed values: episode and season ordering 1, and no seek time, ids or play id.
        val item = VideoPlayerItem.videoPlayerMapper(
            _uiState.value.movie, 0, 0, 0, event.url, true, 1, "", 1, "", 0, 0, 0
        )
        userPreferencesRepository.savePlayList(listOf(item))
        _uiState.update { it.copy(isMoveToPlayer = true) }
    }

    //Download
    private fun download(movieEpisodes: List<MovieEpisode>) {

        // Files go to the app cache directory. The saved downloads are read once, at the start, to
        // decide which episodes still need queuing.
        viewModelScope.launch {
            val yourAppDir = context.cacheDir.path + "/"
            val downloads: List<MovieEpisode> = userPreferencesRepository.getDownloads().first()
            movieEpisodes.forEach { movieEpisode ->
                val savedEpisode =
                    downloads.firstOrNull { it.id == movieEpisode.id }
                // Only episodes that are not saved yet are queued
                savedEpisode ?: run {
                    val extension = Utility().getFileExtensionFromUrl(movieEpisode.sourceDownloadUrl ?: "")
                    // The name is the current time in milliseconds plus the extension taken from
                    // the download URL, so a URL ending in .mp4 gives a name like 123456.mp4.
                    val fileName = "${System.currentTimeMillis()}.$extension"
                    val request = downloader
                        .newRequestBuilder(movieEpisode.sourceDownloadUrl ?: "", yourAppDir, fileName)
                        .build()
                    val downloadId = downloader.enqueue(request)
                    val updated = movieEpisode.copy(
                        filePath = yourAppDir + fileName,
                        downloadStatus = Status.RUNNING,
                        downloadId = downloadId
                    )
                    // Recorded as RUNNING with the downloader's id and file path. Any collector
                    // started by listenDownloadStatus then receives the new list and overlays this
                    // status onto the shown episodes.
                    userPreferencesRepository.saveDownload(updated)
                    // The pause keeps consecutive file names, which come from the millisecond
                    // clock, from colliding when several episodes are queued in one call.
                    delay(200)
                }
            }
        }
    }
}
