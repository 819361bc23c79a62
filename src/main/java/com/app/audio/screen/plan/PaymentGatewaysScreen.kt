/*
 * Builds a Compose payment screen that shows a summary of the chosen subscription above a tappable
 * list of payment gateways, both read from the state flow of a PaymentGatewaysViewModel. The
 * screen collects uiState, hands the hosting Activity to the view model, then lays out
 * PaymentSummary and PaymentTypes in one scrolling column. Tapping a gateway sends a DoPayment
 * event. Once the state reports paymentCompleted, a local flag opens TransactionsDetailContent for
 * the resulting transaction, and dismissing it clears the flag and calls onPaymentCompleted. A
 * loader is emitted while isLoading is true.
 */
package com.app.audio.screen.plan

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.HWhiteLine
import com.app.audio.screen.transaction.TransactionsDetailContent
import com.app.audio.theme.BlackTheme
import com.app.audio.theme.background_3
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha51
import com.app.audio.theme.whiteAlpha75
import com.app.audio.theme.whiteColor
import com.app.audio.utility.Utility

@Composable
fun PaymentGatewaysScreen(
    onBackPressed: () -> Unit,
    onPaymentCompleted : () -> Unit,
    model: PaymentGatewaysViewModel = hiltViewModel()
) {

    // collectAsState turns the flow into Compose state, so each new State the view model emits
    // recomposes this screen and the summary and gateway list it passes state to.
    val state by model.uiState.collectAsState()

    // This line is not wrapped in an effect, so the event is sent on every recomposition, not only
    // the first. The cast requires the composition's context to be an Activity and throws
    // ClassCastException otherwise.
    model.onEvent(PaymentGatewaysContract.Event.UpdateActivity(LocalContext.current as Activity))

    // The flag survives recomposition through remember but resets to false if the screen leaves
    // composition; false keeps the transaction detail hidden.
    val openMyTransactionDone = remember { mutableStateOf(false) }
    // The effect exists only while paymentCompleted is true, and its Unit key makes it run once
    // per entry. After the detail is dismissed it does not run again unless paymentCompleted turns
    // false and then true again.
    if (state.paymentCompleted){
        LaunchedEffect(Unit) {
            openMyTransactionDone.value = true
        }
    }

    //Global Theme
    BlackTheme()

    // Scrolling applies to the whole column, so a long gateway list scrolls together with the
    // summary above it.
    Column(
        Modifier
            .background(backgroundVerticalGradient) //Global Background
            .fillMaxSize()
            .verticalScroll(
                rememberScrollState()
            ), horizontalAlignment = Alignment.CenterHorizontally) {

        //Top Header
        Header(imageVector = null, text = stringResource(id = R.string.payments), backPressed = onBackPressed)

        PaymentSummary(state)

        PaymentTypes(model, state)

    }

    // The loader is emitted after the column rather than inside it.
    if (state.isLoading){
        APICallLoader()
    }

    if (openMyTransactionDone.value) {
        // If payment completed but no transaction has arrived yet, the composable returns early.
        // The flag stays true, so the detail opens on the first recomposition where
        // state.transaction is non-null.
        if (state.transaction == null) {
            return
        }
        // Inside run, value refers to openMyTransactionDone, so the dismiss lambda first sets the
        // flag back to false, hiding the detail, and then calls onPaymentCompleted.
        openMyTransactionDone.run {
            TransactionsDetailContent(state.transaction!!, { value = false ; onPaymentCompleted() })
        }
    }



}

/**
 * Renders one clickable card per entry of state.paymentGateways in list order; an empty list
 * leaves only the heading and spacer.
 */
@Composable
private fun PaymentTypes(
    model: PaymentGatewaysViewModel,
    state: PaymentGatewaysContract.State
) {
    Column(
        Modifier.padding(horizontal = 10.dp, vertical = 10.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

        Text(stringResource(R.string.select_payment_method), color = whiteColor, fontWeight = FontWeight.Bold, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(15.sp))

        Spacer(modifier = Modifier.height(15.dp))

        for (gateway in state.paymentGateways){
            Box(contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(vertical = 5.dp).fillMaxWidth().clip(
                    RoundedCornerShape(5.dp)
                ).background(background_3).clickable {
                    // The tapped gateway object itself is passed in the event; the screen does
                    // nothing else on click and waits for the resulting state.
                    model.onEvent(PaymentGatewaysContract.Event.DoPayment(gateway))
                }) {

                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(horizontal = 10.dp, vertical = 15.dp)) {
                    // FillBounds stretches each logo to exactly 100 by 20 dp regardless of its own
                    // aspect ratio. The empty description gives the image no spoken label.
                    AsyncImage(model = gateway.image, "", contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .width(100.dp)
                            .height(20.dp))

                    // The weighted spacer takes all leftover width, pinning the arrow to the
                    // card's right edge.
                    Spacer(modifier = Modifier.weight(1f))

                    Image(painter = painterResource(
                        id = R.drawable.right_arrow
                    ), contentDescription = null, modifier = Modifier
                        .width(18.dp)
                        .height(15.dp)
                    )
                }

            }
        }


    }
}

