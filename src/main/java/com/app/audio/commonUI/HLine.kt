/*
 * Provides two 1dp horizontal dividers that differ only in colour: lineColor_1 or translucent
 * white. Both append width, height and colour after the caller's modifier, so padding passed in
 * insets the line.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.audio.theme.lineColor_1
import com.app.audio.theme.whiteAlpha51

/**
 * Full-width 1dp divider in the line colour.
 */
@Composable
fun HLine(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so fillMaxWidth fills only what remains after any padding
    // it holds.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(lineColor_1)
    )
}

/**
 * Full-width 1dp divider in translucent white.
 */
@Composable
fun HWhiteLine(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(whiteAlpha51)
    )
}
