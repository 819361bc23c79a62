/*
 * Lists the user's transactions from TransactionsVM and opens a detail dialog for the one tapped.
 * The list asks the view model for more as its last row appears, so pages load as the user
 * scrolls. A tap first sends the transaction to the view model and then sets the local showDetail
 * flag. The dialog draws only when that flag is on and the view model's state holds a selected
 * transaction, and closing it clears only the flag.
 */
package com.app.audio.screen.transaction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.network.model.response.Transaction
import com.app.audio.theme.background_3
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.lineColor_1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor_2
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import com.app.audio.utility.formatPrice

@Composable
fun TransactionsContent(
    onBackPressed: () -> Unit,
    vm: TransactionsVM = hiltViewModel()
) {
    val state by vm.uiState.collectAsState()
    // This uses plain remember, so the flag resets when the activity is recreated, while the
    // selection lives in the view model's state.
    var showDetail by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().background(backgroundVerticalGradient).padding(16.dp)) {
        Header(imageVector = null, text = stringResource(R.string.transaction_history), backPressed = onBackPressed)
        LazyColumn(modifier = Modifier.testTag("transactions"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.transactions.size) { index ->
                val transaction = state.transactions[index]
                // The last row is on screen: ask for the next page.
                if (index == state.transactions.lastIndex) {
                    // This is keyed on the index, so the request goes once per last row. A new
                    // page moves lastIndex and starts a new effect, while a load that adds nothing
                    // leaves the key as it was and asks no more.
                    LaunchedEffect(index) { vm.onEvent(TransactionsContract.Event.LoadMore) }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(lineColor_1)
                        .clickable {
                            // The selection must reach the view model, because the dialog below
                            // reads it from state.transaction, not from this row.
                            vm.onEvent(TransactionsContract.Event.OnTransactionSelected(transaction))
                            showDetail = true
                        }.padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f) gives the left column whatever width the amount column does not
                    // need, which keeps the amounts at the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        TxText(transaction.title(), 15, FontWeight.Bold)
                        TxText(transaction.orderNo.orEmpty(), 12, FontWeight.Normal, textColor_2)
                        TxText(transaction.orderDate.orEmpty(), 12, FontWeight.Normal, textColor_2)
                    }
                    Column {
                        TxText(transaction.totalRoundedValue?.toString().orEmpty().formatPrice(), 14, FontWeight.Bold)
                        TxText(transaction.paymentStatus.orEmpty(), 12, FontWeight.Normal, textColor_2)
                    }
                }
            }
        }
    }
    val transaction = state.transaction
    // Both conditions are needed. The flag without a selection shows nothing, and a selection left
    // over after closing stays hidden until the next tap.
    if (showDetail && transaction != null) {
        TransactionsDetailContent(transaction) { showDetail = false }
    }
}

/** One transaction's detail, over the current screen; [onClose] hides it. */
@Composable
fun TransactionsDetailContent(transaction: Transaction, onClose: () -> Unit) {
    // The dialog's dismiss request (back, or a tap outside with the default properties) and the
    // Close button both call onClose.
    Dialog(onDismissRequest = onClose) {
        Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(background_3).padding(16.dp)) {
            TxText(stringResource(R.string.summary), 18, FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
            TxText(transaction.title(), 16, FontWeight.Bold)
            DetailRow("#", transaction.orderNo.orEmpty())
            DetailRow(stringResource(R.string.price), transaction.totalOrderValue?.toString().orEmpty().formatPrice())
            DetailRow(stringResource(R.string.tax), transaction.totalTaxValue?.toString().orEmpty().formatPrice())
            DetailRow(stringResource(R.string.total), transaction.totalRoundedValue?.toString().orEmpty().formatPrice())
            DetailRow(stringResource(R.string.status), transaction.paymentStatus.orEmpty())
            DetailRow(stringResource(R.string.payments), transaction.paymentMode.orEmpty())
            DetailRow(stringResource(R.string.from), transaction.bookingStartTime.orEmpty())
            DetailRow(stringResource(R.string.to), transaction.bookingEndTime.orEmpty())
            TextButton(onClick = onClose) { TxText(stringResource(R.string.close), 15, FontWeight.Bold) }
        }
    }
}

/**
 * The title is the first name that exists, in this order: subscription name, then movie name, then
 * order type, else an empty string. For example, an order with no subscription details but a movie
 * named "X" is titled "X".
 */
private fun Transaction.title() = subsDtls?.name ?: orderMovie?.movieName ?: orderType.orEmpty()

@Composable
private fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        TxText(label, 13, FontWeight.Normal, textColor_2)
        TxText(value, 13, FontWeight.Medium)
    }
}

@Composable
private fun TxText(text: String, size: Int, weight: FontWeight, color: Color = whiteColor) {
    Text(
        text = text,
        color = color,
        fontWeight = weight,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyle(size = size.sp)
    )
}
