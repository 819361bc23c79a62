/*
 * Pairs a tab's display name with its MovieDetailTabs key.
 */
package com.app.audio.screen.moviedetails

import com.app.audio.enums.MovieDetailTabs

data class TabModel(val name: String, val key: MovieDetailTabs)
