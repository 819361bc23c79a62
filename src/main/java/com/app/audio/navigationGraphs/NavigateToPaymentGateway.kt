/*
 * Wraps a navigation controller in a zero-argument callback that, each time it is invoked,
 * navigates to the payment gateway menu route.
 */
package com.app.audio.navigationGraphs

import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class NavigateToPaymentGateway(
    private val navController: NavHostController
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        navController.navigate(MenuScreen.PaymentGateway.route)
    }
}
