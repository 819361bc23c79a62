package com.app.audio.screen.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember

import com.app.audio.datastore.VideoPlayerItem

/**
 * TV episodes Row Content
 * It contains the list of TV show episodes
 *
 * @param list List of the episodes
 * @param selectedEpisodeId The id of the current selected episode
 * @param onEpisodeClick On episode click, It return that item [VideoPlayerItem]
 * */
internal class EpisodesDataPickerRowContent(
    private val list: List<VideoPlayerItem>,
    private val selectedEpisodeId: Int,
    private val onEpisodeClick: (VideoPlayerItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(list.size) { index ->
            val item = list[index]
            // Matched by episode id only, so every entry sharing the selected id is highlighted.
            val isSelect = selectedEpisodeId == item.episodeId
            // The wrapper lambda is remembered against onEpisodeClick, so each row keeps the same
            // instance across recompositions until a different callback is passed in.
            EpisodesDataPickerItem(
                item,
                isSelect,
                remember(onEpisodeClick) {
                    { videoItem: VideoPlayerItem ->
                        onEpisodeClick.invoke(videoItem)
                    }
                },
            )
        }
    }
}
