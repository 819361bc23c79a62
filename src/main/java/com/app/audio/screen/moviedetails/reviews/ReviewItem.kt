/*
 * Shows one Review read-only: the name and relative date on one line, then the stars, then the
 * comment. Every nullable field falls back to blank or zero, so a sparse review still renders.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.network.model.response.Review
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65
import com.app.audio.theme.whiteColor
import com.app.audio.utility.dateToDaysAgo

/**
 * One review: who wrote it and when, the stars given and the text.
 */
@Composable
fun ReviewItem(review: Review) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
    ) {
        Row {
            // The name falls back from user.firstName to user.username to createdBy, then to
            // empty. For example, a review with no user but with createdBy set shows createdBy.
            Text(
                text = review.user?.firstName ?: review.user?.username ?: review.createdBy ?: "",
                modifier = Modifier.padding(end = 10.dp),
                color = whiteColor,
                fontWeight = FontWeight.Medium,
                fontFamily = circularStdFontFamily,
                style = unscaledTextStyle(size = 14.sp)
            )
            // createdOn is formatted by dateToDaysAgo; a null createdOn shows no date text.
            Text(
                text = review.createdOn?.dateToDaysAgo() ?: "",
                color = whiteAlpha65,
                fontFamily = circularStdFontFamily,
                style = unscaledTextStyle(size = 12.sp)
            )
        }
        // A null rating draws as 0, all stars empty. The callback is empty, so tapping a star here
        // changes nothing.
        YourRatingItem((review.rating ?: 0).toFloat()) {}
        Text(
            text = review.reviewComments ?: "",
            color = whiteAlpha65,
            fontFamily = circularStdFontFamily,
            style = unscaledTextStyle(size = 13.sp)
        )
    }
}
