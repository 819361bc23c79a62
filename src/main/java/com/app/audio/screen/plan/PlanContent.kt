/*
 * Draws the plan purchase screen for one movie. Depending on the movie's tvodEnabled and
 * svodEnabled flags it shows a single-ticket card, a set of subscription plans, or both with an
 * "or" divider between them. PlanContent collects PlanVM's state and passes that snapshot down to
 * Header, PlanView, the subscription and feature lists, and Footer. Those composables only read
 * the state and report taps back as PlanContract events. Payment flags in the state drive the side
 * effects: one opens a transaction-detail overlay, and the other calls onSubscribe and then sends
 * Reset.
 */
package com.app.audio.screen.plan

import android.app.Activity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.DottedShape
import com.app.audio.enums.FVODStatus
import com.app.audio.screen.transaction.TransactionsDetailContent
import com.app.audio.theme.BlackTheme
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.background_3
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.blackColor
import com.app.audio.theme.fontColor3
import com.app.audio.theme.lineColor_1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor_2
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import com.app.audio.utility.Utility
import com.app.audio.utility.formatPrice
import com.app.audio.commonUI.APICallLoader

@Composable
fun PlanContent(
    movieId: Int,
    onBackPressed: () -> Unit,
    onSubscribe: () -> Unit,
    vm: PlanVM = hiltViewModel()
) {
    // The State holder is kept as well as its delegated value because the list item builders take
    // the holder itself, while the rest of the screen reads the unwrapped snapshot.
    val uiState = vm.uiState.collectAsState()
    val state by uiState
    // The screen must be hosted with an Activity as its LocalContext, because this cast throws for
    // any other context.
    val context = LocalContext.current as Activity
    // This call is not inside an effect, so the VM receives the activity again on every
    // recomposition of this function, not only once.
    vm.onEvent(PlanContract.Event.UpdateActivity(context))
    val showTransactionDetail = remember { mutableStateOf(false) }
    // Keyed on Unit, so MovieKeyChanged is sent once when the screen enters composition; a later
    // change to movieId while the screen stays composed is not resent.
    LaunchedEffect(Unit) {
        vm.onEvent(PlanContract.Event.MovieKeyChanged(movieId))
    }

    // The effect enters composition when the flag becomes true and runs once while it stays true;
    // if the flag drops and rises again, the effect runs again.
    if (state.paymentCompleted) {
        LaunchedEffect(Unit) { showTransactionDetail.value = true }
    }

    // onSubscribe runs before Reset is sent, so the caller is notified while the success state is
    // still current; the effect leaves composition once isPaymentSuccess is false and can fire on
    // a later success.
    if (state.isPaymentSuccess) {
        LaunchedEffect(Unit) {
            onSubscribe()
            vm.onEvent(PlanContract.Event.Reset)
        }
    }
    BlackTheme()
    Column(
        Modifier
            .background(backgroundVerticalGradient)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header is always shown; its ticket card appears only when tvodEnabled matches
        // FVODStatus.Yes, and otherwise it shows the premium badge.
        Header(state = state, onProceed = {
            vm.onEvent(PlanContract.Event.OnBuyTicket)
        }, onBackPressed)

        // The divider appears only when both purchase modes are enabled, because only then do the
        // ticket card and the subscription section both appear.
        if (state.movie.svodEnabled == FVODStatus.Yes.status && state.movie.tvodEnabled == FVODStatus.Yes.status) {
            Text(
                text = stringResource(R.string.text_or),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(background_3), textAlign = TextAlign.Center,
                color = whiteColor, fontWeight = FontWeight.Medium,
                fontFamily = plusJakartaSansFontFamily, fontSize = 18.sp
            )
        }
        // The whole subscription section depends on this flag, so a movie with only tvodEnabled
        // shows just the header.
        if (state.movie.svodEnabled == FVODStatus.Yes.status) {
            PlanView(state = state, onTabSelected = {
                vm.onEvent(PlanContract.Event.OnTabChanged(it))
            })
            Spacer(Modifier.height(20.dp))
            LazyRow {
                items(state.subscription.size) {
                    // SubscriptionItemContent returns an item-content lambda, which is invoked
                    // here with the LazyItemScope receiver and the item index.
                    SubscriptionItemContent(uiState, vm)(this, it)
                }
            }
            Spacer(Modifier.height(20.dp))
            // weight(1f) gives the feature list the height left in the column, so the footer stays
            // below it instead of being pushed off screen.
            LazyColumn(Modifier.weight(1f)) {
                items(state.subsDetail.size) {
                    SubsDetailFeatureContent(uiState)(this, it)
                }
            }
            Spacer(Modifier.height(20.dp))

            Footer(state = state, onSubscribe = {
                vm.onEvent(PlanContract.Event.OnSubscribe)
            })
        }
    }
    // The loader is emitted after the column, so it is drawn above the screen content while a call
    // is running.
    if (state.isLoading) {
        APICallLoader()
    }
    // The overlay stays hidden while state.transaction is null, even if the flag is already true.
    // Closing it also clears the flag and leaves the screen through onBackPressed.
    if (showTransactionDetail.value) {
        val transaction = state.transaction
        if (transaction != null) {
            TransactionsDetailContent(transaction) {
                showTransactionDetail.value = false
                onBackPressed()
            }
        }
    }
}

