package com.app.audio.network.model.response

/**
 * A movie's reviews are the same Review records the review list shows.
 */
typealias MovieReview = Review
