/*
 * Keeps one composable lambda that shows the localized proceed text in white, medium-weight Plus
 * Jakarta Sans at 12 sp.
 */
package com.app.audio.screen.plan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

internal object ComposableSingletons{

    object PlanContentKt {
        /**
         * The RowScope receiver lets this value be passed wherever Row-scoped content is expected,
         * and the size goes through unscaledTextStyle rather than straight to Text.
         */
        internal val proceedLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.proceed),
                color = whiteColor,
                fontWeight = FontWeight.Medium,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(size = 12.sp)
            )
        }
    }

}
