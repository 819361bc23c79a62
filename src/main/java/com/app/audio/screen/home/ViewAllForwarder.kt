/*
 * Adapts a collection's view-all click to the three-argument view-all callback.
 */
package com.app.audio.screen.home

import com.app.audio.enums.ViewAllType

class ViewAllForwarder(
    private val onViewAll: (String, Int, String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(
        id: Int,
        name: String
    ) {
        // The type is always the MovieCollection type; id and name are passed through unchanged.
        onViewAll(
            /* type = */ ViewAllType.MovieCollection.type,
            /* id = */ id,
            /* name = */ name
        )
    }
}
