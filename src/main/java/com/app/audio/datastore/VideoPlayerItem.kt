/*
 * Holds the values a video player needs for one playable entry. The movie's identity and text
 * fields are copied flat, and the episode, season, URL and timing values are stored beside them.
 * The companion mapper builds an item from an optional Movie plus playback values passed in
 * separately.
 */
package com.app.audio.datastore

import com.app.audio.network.model.response.Movie

/**
 * Through the mapper, episodeNo, seasonNo, episodeTitle and episodeThumbnail are never null,
 * because its parameters for them are non-null.
 */
data class VideoPlayerItem(
    val movieId: Int,
    val name: String,
    val movieType: String,
    val description: String,
    val contentRating: String,
    val initialSeekTime: Int,
    val episodeId: Int,
    val seasonId: Int,
    val videoUrl: String,
    val isCurrent: Boolean,
    val movieKey: String,
    val adTagUri: String,
    val movie: Movie?,
    val episodeNo: Int?,
    val seasonNo: Int?,
    val episodeTitle: String?,
    val episodeThumbnail: String?,
    val introTime: Int,
    val outroTime: Int,
    val moviePlayId: Int,
) {
    companion object {
        /**
         * Movie-derived fields fall back to defaults when movie is null. For example, a null movie
         * gives movieId 0 and empty name, movieKey and adTagUri, while episodeId, videoUrl and the
         * intro and outro times pass through unchanged.
         */
        fun videoPlayerMapper(
            movie: Movie?,
            initialSeekTime: Int,
            episodeId: Int,
            seasonId: Int,
            videoUrl: String,
            isCurrent: Boolean,
            episodeNo: Int,
            episodeTitle: String,
            seasonNo: Int,
            episodeThumbnail: String,
            introTime: Int,
            outroTime: Int,
            moviePlayId: Int
        ): VideoPlayerItem {
            return VideoPlayerItem(
                movieId = movie?.movieId ?: 0,
                name = movie?.movieName ?: "",
                movieType = movie?.movieType ?: "",
                description = movie?.movieDescription ?: "",
                contentRating = movie?.contentRating ?: "",
                initialSeekTime = initialSeekTime,
                episodeId = episodeId,
                seasonId = seasonId,
                videoUrl = videoUrl,
                isCurrent = isCurrent,
                movieKey = movie?.movieKey ?: "",
                adTagUri = movie?.adTagUri ?: "",
                movie = movie,
                episodeNo = episodeNo,
                seasonNo = seasonNo,
                episodeTitle = episodeTitle,
                episodeThumbnail = episodeThumbnail,
                introTime = introTime,
                outroTime = outroTime,
                moviePlayId = moviePlayId
            )
        }
    }
}
