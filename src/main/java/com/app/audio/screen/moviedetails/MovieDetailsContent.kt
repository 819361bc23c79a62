/*
 * Builds the title details screen as a single LazyColumn fed by MovieDetailsVM's uiState. The
 * movieId is sent to the VM, which fills the state. One-shot flags then turn into effects: a toast
 * for API errors, and a jump to the plan screen or the player, each followed by a reset event. A
 * locally remembered tab index chooses which of the VM's tabs supplies the lower items. Row taps
 * go back to the VM as events or out through the navigation callbacks. The small composables below
 * draw the header, options, episodes and title rows.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.commonUI.AppBack
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.VRectImageItem
import com.app.audio.enums.FavouriteStatus
import com.app.audio.enums.MovieDetailTabs
import com.app.audio.enums.YesNoEnum
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.screen.moviedetails.reviews.ReviewHeader
import com.app.audio.screen.moviedetails.reviews.ReviewItem
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65
import com.app.audio.theme.whiteColor
import com.app.audio.utility.Utility

/**
 * The title details screen: header, promo, trailer, teaser, description and user options, then
 * tabs for episodes by season, reviews, cast and crew, and related titles.
 */
@Composable
fun MovieDetailsContent(
    movieId: Int,
    onBackPressed: () -> Unit,
    onAddPlayList: (Int) -> Unit,
    onReviewList: (Int) -> Unit,
    onYourReview: (Int, Int) -> Unit,
    onMovieClick: (Int) -> Unit,
    onPlay: () -> Unit,
    onPayment: (Int) -> Unit,
    viewModel: MovieDetailsVM = hiltViewModel()
) {
    // Kept as a State object rather than delegated. The slot helpers below receive the State
    // itself and can read its current value when they compose.
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // This is an index into uiState.tabs, starting at 0. It uses plain remember, so it returns to
    // 0 after a configuration change.
    val selectedTab = remember { mutableIntStateOf(0) }

    // Runs on first composition and again whenever the route's movieId changes, telling the VM
    // which title to load.
    LaunchedEffect(movieId) {
        viewModel.onEvent(MovieDetailsContract.Event.MovieKeyChanged(movieId))
    }
    // Keyed on Unit, the toast is shown once while the message stays non-empty, and then
    // ResetAPIErrorMessage is sent.
    if (uiState.value.apiErrorMessage.isNotEmpty()) {
        LaunchedEffect(Unit) {
            Utility().showToast(context, uiState.value.apiErrorMessage)
            viewModel.onEvent(MovieDetailsContract.Event.ResetAPIErrorMessage)
        }
    }
    // A title the user may not play yet opens the plan screen; a saved play list opens the player.
    if (uiState.value.openPaymentPopup || uiState.value.isMoveToPlayer) {
        LaunchedEffect(Unit) {
            // The flag is copied before ResetUIState is sent, so the branch taken follows the
            // state that started the effect.
            val toPlan = uiState.value.openPaymentPopup
            viewModel.onEvent(MovieDetailsContract.Event.ResetUIState)
            // If the loaded movie has no movieId, the id this screen was opened with is used.
            if (toPlan) onPayment(uiState.value.movie.movieId ?: movieId) else onPlay()
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient)
    ) {
        // Each Slot call returns content that is invoked at once with the LazyItemScope as its
        // receiver.
        item { MovieHeaderSlot(onBackPressed, uiState, viewModel)(this) }
        // Inside the Box, this would be the BoxScope, so this@item names the item scope that the
        // slot content expects. The testTag lets UI tests find this section.
        item { Box(Modifier.testTag("promo")) { ThumbnailSlot(uiState, viewModel)(this@item) } }
        item {
            // PlayTrailorAction supplies the click handler for the trailer label.
            DetailText(
                stringResource(R.string.trailer),
                Modifier.clickable(onClick = PlayTrailorAction(viewModel, uiState))
            )
        }
        item { Box(Modifier.testTag("teaser")) { TeaserSlot(uiState, viewModel)(this@item) } }
        item { DescriptionSlot(uiState)(this) }
        item { UserOptionsSlot(onAddPlayList, uiState, viewModel, context)(this) }
        item {
            Row(modifier = Modifier.padding(top = 15.dp)) {
                // Tapping a tab stores its index. The selected tab is drawn in white and the
                // others in whiteAlpha65.
                uiState.value.tabs.forEachIndexed { index, tab ->
                    DetailText(
                        tab.name,
                        Modifier.clickable { selectedTab.intValue = index },
                        if (index == selectedTab.intValue) whiteColor else whiteAlpha65
                    )
                }
            }
        }
        // getOrNull copes with an index past the end of the tabs list. Example: while tabs is
        // still empty, index 0 gives null and no tab content is added.
        when (uiState.value.tabs.getOrNull(selectedTab.intValue)?.key) {
            MovieDetailTabs.Episode -> {
                item {
                    // The season picker gets the selected position and seasons from state, and
                    // each choice goes back to the VM as MovieSeasonChanged.
                    SessionsItem(uiState.value.selectedSeasonPosition, uiState.value.movieSeasons) {
                        viewModel.onEvent(MovieDetailsContract.Event.MovieSeasonChanged(it))
                    }
                    // Download all is offered only when the movie's downloadEnabled equals
                    // YesNoEnum.Yes's status.
                    if (uiState.value.movie.downloadEnabled == YesNoEnum.Yes.status) {
                        DetailText(
                            stringResource(R.string.download_all),
                            Modifier.clickable { viewModel.onEvent(MovieDetailsContract.Event.DownloadAll) }
                        )
                    }
                }
                items(uiState.value.movieEpisodes.size) { index ->
                    val episode = uiState.value.movieEpisodes[index]
                    // A row tap sends EpisodeChanged. The download icon, shown only when downloads
                    // are enabled, sends OnDownload for that episode.
                    EpisodeItem(
                        episode,
                        uiState.value.movie.downloadEnabled == YesNoEnum.Yes.status,
                        { viewModel.onEvent(MovieDetailsContract.Event.EpisodeChanged(episode)) },
                        { viewModel.onEvent(MovieDetailsContract.Event.OnDownload(episode)) }
                    )
                }
            }

            MovieDetailTabs.Reviews -> {
                item {
                    // Both callbacks fall back to the route movieId, and the review callback also
                    // passes the user's current rating from state.
                    ReviewHeader(
                        { onReviewList(uiState.value.movie.movieId ?: movieId) },
                        { onYourReview(uiState.value.movie.movieId ?: movieId, uiState.value.yourRating) }
                    )
                }
                items(uiState.value.movieReviews.size) { index ->
                    ReviewItem(uiState.value.movieReviews[index])
                }
            }

            MovieDetailTabs.CastAndCrew -> {
                // A null actor list becomes empty, so the tab shows no rows.
                val crew = uiState.value.movie.movieActors ?: emptyList()
                items(crew.size) { index ->
                    Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                        AsyncImage(
                            model = crew[index].actor?.actorImage,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp)
                        )
                        Column {
                            DetailText(crew[index].actor?.actorName ?: "")
                            DetailText(crew[index].actorRole ?: "", color = whiteAlpha65)
                        }
                    }
                }
            }

            MovieDetailTabs.More -> {
                // MoviesRow returns early for an empty list, so a section without titles shows
                // neither its heading nor a row.
                item { MoviesRow(stringResource(R.string.more_like_this), uiState.value.relatedVideos, onMovieClick) }
                item { MoviesRow(stringResource(R.string.recommended_for_you), uiState.value.movies, onMovieClick) }
            }

            // Reached when no tab matches the stored index, such as before tabs load; nothing is
            // added.
            null -> {}
        }
        // Every tab ends with 40 dp of empty space after its last item.
        item { Spacer(modifier = Modifier.height(40.dp)) }
    }
}

