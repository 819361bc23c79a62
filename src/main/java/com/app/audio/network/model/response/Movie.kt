package com.app.audio.network.model.response

/**
 * Every property is nullable and defaults to null, so Movie() is an empty movie. The flags are
 * Strings: isFavourite and paymentStatus hold "1"/"0", the *Enabled flags "Y"/"N".
 */
data class Movie(
    val adTagUri: String? = null,
    val categoryId: Int? = null,
    val contentRating: String? = null,
    val downloadEnabled: String? = null,
    val fvodEnabled: String? = null,
    val image: String? = null,
    val isFavourite: String? = null,
    val movieDescription: String? = null,
    val movieActors: List<MovieCrew>? = null,
    val movieId: Int? = null,
    val movieKey: String? = null,
    val movieName: String? = null,
    val movieType: String? = null,
    val paymentStatus: String? = null,
    val promoUrl: String? = null,
    val svodEnabled: String? = null,
    val teaserUrl: String? = null,
    val thumbnail: String? = null,
    val ticketRate: Double? = null,
    val trailorUrl: String? = null,
    val tvodEnabled: String? = null,
    val webStreamingNow: String? = null
)
