/*
 * Draws one selectable subscription card in Compose. It is a fixed-width rounded column: its
 * border colour follows isSelected, and its whole area calls onClick. Four texts are stacked
 * inside it, and a missing promo label or name shows as empty text.
 */
package com.app.audio.screen.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.network.model.response.Subscription
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.background_3
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import com.app.audio.utility.formatPrice

/**
 * One subscription card: promo label, name, price before tax and duration; the selected card is
 * outlined.
 */
@Composable
fun PlanItem(planInfo: Subscription, isSelected: Boolean, onClick: () -> Unit) {
    // Modifier order matters here. clip comes before background, so the fill is rounded. When the
    // card is not selected, the border is drawn in the fill colour, so the card keeps the same
    // size in both states. The first padding spaces the cards apart outside the touch area. The
    // last padding, after clickable, lies inside the touch area.
    Column(
        Modifier
            .padding(horizontal = 10.dp)
            .width(140.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(background_3)
            .border(2.dp, if (isSelected) appButtonColor else background_3, RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(15.dp)
    ) {
        // The promo label and the duration line are both dimmed to 60% alpha, so the name and
        // price stand out.
        Text(
            text = planInfo.promoLabel ?: "",
            color = whiteColor.copy(.6f),
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(11.sp)
        )
        Spacer(Modifier.height(5.dp))
        Text(
            text = planInfo.name ?: "",
            color = whiteColor,
            fontWeight = FontWeight.Bold,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(16.sp)
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = planInfo.subValue.toString().formatPrice(),
            color = whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(14.sp)
        )
        // Both values are written in as they are; for example, a duration of 3 with the unit
        // Months reads "For 3 Months".
        Text(
            text = "For ${planInfo.subDuration} ${planInfo.uom}",
            color = whiteColor.copy(.6f),
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(12.sp)
        )
    }
}