/**
 * padding is chained after the caller's modifier, so a clickable passed in also covers the 10 dp
 * padding.
 */
@Composable
private fun DetailText(text: String, modifier: Modifier = Modifier, color: androidx.compose.ui.graphics.Color = whiteColor) {
    Text(
        text = text,
        modifier = modifier.padding(10.dp),
        color = color,
        fontWeight = FontWeight.Normal,
        fontFamily = circularStdFontFamily,
        style = unscaledTextStyle(size = 14.sp)
    )
}

/**
 * A 260 dp tall box that layers the movie image, a back button in the top corner and, at the
 * bottom start, the title, a type-and-rating line and Play. Nulls are dropped from the type line
 * before joining with " | ". A movie with only a type therefore shows no separator.
 */
@Composable
fun MovieHeaderItem(movie: Movie, onBackPressed: () -> Unit, onPlay: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().height(260.dp)) {
        AsyncImage(model = movie.image, contentDescription = null, modifier = Modifier.fillMaxSize())
        AppBack(Modifier.padding(15.dp), onBackPressed)
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(10.dp)) {
            DetailText(movie.movieName ?: "")
            DetailText(listOfNotNull(movie.movieType, movie.contentRating).joinToString(" | "), color = whiteAlpha65)
            AppButton(stringResource(R.string.play), onPlay)
        }
    }
}

