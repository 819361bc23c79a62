/*
 * Shows a full-screen, scrollable list of countries under a header with a back action. Tapping a
 * row passes that country's CountryData to onCountrySelected. The picker does not close itself:
 * leaving it is up to the callbacks.
 */
package com.app.audio.screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.theme.whiteColor
import com.app.ccp.Country
import com.app.ccp.CountryData

/**
 * The country list (India first, then by name) with flags and dial codes; a tap hands the country
 * to onCountrySelected.
 */
@Composable
fun CountryCodePicker(onBackPressed: () -> Unit, onCountrySelected: (CountryData) -> Unit) {
    // remember keeps one Country instance across recompositions, so the list is built once per
    // time the picker enters composition. It is passed straight to items(), so its elements are
    // the CountryData rows.
    val countries = remember { Country() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Header(Modifier, stringResource(R.string.select_country), onBackPressed)
        LazyColumn(Modifier.fillMaxSize()) {
            // The whole CountryData is handed over, not just its code. The caller can then read
            // the flag, name and dial code.
            items(countries) { country ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onCountrySelected(country) }
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each country's flagResID is loaded as a drawable resource.
                    Image(
                        painter = painterResource(country.flagResID),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(Modifier.width(12.dp))
                    // The name takes the width left over, which lines the dial codes up at the
                    // right edge.
                    Text(text = country.cNames, color = whiteColor, modifier = Modifier.weight(1f))
                    Text(text = country.cCodes, color = whiteColor)
                }
            }
        }
    }
}
