/*
 * Two composables render auto-advancing image carousels, one for movies and one for ads. Each
 * gives a HorizontalPager Int.MAX_VALUE pages and maps every page to a list item by page modulo
 * list size, so swiping appears endless in both directions. The pager starts near the middle of
 * the int range, on a multiple of the size, so the first item shows first. A LaunchedEffect
 * watches the pager's drag state and advances one page every four seconds while the user is not
 * dragging. A private indicator row highlights the real item positions, and clicks report the real
 * list index rather than the page number.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.network.model.response.Ad
import com.app.audio.network.model.response.Movie
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@Composable
fun HorizontalPagerItem(list: List<Movie>, onItemClicked: (Int) -> Unit) {
    val size = list.size
    // Returning before any pager state is created means every later `% size` divides by a non-zero
    // value.
    if (size == 0) return  // Handle empty list scenario

    val mid = Int.MAX_VALUE / 2
    // With mid = 1073741823 and size 4, mid % 4 is 3, so initialPage is 1073741820; that page
    // modulo 4 is 0, so item 0 is shown first.
    val initialPage = mid - (mid % size)

    val pageCount = Int.MAX_VALUE // Use a very large page count
    // The page-count provider is remembered, so the pager receives the same constant lambda on
    // every recomposition.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = remember(pageCount) { { pageCount } }
    )

    // Set up automatic scrolling
    val isDraggedState =
        pagerState.interactionSource.collectIsDraggedAsState()

    // Calculate widths based on screen size
    val configuration = LocalConfiguration.current

    // Width is the screen width minus 30 dp; for example, a 360 dp screen gives 330 dp for each
    // image.
    val mainItemWidth = (configuration.screenWidthDp - 30).dp
    val sideItemWidth = ((configuration.screenWidthDp - 30) / 2).dp

    // Automatic scrolling
    LaunchedEffect(isDraggedState) {
        snapshotFlow { isDraggedState.value }
            .collectLatest { isDragged ->
                if (!isDragged) {
                    while (true) {
                        delay(timeMillis = 4000) // Scroll every 4 seconds
                        // If the animated scroll throws, the loop keeps running. Once
                        // collectLatest has cancelled this block, the next delay throws and ends
                        // it.
                        try {
                            if (size > 1) { // No need to scroll if there's only 1 or 0 items
                                // currentPage is at most Int.MAX_VALUE - 1, so adding 1 cannot
                                // overflow. The modulo wraps the last page back to 0.
                                val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
                                pagerState.animateScrollToPage(nextPage)
                            }
                        } catch (e: Throwable) {
                            // Failures are ignored; scrolling resumes on the next tick
                        }
                    }
                }
            }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With zero content padding, each page spans the full width, and 10 dp separates
        // neighbouring pages during a swipe.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 0.dp),
            pageSpacing = 10.dp
        ) { page: Int ->
            if (size == 0) return@HorizontalPager  // Safety check

            // For example, page 1073741825 with 4 items maps to index 1.
            val realIndex = page % size
            val movie = list[realIndex]

            // Keying on the callback and index keeps one click lambda per page until either of
            // them changes.
            val onClick = remember(onItemClicked, realIndex) {
                {
                    onItemClicked(realIndex)
                }
            }


            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp))
                    .clickable(onClick = onClick)
            ) {
              // The image URL is the CDN base string followed by the movie's path. aspectRatio(3f)
              // makes the height a third of the width, 110 dp for a 330 dp width. FillBounds
              // stretches the bitmap to that box regardless of its own proportions.
              AsyncImage(
                  model = stringResource(R.string.cdn_url) + movie.webStreamingNow,
                  contentDescription = movie.movieName,
                  modifier = Modifier
                      .align(Alignment.Center)
                      .aspectRatio(3f)
                      .width(mainItemWidth)
                      .clip(RoundedCornerShape(5.dp)),
                  contentScale = ContentScale.FillBounds
              )
            }
        }


        // Indicator
        HorizontalPagerIndicator(
            pageCount = size,
            currentPage = pagerState.currentPage % size,
            targetPage = pagerState.targetPage % size
        )
    }
}

/**
 * Draws one 10 by 4 dp bar per real item. Callers pass positions already reduced modulo the list
 * size, so indices run from 0 to pageCount - 1.
 */