@Composable
fun Description(description: String) {
    // Shown in whiteAlpha65 so the description reads dimmer than the title texts.
    DetailText(description, color = whiteAlpha65)
}

/**
 * Favourite, add to watchlist, share and download; download only tells when it is not enabled,
 * episodes download from their own rows.
 */
@Composable
fun UserOptions(
    isFavourite: String?,
    onFavourite: () -> Unit,
    onAddPlayList: () -> Unit,
    onShare: () -> Unit,
    downloadEnabled: String?,
    onDownloadNotEnabled: () -> Unit
) {
    // True only when isFavourite equals FavouriteStatus.Favourite's value; null counts as not
    // favourite.
    val favourite = isFavourite == FavouriteStatus.Favourite.favourite
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        // The label names what a tap will do: unfavourite when the title is already a favourite,
        // favourites otherwise.
        UserOption(
            if (favourite) R.drawable.favourites else R.drawable.unfavourites,
            stringResource(if (favourite) R.string.unfavourite else R.string.favourites),
            onFavourite
        )
        UserOption(R.drawable.add_wishlist, stringResource(R.string.add_watchlist), onAddPlayList)
        UserOption(R.drawable.share, stringResource(R.string.share), onShare)
        // The tap does nothing unless downloadEnabled differs from YesNoEnum.Yes's status.
        UserOption(R.drawable.download, stringResource(R.string.download)) {
            if (downloadEnabled != YesNoEnum.Yes.status) onDownloadNotEnabled()
        }
    }
}

@Composable
private fun UserOption(icon: Int, label: String, onClick: () -> Unit) {
    // clickable is placed before the 5 dp padding, so the icon, label and padding form one tap
    // target.
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
        DetailText(label)
    }
}

@Composable
private fun EpisodeItem(episode: MovieEpisode, downloadEnabled: Boolean, onPlay: () -> Unit, onDownload: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onPlay),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is drawn at a fixed 100 by 56 dp, and the name after it takes the rest of
        // the row's width.
        AsyncImage(model = episode.thumbnail, contentDescription = null, modifier = Modifier.width(100.dp).height(56.dp))
        DetailText(episode.name ?: "", Modifier.weight(1f))
        if (downloadEnabled) {
            // A queued or finished episode shows its download status instead of the button.
            episode.downloadStatus?.let { DetailText(it.name, color = whiteAlpha65) } ?: Image(
                painter = painterResource(R.drawable.download),
                contentDescription = stringResource(R.string.download) + " " + (episode.name ?: ""),
                modifier = Modifier.size(20.dp).clickable(onClick = onDownload)
            )
        }
    }
}

@Composable
private fun MoviesRow(title: String, movies: List<Movie>, onMovieClick: (Int) -> Unit) {
    // Returning before the heading means an empty list leaves nothing at all on screen.
    if (movies.isEmpty()) return
    DetailText(title)
    LazyRow {
        items(movies.size) { index ->
            Column(modifier = Modifier.width(120.dp).padding(5.dp)) {
                // A null thumbnail is sent as an empty string and a null movieId as 0. The picture
                // and the title below it both open the same title.
                VRectImageItem(imageUrl = movies[index].thumbnail ?: "", onItemClick = {
                    onMovieClick(movies[index].movieId ?: 0)
                })
                DetailText(movies[index].movieName ?: "", Modifier.clickable { onMovieClick(movies[index].movieId ?: 0) })
            }
        }
    }
}
