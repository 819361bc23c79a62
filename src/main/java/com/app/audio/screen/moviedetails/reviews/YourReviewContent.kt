/*
 * Shows the review form over YourReviewVM. The route's movieId and rating are handed to the view
 * model once on entry. After that, the stars, text field and button only send YourReviewContract
 * events and redraw from uiState: errors, the button label, the loader, and isUpdated to leave.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.TextFieldWithLabel
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * The review form: a rating of 0 opens it to write a new review, a rating above 0 to edit the
 * user's review with that rating.
 */
@Composable
fun YourReviewContent(
    movieId: Int,
    rating: Int,
    onBackPressed: () -> Unit,
    vm: YourReviewVM = hiltViewModel()
) {
    val uiState by vm.uiState.collectAsState()
    // Keyed on Unit, so both setup events are sent once on entry, not on recomposition. The movie
    // id goes first, then the rating that selects new or edit.
    LaunchedEffect(Unit) {
        vm.onEvent(YourReviewContract.Event.OnMovieIdChanged(movieId))
        vm.onEvent(YourReviewContract.Event.OnSaveOrUpdateChanged(rating))
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient)
    ) {
        Header(null, stringResource(R.string.your_review)) {
            onBackPressed()
        }
        Column(modifier = Modifier.padding(10.dp)) {
            Text(
                text = stringResource(R.string.your_ratings),
                color = whiteColor,
                fontFamily = circularStdFontFamily,
                style = unscaledTextStyle(size = 14.sp)
            )
            // The Int rating is drawn as a Float. A tap reports 1.0 to 5.0, which toInt turns back
            // into 1 to 5 with no loss.
            YourRatingItem(uiState.ratings.toFloat()) {
                vm.onEvent(YourReviewContract.Event.OnRatingChanged(it.toInt()))
            }
            if (uiState.ratingsError.isNotEmpty()) {
                Text(text = uiState.ratingsError, color = Color.Red, style = unscaledTextStyle(size = 12.sp))
            }
            Spacer(modifier = Modifier.height(10.dp))
            TextFieldWithLabel(
                label = stringResource(R.string.your_review),
                value = uiState.yourReview,
                error = uiState.yourReviewError
            ) {
                vm.onEvent(YourReviewContract.Event.OnYourReviewChanged(it))
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The label is the only difference between the two modes here; both labels send the
            // same OnSubmit.
            AppButton(stringResource(if (uiState.isSave) R.string.submit else R.string.save_and_update)) {
                vm.onEvent(YourReviewContract.Event.OnSubmit)
            }
        }
    }
    if (uiState.isLoading) {
        APICallLoader()
    }
    // Runs onBackPressed once when isUpdated becomes true, as the create-watchlist form does.
    if (uiState.isUpdated) {
        LaunchedEffect(Unit) {
            onBackPressed()
        }
    }
}
