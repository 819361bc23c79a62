/*
 * Shows the seasons as a horizontal scrolling row of text labels, with the selected one in full
 * white and the rest dimmed. The selection is held locally, starts from selectedPosition, and is
 * updated on tap before the tapped index goes to onItemClicked.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.network.model.response.MovieSeason
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65
import com.app.audio.theme.whiteColor

@Composable
fun SessionsItem(
    selectedPosition: Int,
    movieSeasons: List<MovieSeason>,
    onItemClicked: (Int) -> Unit
) {
    // remember has no key, so later changes to selectedPosition are ignored and the first value
    // stays the seed while this composable remains in composition.
    val selectedIndex = remember { mutableIntStateOf(selectedPosition) }
    LazyRow(
        modifier = Modifier.padding(top = 15.dp)
    ) {
        items(movieSeasons.size) { position ->
            val color =
                if (position == selectedIndex.intValue) whiteColor else whiteAlpha65
            // A season whose name is null shows as an empty label that can still be clicked.
            Text(
                text = movieSeasons[position].name ?: "",
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .clickable {
                        // Updating local state first recolours the labels even if the caller never
                        // changes selectedPosition.
                        selectedIndex.intValue = position
                        onItemClicked.invoke(position)
                    },
                color = color,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(size = 12.sp),
            )
        }
    }
}
