/*
 * Holds one movie record with its episodes as plain values. Every property is nullable and
 * defaults to null, so an instance can be built from any subset of fields, and each read needs a
 * null check.
 */
package com.app.audio.network.model.response

/**
 * Equality, hashCode and copy cover all fifteen constructor properties.
 */
data class MoviesByType(
    val active: String? = null,
    val autoPlay: Any? = null,
    val categoryId: Any? = null,
    val episodes: List<Episode>? = null,
    val homepageEnabled: String? = null,
    val image: String? = null,
    val movieDescription: String? = null,
    val movieId: Int? = null,
    val movieKey: String? = null,
    val movieName: String? = null,
    val movieNameEn: String? = null,
    val moviePoster: String? = null,
    val movieType: String? = null,
    val ordering: Int? = null,
    val parentId: Int? = null,
) {
    /**
     * Nested but not inner, so an Episode holds no reference to its MoviesByType, and nothing here
     * ties its movieId to the outer one.
     */
    data class Episode(
        val active: String? = null,
        val description: String? = null,
        val duration: Int? = null,
        val id: Int? = null,
        val introTime: Int? = null,
        val movieId: Int? = null,
        val name: String? = null,
        val seasonId: Int? = null,
        val seasonName: String? = null,
        val sourceContentType: String? = null,
        val sourceUrl: String? = null,
        val sourceype: String? = null,
        val thumbnail: String? = null,
        val poster: String? = null,
        val views: Int? = null,
    )
}