/**
 * Shows one feature line with a tick icon, followed by a dotted divider underneath it.
 */
@Composable
fun FeatureItem(message: String) {
    Column(
        modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.tick), "",
                modifier = Modifier.padding(5.dp)
            )
            Text(
                text = message,
                color = fontColor3, fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily, lineHeight = 20.sp,
                style = unscaledTextStyle(13.sp)
            )
        }

        Spacer(modifier = Modifier.height(15.dp))
        // A 1dp-high box filled through DottedShape with a 5dp step, in a fixed grey that does not
        // come from the theme.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(color = Color(0xFF535353), shape = DottedShape(step = 5.dp))
        )
    }

}

/**
 * Renders the top bar with a back arrow and title. Below it, it shows either the single-ticket
 * offer or a circular premium badge.
 */
@Composable
private fun Header(
    state: PlanContract.State,
    onProceed: () -> Unit,
    onBackPressed: () -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .background(background_3)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 20.dp, end = 10.dp)
            ) {
                Image(painter = painterResource(id = R.drawable.back_arrow),
                    null,
                    modifier = Modifier
                        .width(18.dp)
                        .height(15.dp)
                        .align(Alignment.CenterStart)
                        .clickable { onBackPressed() })
                Text(
                    text = stringResource(R.string.choose_your_plan),
                    modifier = Modifier.align(Alignment.Center),
                    color = whiteColor, fontWeight = FontWeight.Medium,
                    fontFamily = plusJakartaSansFontFamily,
                    textAlign = TextAlign.Center, style = unscaledTextStyle(22.sp)
                )
            }

            // The ticket card and the premium badge are alternatives, so exactly one of them is
            // shown under the title.
            if (state.movie.tvodEnabled == FVODStatus.Yes.status) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                        .paint(
                            painterResource(id = R.drawable.ic_plan_day)
                        )
                ) {
                    Column(
                        Modifier
                            .padding(horizontal = 30.dp, vertical = 10.dp)
                            .align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The ticket rate is formatted through formatPrice. The GST part is fixed
                        // text here, unlike the footer, which builds its price with getGSTPrice.
                        val price = state.movie.ticketRate?.toString()?.formatPrice()
                        Text(
                            text = "$price + 18% GST",
                            color = blackColor,
                            fontWeight = FontWeight.Medium,
                            fontFamily = plusJakartaSansFontFamily,
                            textAlign = TextAlign.Center, style = unscaledTextStyle(18.sp)
                        )
                        Text(
                            text = stringResource(R.string.day_plan_desc),
                            modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                            color = blackColor, fontSize = 11.sp, fontWeight = FontWeight.Medium,
                            fontFamily = plusJakartaSansFontFamily,
                            textAlign = TextAlign.Center
                        )
                        // The button only forwards onProceed, which PlanContent turns into an
                        // OnBuyTicket event.
                        Button(
                            onClick = onProceed,
                            modifier = Modifier.width(100.dp),
                            shape = RoundedCornerShape(5.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = appButtonColor),
                            content = ComposableSingletons.PlanContentKt.proceedLabel
                        )
                    }
                }
            } else {
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
                        .width(70.dp)
                        .height(70.dp)
                        .clip(CircleShape)
                        .background(background_3)
                        .padding(5.dp)
                ) {
                    // The canvas fills the 70dp circle inside its 5dp padding, and the icon below
                    // is drawn on top of it.
                    Canvas(
                        modifier = Modifier.fillMaxSize(),
                        onDraw = PlanHeaderCircle
                    )
                    Image(
                        painter = painterResource(id = R.drawable.premium_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .width(35.dp)
                            .height(32.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(whiteColor)
                    )
                }
            }
        }
    }
}

