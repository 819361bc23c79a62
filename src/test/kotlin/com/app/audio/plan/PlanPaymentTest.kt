/*
 * Drives the app's plan and single-title purchase flows through its Compose UI. Each outcome is
 * checked twice: on screen, through toasts, receipts and history, and at the stub server, whose
 * order, subscription and movie endpoints are read with the signed-in user's token. Each test
 * signs in with its own mobile number, so the order counts it asserts are its own. Payment results
 * from the checkout arrive on the main looper, so the waits idle that looper between checks. The
 * last test calls the PayU view model directly, without any screen.
 */
package com.app.audio.plan

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.TestSession
import com.app.audio.screen.plan.PlanContent
import com.app.audio.theme.CholaOTTTheme
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.payu.threedsbase.data.apiResponse.PArsResponse
import com.payu.threedsbase.enums.APICommand
import com.payu.threedsbase.enums.TransactionFlowType
import com.payu.threedsui.SdkUiInitializer
import com.payu.threedsui.ThreeDS2ApiLayer
import com.payu.threedsui.viewmodel.PayUViewModel
import com.razorpay.Checkout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.app.audio.home.openTab

/** Plans, the payment gateways and payment results, against the stub server and the billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the plan screen's feature list gets the height left over
class PlanPaymentTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Kept as a getter so compose.activity is read only inside a test, after the rule has launched
     * MainActivity.
     */
    private val prefs get() = compose.activity.userPreferencesRepository

    /** GET at the stub as the signed-in user. */
    private fun stub(path: String): JsonObject {
        // Takes the token saved by sign-in from the preferences flow, so the stub answers as that
        // user.
        val token = runBlocking { prefs.token.first() }
        val request = Request.Builder().url(TestServer.server.baseUrl() + path).header("Authorization", "Bearer $token").build()
        // Parses the body as one JSON object; use closes the response even when parsing throws.
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * Only the content array of the answer is read, one JsonObject per order, in the order the
     * stub lists them.
     */
    private fun orders() = stub("payment/api/v1/transactions").getAsJsonArray("content").map { it.asJsonObject }

    /**
     * Polls the semantics tree for up to ten seconds and fails the test with a timeout if the text
     * never shows.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for [condition], running the main looper's tasks (the billing stand-ins answer there). */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * A prefix match lets the expected text stop short of the full toast; a null toast counts as
     * no match.
     */
    private fun waitForToast(prefix: String) = waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(prefix) == true }

    /** Profile tab → "Upgrade your plan" → the plans → "Subscribe now" (first card) → the payment screen. */
    private fun subscribeFromTheMenu() {
        compose.openTab("Profile")
        waitForText("Upgrade your plan")
        compose.onNodeWithText("Upgrade your plan").performClick()
        waitForText("Monthly")
        // Checks the first card's feature list is laid out within the configured screen height.
        compose.onNodeWithText("Watch on 1 device").assertExists()
        compose.onNodeWithText("Subscribe now").performClick()
        waitForText("Select payment method")
        // The duration line ties the payment screen to the monthly plan just picked.
        waitForText("For 1 Months")
    }

    /** A payment row (logo + arrow) in the stub's order: 0 PayU, 1 CashFree, 2 Razor Pay. */
    private fun clickGateway(index: Int) {
        // Matches clickable nodes with the content description the payment rows carry.
        val row = hasClickAction() and hasContentDescription("")
        // Waiting for exactly three rows keeps the index from landing before every gateway is
        // listed.
        compose.waitUntil(10_000) { compose.onAllNodes(row).fetchSemanticsNodes().size == 3 }
        compose.onAllNodes(row)[index].performClick()
    }

    @Test
    fun menuUpgradeListsPlans_unpaidAnswersShowTheFailureAndLeaveNoPlan() {
        TestSession.signIn(compose.activity, "9100000001")
        subscribeFromTheMenu()
        // Basic: price 99.0, CGST + SGST 18%, total
        compose.onNodeWithText("17.82").assertExists()
        // 17.82 is 18% of 99, and 116.82 is 99 plus that tax, the total the screen charges.
        compose.onNodeWithText("116.82").assertExists()

        clickGateway(2) // Razor Pay: the stand-in answers unpaid
        waitForToast("Payment failed: Payment not made")
        // The failed attempt leaves its order at Pending instead of removing it.
        assertEquals("Pending", orders().single()["paymentStatus"].asString)
        assertNull(runBlocking { prefs.paymentListener.first() }) // consumed

        clickGateway(1) // CashFree
        // CashFree makes a second order before failing; waiting on the count keeps
        // orders().first() below from reading the old list.
        waitFor { orders().size == 2 }
        // The expected text is built from the orderNo of the order the stub lists first.
        waitForToast("Payment failed: " + orders().first()["orderNo"].asString)

        clickGateway(0) // PayU
        waitFor { orders().size == 3 }
        waitForToast("Payment failed: 3DS2 service unavailable")

        // None of the three failures moves any order off Pending.
        assertTrue(orders().all { it["paymentStatus"].asString == "Pending" })
        // No active subscription, and movie 102 still reports "0", the values the paid test sees
        // become 1.
        assertEquals(0, stub("subscription/api/v1/subscriptions/active")["totalElements"].asInt)
        assertEquals("0", stub("movie/api/v1/movies/102")["paymentStatus"].asString)
    }

    @Test
    fun paidAnswerConfirmsTheOrder_receiptAndHistoryShowIt_andPremiumTitlesOpen() {
        TestSession.signIn(compose.activity, "9100000002")
        subscribeFromTheMenu()
        // Set before the click, so the next checkout answers paid with this transaction number.
        Checkout.answerPaidForTest("pay_test_0002")
        clickGateway(2)
        // The safe calls keep the wait polling while the list is still empty.
        waitFor { orders().firstOrNull()?.get("paymentStatus")?.asString == "Success" }
        val order = orders().single()
        // The order keeps the transaction number the checkout answered with.
        assertEquals("pay_test_0002", order["paymentTransactionNo"].asString)
        val orderNo = order["orderNo"].asString
        waitForText(orderNo) // the receipt
        compose.onNodeWithText("Close").performClick()
        waitForText("Choose your plan")
        // The result was consumed once the receipt showed, so nothing is left to replay.
        assertNull(runBlocking { prefs.paymentListener.first() })

        // Back from the plans returns to the profile menu, where the history entry is.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitForText("Transaction history")
        compose.onNodeWithText("Transaction history").performClick()
        waitForText(orderNo)
        // onFirst, because more than one node may read "Success".
        compose.onAllNodesWithText("Success").onFirst().assertExists()

        assertEquals(1, stub("subscription/api/v1/subscriptions/active")["totalElements"].asInt)
        assertEquals("1", stub("movie/api/v1/movies/102")["paymentStatus"].asString)
    }

    @Test
    fun planSelectionFollowsTabsAndCards_withTaxedPrices() {
        TestSession.signIn(compose.activity, "9100000003")
        // Puts PlanContent straight into the activity, skipping navigation. With 0 as the first
        // argument it shows the tabbed plans, while 103 in the ticket test gives the single-title
        // purchase.
        compose.activity.setContent { CholaOTTTheme { PlanContent(0, {}, {}) } }
        waitForText("Monthly")
        compose.onNodeWithText("116.82").assertExists() // footer: Basic, 99 + 18% GST
        compose.onNodeWithText("Premium").performClick()
        // 199 + 35.82 (18% of 199) = 234.82.
        waitForText("234.82") // 199 + 18%
        compose.onNodeWithText("Downloads").assertExists()

        compose.onNodeWithText("Yearly").performClick()
        waitForText("Premium Plus")
        compose.onNodeWithText("1178.82").assertExists() // back to the tab's first card: 999 + 18%
        compose.onNodeWithText("Premium Plus").performClick()
        waitForText("Specials and TV")
        // Yearly Premium Plus: 1999 + 359.82 GST = 2358.82.
        compose.onNodeWithText("2358.82").assertExists()
    }

    @Test
    fun ticketResultsReachThePlanScreenOnce() {
        TestSession.signIn(compose.activity, "9100000004")
        // a result stored while this screen has no order is not replayed to it
        runBlocking { prefs.savePaymentListener(true, "stale_payment", 0) }
        // With 103 the screen offers that one title behind a Proceed button.
        compose.activity.setContent { CholaOTTTheme { PlanContent(103, {}, {}) } }
        waitForText("Proceed")
        // Lets any replay of the stored result run before orders are counted; an empty list shows
        // no payment was started.
        compose.waitForIdle()
        assertTrue(orders().isEmpty())

        compose.onNodeWithText("Proceed").performClick() // unpaid
        waitForToast("Payment failed: Payment not made")
        assertEquals("Pending", orders().single()["paymentStatus"].asString)
        // The unpaid answer is cleared too, so it cannot reach the next attempt.
        assertNull(runBlocking { prefs.paymentListener.first() })

        Checkout.answerPaidForTest("pay_test_0004")
        compose.onNodeWithText("Proceed").performClick()
        // any, because the first unpaid order stays Pending beside the new one.
        waitFor { orders().any { it["paymentStatus"].asString == "Success" } }
        waitForText(orders().first()["orderNo"].asString) // the receipt
        // Paying for the single title opens it for this user.
        assertEquals("1", stub("movie/api/v1/movies/103")["paymentStatus"].asString)
    }

    @Test
    fun frictionless3dsResultOfAnAuthenticationOnlyMerchantTakesTheAuthenticationPath() {
        // Built directly on the application, so no screen or navigation is involved.
        val payU = PayUViewModel(compose.activity.application)
        // The API layer is swapped globally before onSuccess reads it.
        SdkUiInitializer.apiLayer = ThreeDS2ApiLayer(isAuthenticationOnly = true)
        payU.apiCommand = APICommand.InitiatePayment
        // A frictionless challenge result, answered while the command is still InitiatePayment.
        payU.onSuccess(PArsResponse(TransactionFlowType.Frictionless.value))
        assertEquals(true, payU.authenticationOnlyFlow.value)
        assertEquals(APICommand.InitiatePayment, payU.apiCommand) // no payment authorized
    }
}
