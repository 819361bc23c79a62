/*
 * Draws a small clickable pill holding a single line of centred white text on the app's accent
 * colour, and calls the given callback when tapped.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.CholaOTTTheme
import com.app.audio.theme.app_color_1
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.whiteColor

@Composable
fun TagItem(text:String, onItemClicked:()->Unit) {
    // Padding comes before clip, background and clickable, so only the inner 26 dp (36 minus 5 on
    // each side) is drawn and touchable. The 18 dp corner radius is more than half of 26, which
    // gives fully round ends. The border uses the same colour as the fill, so it does not show as
    // a separate outline.
    Box(
        modifier = Modifier
            .height(36.dp)
            .padding(horizontal = 5.dp, vertical = 5.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(app_color_1)
            .border(
                1.dp,
                app_color_1,
                RoundedCornerShape(18.dp)
            )
            .clickable {
                onItemClicked()
            },
        contentAlignment = Alignment.Center
    ) {
        // The explicit size, font family and weight replace those from headlineLarge. Turning off
        // includeFontPadding removes the extra platform space above and below the text, so it
        // centres vertically in the short pill.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = whiteColor,
            textAlign = TextAlign.Center,
            fontSize = 12.sp,
            fontFamily = circularStdFontFamily,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.headlineLarge.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}

@Preview(
    name = "TagItemPreview"
)
@Composable
fun TagItemPreview() {
    CholaOTTTheme {

    }
}
