/*
 * Names each menu destination by a fixed route string. The two templates with a placeholder are
 * filled in by the builder functions. Those builders ignore route, so they can be called on any
 * subclass object.
 */
package com.app.audio.navigationGraphs

sealed class MenuScreen(val route: String) {

    fun getSubscriptionPlanRoute(movieId: Int) = "subscription_plan/$movieId"

    fun getStaticContentRoute(type: String) = "static_content/$type"

    object MenuHome : MenuScreen("menu_home")

    object EditProfile : MenuScreen("edit_profile")

    object Settings : MenuScreen("settings")

    /**
     * getSubscriptionPlanRoute(7) yields "subscription_plan/7", which matches this template with
     * movie_id 7.
     */
    object SubscriptionPlan : MenuScreen("subscription_plan/{movie_id}")

    object PaymentGateway : MenuScreen("payment_gateway")

    object TransactionHistory : MenuScreen("transaction_history")

    object Downloads : MenuScreen("downloads")

    object Favourite : MenuScreen("favourite")

    object PlayList : MenuScreen("play_list")

    object MostPlayedSongs : MenuScreen("most_played_songs")

    object StaticContent : MenuScreen("static_content/{type}")

    object ProfileView : MenuScreen("profile_view")
}
