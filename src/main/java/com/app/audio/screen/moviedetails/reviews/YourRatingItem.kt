/*
 * Draws a row of five stars whose filled count follows rating, and reports taps. It keeps no
 * state, so the caller must feed the reported value back as rating for the change to show.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.audio.R

/**
 * Five stars; the first [rating] are filled and a tap on star n reports n.
 */
@Composable
fun YourRatingItem(rating: Float, onRatingChanged: (Float) -> Unit) {
    // Each star number is compared with the Float rating, so a fractional rating rounds down: 3.5
    // fills stars 1 to 3.
    Row(modifier = Modifier.padding(vertical = 5.dp)) {
        (1..5).forEach { star ->
            Image(
                painter = painterResource(if (star <= rating) R.drawable.star_selected else R.drawable.star_unselected),
                contentDescription = "${stringResource(R.string.rated)} $star",
                modifier = Modifier
                    .padding(end = 5.dp)
                    .size(20.dp)
                    .clickable { onRatingChanged(star.toFloat()) }
            )
        }
    }
}