/**
 * Shows the row of plan tabs, framed above and below by 1dp lines.
 */
@Composable
private fun PlanView(
    state: PlanContract.State,
    onTabSelected: (Int) -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .background(background_3)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Spacer with only top padding takes up exactly that height, so this adds a 20dp
            // gap.
            Spacer(Modifier.padding(top = 20.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(lineColor_1)
            )
            Spacer(Modifier.padding(top = 10.dp))
            LazyRow {
                // One tab is built per plan; PlanTabItems reads everything else from state.
                items(state.plans.size) {
                    PlanTabItems(state, onTabSelected)(this, it)
                }
            }
            Spacer(Modifier.padding(top = 10.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(lineColor_1)
            )
        }
    }
}

/**
 * Renders one plan tab label. The selected tab is shown at full white and the others at half
 * opacity.
 */
@Composable
fun TabItem(name: String, isSelected: Boolean, onItemSelected: () -> Unit) {
    val textColor = if (isSelected) whiteColor else whiteColor.copy(.5f)
    Text(
        text = name,
        color = textColor,
        fontWeight = FontWeight.Bold,
        fontFamily = plusJakartaSansFontFamily,
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 0.dp)
            .clickable { onItemSelected() }, style = unscaledTextStyle(16.sp)
    )
}

/**
 * Summarises the currently selected subscription and offers the subscribe button.
 */
@Composable
private fun Footer(
    state: PlanContract.State,
    onSubscribe: () -> Unit
) {
    // getOrNull keeps an empty list or an out-of-range selected position from throwing. In that
    // case the footer shows an empty name and duration and a price computed from 0.0.
    val planDetail = state.subscription.getOrNull(state.selectedSubscriptionPosition)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(blackColor)
            .padding(horizontal = 20.dp, vertical = 20.dp)
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = planDetail?.name ?: "",
                    color = textColor_2,
                    fontWeight = FontWeight.Medium,
                    fontFamily = plusJakartaSansFontFamily,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = unscaledTextStyle(14.sp)
                )
                Spacer(Modifier.weight(1f))
                // A missing plan falls back to 0.0, so the price text is built from zero and the
                // call never gets a null value.
                val gstPrice =
                    Utility().getGSTPrice(planDetail?.subValue ?: 0.0)

                Text(
                    text = gstPrice,
                    color = whiteColor,
                    fontWeight = FontWeight.Bold,
                    fontFamily = plusJakartaSansFontFamily,
                    style = unscaledTextStyle(22.sp)
                )
                Spacer(Modifier.width(10.dp))
                // For example, a plan with subDuration 3 and uom "Month" shows "For 3 Month"; with
                // no plan selected the text is empty.
                Text(
                    text = planDetail?.let { "For ${it.subDuration} ${it.uom}" } ?: "",
                    color = whiteColor.copy(.6f),
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    style = unscaledTextStyle(12.sp)
                )
            }
            Spacer(Modifier.height(20.dp))
            // The button sends only OnSubscribe, so the VM has to use its own selected position to
            // know which plan is being bought.
            AppButton(stringResource(R.string.subscribe_now), onSubscribe)
        }
    }
}
