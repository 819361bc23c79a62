/*
 * Renders one row of a playlist picker without holding any selection state. The caller passes the
 * row's own index and the current selection. The row compares them to pick the text colour and
 * decide whether to draw the tick.
 */
package com.app.audio.screen.moviedetails.addplaylist

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.network.model.response.PlayList
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65
import com.app.audio.theme.whiteColor

/**
 * One playlist row; the selected row is white with a tick.
 */
@Composable
fun AddPlayListItem(index: Int, selectedIndex: Int, playList: PlayList, onClick: () -> Unit) {
    // Selection comes only from comparing indices. Rows in one list are exclusive when every row
    // gets the same selectedIndex, and a value matching no index selects none.
    val isSelected = index == selectedIndex
    // clickable comes before padding, so the 12dp vertical padding is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name all the width the tick leaves; a null name shows as empty
        // text.
        Text(
            text = playList.name ?: "",
            modifier = Modifier.weight(1f),
            color = if (isSelected) whiteColor else whiteAlpha65,
            fontFamily = circularStdFontFamily,
            style = unscaledTextStyle(size = 14.sp)
        )
        if (isSelected) {
            // With a null contentDescription, the tick adds nothing for accessibility services.
            Image(painter = painterResource(R.drawable.tick), contentDescription = null, modifier = Modifier.size(16.dp))
        }
    }
}
