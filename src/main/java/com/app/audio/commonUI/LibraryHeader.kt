/*
 * Draws a tab-level header row: a 22dp menu icon, a title that takes the rest of the width, and,
 * when goPremium is true, a pill-shaped button at the end. The row keeps no state. The caller
 * decides whether the button shows and handles both taps. The menu description and the button
 * label are fixed English strings, not string resources.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Tab header: menu button, title and, when goPremium is true, a "Go Premium" button.
 */
@Composable
fun LibraryHeader(
    title: String,
    goPremium: Boolean,
    onMenuClicked: () -> Unit,
    onGoPremiumClicked: () -> Unit
) {
    // Uses the same 10dp by 15dp padding as Header's row, so both header kinds sit at the same
    // insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon is clickable; the rest of the row does not react to taps.
        Image(
            painter = painterResource(R.drawable.menu),
            contentDescription = "Menu",
            modifier = Modifier
                .size(22.dp)
                .clickable { onMenuClicked() }
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) lets the title take all the width not used by the icon, spacer and optional
        // button, which places the button at the end edge.
        Text(
            text = title,
            color = whiteColor,
            fontWeight = FontWeight.SemiBold,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 18.sp),
            modifier = Modifier.weight(1f)
        )
        if (goPremium) {
            // Modifier order shapes the button. The rounded background is drawn first, clickable
            // covers that same area, and the inner padding lies inside both, so the whole pill,
            // padding included, is the tap target.
            Text(
                text = "Go Premium",
                color = whiteColor,
                fontWeight = FontWeight.SemiBold,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(size = 12.sp),
                modifier = Modifier
                    .background(appButtonColor, RoundedCornerShape(15.dp))
                    .clickable { onGoPremiumClicked() }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }
    }
}
