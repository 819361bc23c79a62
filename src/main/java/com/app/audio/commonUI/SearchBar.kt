/*
 * Draws a single-line outlined search field with a leading search icon and a placeholder. It keeps
 * the typed text in its own saveable state, so the caller cannot set or clear it and only hears
 * about edits. Text and the focused border are white; the idle border and the placeholder are
 * translucent white.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.audio.R
import com.app.audio.theme.whiteAlpha51
import com.app.audio.theme.whiteColor

/**
 * Single-line search field; every change of the text goes to onSearchTextChanged.
 */
@Composable
fun SearchBar(modifier: Modifier = Modifier, onSearchTextChanged: (String) -> Unit) {
    // rememberSaveable keeps the text across configuration changes. Restored text is not sent to
    // onSearchTextChanged again; only new edits are.
    var text by rememberSaveable { mutableStateOf("") }
    // Updating the local state shows the new text whatever the caller does. Each change then makes
    // one callback. For example, typing "ab" sends "a" and then "ab".
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            onSearchTextChanged(it)
        },
        singleLine = true,
        placeholder = { Text(text = stringResource(R.string.discover_search_placeholder)) },
        leadingIcon = {
            Image(
                painter = painterResource(R.drawable.search),
                contentDescription = stringResource(R.string.search),
                modifier = Modifier.size(18.dp)
            )
        },
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = whiteColor,
            unfocusedTextColor = whiteColor,
            focusedBorderColor = whiteColor,
            unfocusedBorderColor = whiteAlpha51,
            focusedPlaceholderColor = whiteAlpha51,
            unfocusedPlaceholderColor = whiteAlpha51
        ),
        modifier = modifier.fillMaxWidth()
    )
}