/**
 * Builds the summary card entirely from state.subscription: name, duration, price, subtotal, tax
 * and total, separated by spacers and white lines.
 */
@Composable
private fun PaymentSummary(state: PaymentGatewaysContract.State) {
    Box(contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 20.dp).clip(
            RoundedCornerShape(5.dp)
        ).background(background_3)) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

            Spacer(modifier = Modifier.height(15.dp))

            // A null name shows as an empty line rather than hiding the row.
            Text(state.subscription.name?:"",modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp), color = whiteColor, fontWeight = FontWeight.Bold, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(15.sp))

            Spacer(modifier = Modifier.height(3.dp))

            // toString on nullable values prints the text null, so subDuration 3 with uom Months
            // reads For 3 Months, while both null read For null null.
            val plan = "For ${state.subscription.subDuration.toString()} ${state.subscription.uom.toString()}"
            Text(plan,modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp), color = whiteAlpha75, fontWeight = FontWeight.Normal, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(12.sp))

            Spacer(modifier = Modifier.height(15.dp))

            HWhiteLine()

            Spacer(modifier = Modifier.height(15.dp))

            Text(stringResource(R.string.summary), color = whiteColor, fontWeight = FontWeight.Bold, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(15.sp))

            Spacer(modifier = Modifier.height(15.dp))

            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)) {
                Text(stringResource(R.string.price), modifier = Modifier.padding(top = 3.dp), color = whiteAlpha51, fontWeight = FontWeight.Medium, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(13.sp))

                Spacer(modifier = Modifier.weight(1f))

                // Price and subtotal both print the raw subValue through toString, so 199.0 shows
                // as 199.0 with no formatting, and a null value shows the text null.
                Text(state.subscription.subValue.toString(), modifier = Modifier.padding(top = 3.dp), color = whiteAlpha51, fontWeight = FontWeight.Normal, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(12.sp))
            }

            Spacer(modifier = Modifier.height(15.dp))

            HWhiteLine(Modifier.padding(horizontal = 10.dp))

            Spacer(modifier = Modifier.height(15.dp))

            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)) {
                Text(stringResource(R.string.subtotal), modifier = Modifier.padding(top = 3.dp), color = whiteAlpha75, fontWeight = FontWeight.Bold, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(13.sp))

                Spacer(modifier = Modifier.weight(1f))

                Text(state.subscription.subValue.toString(), modifier = Modifier.padding(top = 3.dp), color = whiteAlpha75, fontWeight = FontWeight.Bold, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(12.sp))
            }

            Spacer(modifier = Modifier.height(15.dp))

            HWhiteLine(Modifier.padding(horizontal = 10.dp))

            Spacer(modifier = Modifier.height(15.dp))

            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)) {
                Text(stringResource(R.string.cgst_sgst), modifier = Modifier.padding(top = 3.dp), color = whiteAlpha51, fontWeight = FontWeight.Medium, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(13.sp))

                Spacer(modifier = Modifier.weight(1f))

                // Unlike the price rows, a null subValue falls back to 0.0 here, so getGST always
                // receives a number.
                Text(Utility().getGST(state.subscription.subValue?:0.0), modifier = Modifier.padding(top = 3.dp), color = whiteAlpha51, fontWeight = FontWeight.Normal, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(12.sp))
            }

            Spacer(modifier = Modifier.height(15.dp))

            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)) {
                Text(stringResource(R.string.total), modifier = Modifier.padding(top = 3.dp), color = whiteColor, fontWeight = FontWeight.Bold, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(13.sp))

                Spacer(modifier = Modifier.weight(1f))

                // The total uses the same 0.0 fallback and is computed by getGSTPrice from
                // subValue, not from the rows displayed above.
                Text(Utility().getGSTPrice(state.subscription.subValue?:0.0), modifier = Modifier.padding(top = 3.dp), color = whiteAlpha75, fontWeight = FontWeight.Bold, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(12.sp))
            }

            Spacer(modifier = Modifier.height(15.dp))

        }
    }
}
