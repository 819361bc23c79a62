/*
 * Shows a carousel of banner movies: a horizontal pager with one 16:9 page per movie. Each page is
 * an image with a gradient strip at the bottom holding the title and two action icons. Each
 * callback carries a value taken from its page: the page index for a tap on the page, or the
 * movie's own fields for share and watchlist. The pager state is created here, so the caller can
 * neither read nor set the current page.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.network.model.response.Movie
import com.app.audio.theme.itemVerticalGradient
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Pager over the banner movies: image and title per page. A tap on the page reports its index,
 * share reports the movie key and add-to-watchlist the movie id (null sent as "" and 0).
 */
@Composable
fun HomeBanner(
    bannerList: List<Movie>,
    onMovieSelector: (Int) -> Unit,
    onShare: (String) -> Unit,
    onWatchList: (Int) -> Unit
) {
    // The page count is read from the list through a lambda. An empty list gives zero pages, so
    // bannerList[page] below runs only for indexes inside the list.
    val pagerState = rememberPagerState(pageCount = { bannerList.size })
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
        val movie = bannerList[page]
        // The whole page reports its position in bannerList. For example, tapping the third page
        // calls onMovieSelector(2).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clickable { onMovieSelector(page) },
            contentAlignment = Alignment.BottomStart
        ) {
            // A null image gives an empty model, and the page keeps its 16:9 size either way.
            AsyncImage(
                model = movie.image ?: "",
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize()
            )
            // Aligned BottomStart by the Box and drawn after the image, this column lies over the
            // bottom of the picture with itemVerticalGradient behind the title and icons.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(itemVerticalGradient)
                    .padding(10.dp)
            ) {
                // A null movie name shows as empty text.
                Text(
                    text = movie.movieName ?: "",
                    color = whiteColor,
                    fontWeight = FontWeight.Bold,
                    fontFamily = plusJakartaSansFontFamily,
                    style = unscaledTextStyle(size = 18.sp)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon's own clickable takes the tap, so sharing does not also trigger the
                    // page's onMovieSelector.
                    Image(
                        painter = painterResource(R.drawable.share),
                        contentDescription = stringResource(R.string.share),
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { onShare(movie.movieKey ?: "") }
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                    // As with share, the tap reaches only the watchlist callback and never the
                    // page handler.
                    Image(
                        painter = painterResource(R.drawable.watchlist),
                        contentDescription = stringResource(R.string.add_watchlist),
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { onWatchList(movie.movieId ?: 0) }
                    )
                }
            }
        }
    }
}
