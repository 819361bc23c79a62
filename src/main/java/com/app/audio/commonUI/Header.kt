/*
 * Provides the screen header as three overloads that all delegate to the private HeaderRow.
 * HeaderRow lays out a 20dp back icon, a title that takes the remaining width, and an optional
 * text button at the end. The overloads differ only in what they pass: a custom back icon, a
 * button title, or neither. The two overloads without a button pass an empty title callback that
 * no control can reach. Only the icon and the button text are tap targets; the rest of the row
 * ignores taps.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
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
 * Screen header: back icon, title and, when btnTitle is given, a text button at the end.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    btnTitle: String,
    title: String,
    onTitlePressed: () -> Unit,
    onBackPressed: () -> Unit
) {
    // btnTitle is a non-null String here, so this overload always shows the end button.
    HeaderRow(modifier, null, title, btnTitle, onTitlePressed, onBackPressed)
}

/**
 * Header with a back icon and a title only.
 */
@Composable
fun Header(
    modifier: Modifier,
    title: String,
    onBackPressed: () -> Unit
) {
    // Passes no button title and a no-op title callback, so the row ends after the title.
    HeaderRow(modifier, null, title, null, {}, onBackPressed)
}

/**
 * Header whose back icon is imageVector, or the back drawable when it is null.
 */
@Composable
fun Header(
    imageVector: ImageVector?,
    text: String,
    backPressed: () -> Unit
) {
    // Passes a bare Modifier, so callers of this overload cannot add padding or other modifiers to
    // the row.
    HeaderRow(Modifier, imageVector, text, null, {}, backPressed)
}

/**
 * Shared layout behind every Header overload. A null imageVector selects the back drawable. A null
 * btnTitle omits the end button, and onTitlePressed then goes unused.
 */
@Composable
private fun HeaderRow(
    modifier: Modifier,
    imageVector: ImageVector?,
    title: String,
    btnTitle: String?,
    onTitlePressed: () -> Unit,
    onBackPressed: () -> Unit
) {
    // The caller's modifier comes first, so any padding it carries is added outside this row's own
    // 10dp by 15dp padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back icon alone is the tap target for going back.
        val backModifier = Modifier
            .size(20.dp)
            .clickable { onBackPressed() }
        // A vector is tinted white to match the title. The drawable is drawn in its own colours,
        // without a tint.
        if (imageVector != null) {
            Icon(
                imageVector = imageVector,
                contentDescription = stringResource(R.string.back),
                tint = whiteColor,
                modifier = backModifier
            )
        } else {
            Image(
                painter = painterResource(R.drawable.back),
                contentDescription = stringResource(R.string.back),
                modifier = backModifier
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the title whatever width is left after the icon, spacer and button are
        // measured, which pushes the button to the end edge.
        Text(
            text = title,
            color = whiteColor,
            fontWeight = FontWeight.SemiBold,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 16.sp),
            modifier = Modifier.weight(1f)
        )
        // The button keeps its natural width, and its clickable covers only the text's own bounds.
        if (btnTitle != null) {
            Text(
                text = btnTitle,
                color = whiteColor,
                fontWeight = FontWeight.Medium,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(size = 12.sp),
                modifier = Modifier.clickable { onTitlePressed() }
            )
        }
    }
}