@Composable
private fun HorizontalPagerIndicator(
    pageCount: Int,
    currentPage: Int,
    targetPage: Int,
    modifier: Modifier = Modifier,
    indicatorColor: Color = Color.White
) {
    Row(
        modifier = modifier
            .wrapContentSize()
            .height(20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(pageCount) { index ->
            // Calculate color based on selection state
            val color = if (currentPage == index || targetPage == index) {
                // A bar matching either the current or the target page is fully opaque, so two
                // bars can be lit while a swipe or animation is in progress.
                indicatorColor.copy(alpha = 1f)
            } else {
                indicatorColor.copy(alpha = 0.4f)
            }

            Box(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(color)
                    .width(10.dp)
                    .height(4.dp)
            )
        }
    }
}





/**
 * Uses the same endless-pager and auto-scroll scheme as the movie carousel, but with ad images, a
 * wider aspect ratio, and an indicator that appears only when there is more than one ad.
 */
@Composable
fun AdPagerItem(list: List<Ad>, onItemClicked: (Int) -> Unit) {
    val size = list.size
    if (size == 0) return  // Handle empty list scenario

    // Define a large number of pages to create the illusion of infinite scroll
    // Set the initial page to a large number divisible by size to show first item
    val mid = Int.MAX_VALUE / 2
    // As in the movie carousel, subtracting the remainder puts the start page on a multiple of
    // size, so realIndex begins at 0.
    val initialPage = mid - (mid % size)

    val pageCount = Int.MAX_VALUE // Use a very large page count
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = remember(pageCount) { { pageCount } }
    )

    // Set up automatic scrolling
    val isDraggedState = pagerState.interactionSource.collectIsDraggedAsState()

    // Calculate widths based on screen size
    val configuration = LocalConfiguration.current

    val mainItemWidth = (configuration.screenWidthDp - 30).dp
    val height = 120.dp
    // Automatic scrolling
    LaunchedEffect(isDraggedState) {
        // A drag cancels the pending four-second loop, and releasing it restarts the countdown
        // from zero.
        snapshotFlow { isDraggedState.value }
            .collectLatest { isDragged ->
                if (!isDragged) {
                    while (true) {
                        delay(timeMillis = 4000) // Scroll every 4 seconds
                        try {
                            if (size > 1) { // No need to scroll if there's only 1 or 0 items
                                // With a single ad the branch is skipped, so the pager stays still
                                // even though the loop keeps ticking.
                                val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
                                pagerState.animateScrollToPage(nextPage)
                            }
                        } catch (e: Throwable) {
                            // Failures are ignored; scrolling resumes on the next tick
                        }
                    }
                }
            }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 0.dp),
            pageSpacing = 10.dp
        ) { page: Int ->
            if (size == 0) return@HorizontalPager  // Safety check

            val realIndex = page % size
            val ad = list[realIndex]

            val onClick = remember(onItemClicked, realIndex) {
                {
                    onItemClicked(realIndex)
                }
            }


            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp))
                    .clickable(onClick = onClick)
            ) {
                // aspectRatio(3.83f) gives a 330 dp wide banner a height of about 86 dp.
                AsyncImage(
                    model = stringResource(R.string.cdn_url) + ad.imagePath,
                    contentDescription = ad.name,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .aspectRatio(3.83f)
                        .width(mainItemWidth)
                        .clip(RoundedCornerShape(5.dp)),
                    contentScale = ContentScale.FillBounds
                )
            }
        }


        // Indicator
        if (size > 1) {
            // The indicator is omitted for a single ad; the movie carousel shows it even for one
            // item.
            HorizontalPagerIndicator(
                pageCount = size,
                currentPage = pagerState.currentPage % size,
                targetPage = pagerState.targetPage % size
            )
        }

    }
}
