/*
 * Draws a title row with an optional 30dp premium icon at its end, and keeps no state. showPremium
 * decides whether the icon exists. upgrade changes only the icon's content description, not its
 * drawable, so the visible icon is the same in both cases.
 */
package com.app.audio.commonUI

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.whiteColor

/**
 * A tab's title and, when showPremium is true, the premium icon: "Upgrade" when upgrade is true,
 * else "Subscribe".
 */
@Composable
fun TabTitleRow(title: String, showPremium: Boolean, upgrade: Boolean, onPremiumClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title fill the row up to the icon. Its size is set with fontSize
        // directly, without the font family and unscaledTextStyle used by the other rows here.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = whiteColor,
            fontSize = 18.sp
        )
        if (showPremium) {
            // Only the icon is clickable, so onPremiumClick can fire only while showPremium is
            // true.
            Image(
                painter = painterResource(R.drawable.premium_icon),
                contentDescription = stringResource(if (upgrade) R.string.upgrade else R.string.subscribe),
                modifier = Modifier
                    .size(30.dp)
                    .clickable { onPremiumClick() }
            )
        }
    }
}
