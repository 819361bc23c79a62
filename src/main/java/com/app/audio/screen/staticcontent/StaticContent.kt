/*
 * Shows one static page. The type passed in goes to StaticContentVM, and the screen draws the
 * title and HTML content from the view model's state under a back header, in a padded column that
 * scrolls when the text is long.
 */
package com.app.audio.screen.staticcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.commonUI.Header
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.whiteColor

/**
 * A static page (terms, privacy, about, contact) of the given StaticContentType type: its title
 * and the server's HTML text.
 */
@Composable
fun StaticContent(type: String, onBackPressed: () -> Unit, vm: StaticContentVM = hiltViewModel()) {
    val state by vm.uiState.collectAsState()

    // This is keyed on type, so the event goes once on first composition and again only when a
    // different type arrives, not on each recomposition.
    LaunchedEffect(type) {
        vm.onEvent(StaticContentContract.Event.TypeChanged(type))
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Header(Modifier, state.title, onBackPressed)
        Spacer(Modifier.height(16.dp))
        // fromHtml turns the HTML markup into styled text rather than showing the tags.
        Text(text = AnnotatedString.fromHtml(state.content), color = whiteColor, fontFamily = plusJakartaSansFontFamily)
    }
}
