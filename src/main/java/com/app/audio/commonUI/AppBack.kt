/*
 * Draws a back control: a 15 dp back icon and the localized back label in fixed white, side by
 * side in one row that calls onBackPressed when tapped.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * App Back Button
 *
 * @param modifier Modifier, onBackPressed Callback
 */
@Composable
fun AppBack(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit
) {
    // The whole row, icon and text together, is the tap target, and clickable comes after the
    // caller's modifier, so any padding the caller passes lies outside the tap area.
    Row(
        modifier = modifier
            .clickable {
                onBackPressed()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so the Text label is what names this control to
        // accessibility services.
        Image(
            painter = painterResource(R.drawable.back),
            contentDescription = null,
            modifier = Modifier
                .width(15.dp)
                .height(15.dp)
        )
        Spacer(modifier = Modifier.width(2.dp))
        // The colour is fixed and does not follow the theme.
        Text(
            text = stringResource(R.string.back),
            color = whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 14.sp)
        )
    }
}
