/*
 * Wraps a navigation controller in a zero-argument callback that pops the current back-stack entry
 * each time it is invoked.
 */
package com.app.audio.navigationGraphs

import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PopBackStack(
    private val navController: NavHostController
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
