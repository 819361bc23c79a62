/*
 * Draws the reviews section title with two text links on the right. It holds no state and only
 * forwards taps to the two callbacks, leaving navigation to the caller.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.app_color_3
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * The reviews tab heading: "View all" opens the review list, "Add your review" the review form.
 */
@Composable
fun ReviewHeader(onViewAll: () -> Unit, onAddYourReview: () -> Unit) {
    // SpaceBetween with fillMaxWidth puts the title at the start and the inner Row of links at the
    // end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.reviews),
            color = whiteColor,
            fontWeight = FontWeight.Bold,
            fontFamily = circularStdFontFamily,
            style = unscaledTextStyle(size = 16.sp)
        )
        Row {
            // clickable comes before padding, so the 15dp gap after View all is part of its tap
            // target.
            Text(
                text = stringResource(R.string.view_all),
                modifier = Modifier
                    .clickable { onViewAll() }
                    .padding(end = 15.dp),
                color = app_color_3,
                fontFamily = circularStdFontFamily,
                style = unscaledTextStyle(size = 13.sp)
            )
            // No padding here, so the tap area of Add your review is just its text.
            Text(
                text = stringResource(R.string.add_your_review),
                modifier = Modifier.clickable { onAddYourReview() },
                color = app_color_3,
                fontFamily = circularStdFontFamily,
                style = unscaledTextStyle(size = 13.sp)
            )
        }
    }
}
