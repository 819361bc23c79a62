/*
 * Plays a list of VideoPlayerItems with ExoPlayer behind a PlayerView, and draws its own Compose
 * controls on top. VideoPlayer builds the track selector, the player and a PlaybackListener once,
 * and passes the listener the state holders the controls read. The player and the lifecycle
 * observer are released through disposable effects. A half-second loop copies position and
 * duration into state for the seek bar and the skip buttons. The free functions turn control
 * actions into player or track-selector calls, and the media id string carries each item's fields.
 */
package com.app.audio.screen.player

import android.graphics.Bitmap
import androidx.annotation.OptIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.app.audio.R
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.theme.whiteColor
import com.app.audio.utility.formatDuration
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/** The qualities the picker offers; each caps the video height the track selector may pick. */
internal val playerQualities = listOf("Auto", "1080p", "720p", "480p", "360p")

/** Subtitle choice that turns text tracks off. */
internal const val SUBTITLES_OFF = "Off"

/**
 * "movieId/seasonId/episodeId/seasonNo/episodeNo/introTime/outroTime/episodeTitle", the media id
 * PlaybackListener and VideoPlayerVM.getMovieUrl parse.
 */
internal fun VideoPlayerItem.mediaId(): String =
    "$movieId/$seasonId/$episodeId/${seasonNo ?: 0}/${episodeNo ?: 0}/$introTime/$outroTime/${episodeTitle.orEmpty()}"

/** Moves to the next item of the play list; on the last one it does nothing. */
fun onNextButton(exoPlayer: ExoPlayer) {
    if (exoPlayer.hasNextMediaItem()) exoPlayer.seekToNextMediaItem()
}

/** Moves to the previous item of the play list; on the first one it does nothing. */
fun onPreviousButton(exoPlayer: ExoPlayer) {
    if (exoPlayer.hasPreviousMediaItem()) exoPlayer.seekToPreviousMediaItem()
}

/** Caps the video height at the picked quality ("720p" -> 720); "Auto" lifts the cap. */
@OptIn(UnstableApi::class)
fun switchQuality(quality: String, trackSelector: DefaultTrackSelector) {
    // "1080p" gives 1080, while "Auto" has no number and gives null, which clears the limit. The
    // width is left unbounded, so only the height caps the track.
    val height = quality.removeSuffix("p").toIntOrNull()
    trackSelector.parameters = trackSelector.buildUponParameters().apply {
        if (height == null) clearVideoSizeConstraints() else setMaxVideoSize(Int.MAX_VALUE, height)
    }.build()
}

/** Shows the text track of [language]; [SUBTITLES_OFF] turns text tracks off. */
@OptIn(UnstableApi::class)
fun switchSubtitleLanguage(language: String, trackSelector: DefaultTrackSelector, exoPlayer: ExoPlayer) {
    // "Off" disables text tracks and clears the preferred language. Any other label turns text
    // tracks back on and prefers that language.
    trackSelector.parameters = trackSelector.buildUponParameters()
        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, language == SUBTITLES_OFF)
        .setPreferredTextLanguage(if (language == SUBTITLES_OFF) null else language)
        .build()
    exoPlayer.playWhenReady = exoPlayer.playWhenReady
}

fun placeVerticalSlider(placeable: Placeable): Placeable.PlacementScope.() -> Unit =
    VerticalSliderPlacement(placeable)

/**
 * The Ref adds one level of indirection: whoever holds it can replace element with a new state
 * object, not only change the int inside.
 */
private fun intRef(value: Int) = Ref.ObjectRef<MutableIntState>().apply { element = mutableIntStateOf(value) }

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(playList: List<VideoPlayerItem>, vm: VideoPlayerVM) {
    // An empty list draws nothing and creates no player.
    if (playList.isEmpty()) return
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Playback starts at the first item flagged isCurrent. If none is flagged, indexOfFirst gives
    // -1, which is raised to 0.
    val startIndex = playList.indexOfFirst { it.isCurrent }.coerceAtLeast(0)
    val start = playList[startIndex]

    // These four holders are wrapped in a Ref, and the rest are plain states. All are created once
    // by remember and handed to PlaybackListener.
    val seasonNo = remember { intRef(start.seasonNo ?: 0) }
    val episodeNo = remember { intRef(start.episodeNo ?: 0) }
    val selectedEpisodeId = remember { intRef(start.episodeId) }
    val selectedSeasonId = remember { intRef(start.seasonId) }
    val introTime = remember { mutableIntStateOf(start.introTime) }
    val outroTime = remember { mutableIntStateOf(start.outroTime) }
    val episodeTitle = remember { mutableStateOf(start.episodeTitle.orEmpty()) }
    val selectedQuality = remember { mutableStateOf("") }
    val selectedLanguage = remember { mutableStateOf("") }
    val skipIntroEnabled = remember { mutableStateOf(false) }
    val skipOutroEnabled = remember { mutableStateOf(false) }
    // Controls start visible. Tapping the dim overlay hides them, and tapping the bare video shows
    // them again.
    val visibleControls = remember { mutableStateOf(true) }
    val isBuffering = remember { mutableStateOf(false) }
    val playing = remember { mutableStateOf(false) }
    val locked = remember { mutableStateOf(false) }
    val picker = remember { mutableStateOf("") }
    val seekIndicator = remember { mutableStateOf("") }
    val position = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableLongStateOf(0L) }
    val dragPosition = remember { mutableStateOf<Float?>(null) }
    val sliderWidth = remember { mutableIntStateOf(0) }
    // Brightness starts mid-range and volume starts full, on the Slider's default 0 to 1 range.
    val brightness = remember { mutableFloatStateOf(0.5f) }
    val volume = remember { mutableFloatStateOf(1f) }

    // The selector is built first and given to the player, so the quality and subtitle pickers can
    // later change its parameters. remember keeps the same player across recompositions.
    val trackSelector = remember { DefaultTrackSelector(context) }
    val exoPlayer = remember { ExoPlayer.Builder(context).setTrackSelector(trackSelector).build() }
    val listener = remember {
        PlaybackListener(
            vm, exoPlayer, seasonNo, episodeNo, selectedEpisodeId, selectedSeasonId, introTime, outroTime,
            episodeTitle, selectedQuality, selectedLanguage, skipIntroEnabled, skipOutroEnabled,
            visibleControls, isBuffering, playing
        )
    }
    // The built-in controller is off because this composable draws its own controls. keepScreenOn
    // keeps the display awake while the view is shown.
    val playerView = remember {
        PlayerView(context).apply {
            player = exoPlayer
            useController = false
            keepScreenOn = true
        }
    }
    // Keyed on the remembered player, so this runs once when VideoPlayer enters composition. The
    // returned disposable is given the player, the view model, the listener and the view.
    DisposableEffect(exoPlayer) {
        // The listener comes first, so it also sees the transition to the starting item.
        exoPlayer.addListener(listener)
        // Each item becomes a MediaItem with its URL and its encoded media id. Playback starts at
        // startIndex, at initialSeekTime seconds converted to milliseconds; for example, 90
        // becomes 90000.
        exoPlayer.setMediaItems(
            playList.map { MediaItem.Builder().setUri(it.videoUrl).setMediaId(it.mediaId()).build() },
            startIndex,
            start.initialSeekTime * 1000L
        )
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        VideoPlayerDisposable(exoPlayer, vm, listener, playerView)
    }
    // A new lifecycle owner re-runs this effect. The returned disposable receives the owner
    // together with its observer.
    DisposableEffect(lifecycleOwner) {
        val observer = PlayerLifecycleObserver(exoPlayer)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    // Polls every 500 ms while the effect lives. Duration is negative until it is known, so it is
    // floored at 0. Skip Outro turns on once position passes outroTime seconds; for example, with
    // outroTime 1200 it turns on after 1,200,000 ms. An outroTime of 0 keeps it off.
    LaunchedEffect(exoPlayer) {
        while (true) {
            position.longValue = exoPlayer.currentPosition
            duration.longValue = exoPlayer.duration.coerceAtLeast(0L)
            skipOutroEnabled.value = outroTime.intValue > 0 && position.longValue > outroTime.intValue * 1000L
            delay(500)
        }
    }
    // Each new indicator text restarts this effect, so the text clears 700 ms after its last
    // change. Clearing it to empty restarts the effect once more, which sets empty again.
    LaunchedEffect(seekIndicator.value) {
        delay(700)
        seekIndicator.value = ""
    }

    // The displayed item follows selectedEpisodeId, and falls back to the starting item when no
    // item has that id. For a Live item the seek buttons and the seek bar are left out.
    val current = playList.firstOrNull { it.episodeId == selectedEpisodeId.element.intValue } ?: start
    val isLive = current.movieType == "Live"

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(current.movieType, PlayerControlsTapHandler(
                current.movieType, { seekIndicator.value = "-10s" }, exoPlayer, { seekIndicator.value = "+10s" }
            ))
    ) {
        // The factory returns the one remembered PlayerView, so recomposition never builds a
        // second view.
        AndroidView(factory = { playerView }, modifier = Modifier.fillMaxSize())

        // While locked, only the unlock icon is drawn over the video; return@Box skips every other
        // control.
        if (locked.value) {
            PlayerIcon(R.drawable.lock, "Unlock", Modifier.align(Alignment.TopEnd).padding(16.dp), LockClickAction { locked.value = false })
            return@Box
        }
        // With the controls hidden, a transparent full-size click target remains, and a tap on it
        // brings them back.
        if (!visibleControls.value) {
            Box(Modifier.fillMaxSize().clickable { visibleControls.value = true })
            return@Box
        }
        // The dim overlay is drawn beneath the later controls. A tap on empty space reaches it and
        // hides them, while the icons above take their own taps.
        Box(Modifier.fillMaxSize().background(Color(0x66000000)).clickable { visibleControls.value = false })

        // Top bar: back, title, share, lock.
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopStart).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PlayerIcon(R.drawable.back, stringResource(R.string.back), onClick = ActivityBackAction(context))
            Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                // Shows the item's name, or the episode title when the name is empty. The season
                // line appears only when the episode number is above 0, for example "S1 E3 Title".
                Text(text = current.name.ifEmpty { episodeTitle.value }, color = whiteColor)
                if (episodeNo.element.intValue > 0) {
                    Text(
                        text = "S${seasonNo.element.intValue} E${episodeNo.element.intValue} ${episodeTitle.value}",
                        color = whiteColor
                    )
                }
            }
            PlayerIcon(R.drawable.share, stringResource(R.string.share), onClick = ShareMovieAction(exoPlayer, context, current.movieKey))
            PlayerIcon(R.drawable.lock, "Lock", onClick = LockClickAction { locked.value = true })
        }

        // Brightness on the left, volume on the right, both as vertical sliders.
        VerticalSlider(R.drawable.brightness, "Brightness", brightness.floatValue,
            BrightnessChangeAction(brightness, context), Modifier.align(Alignment.CenterStart))
        VerticalSlider(R.drawable.volume, "Volume", volume.floatValue,
            VolumeChangeAction(volume, exoPlayer), Modifier.align(Alignment.CenterEnd))

        // Centre: previous, back 10 s, play/pause, forward 10 s, next.
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PlayerIcon(R.drawable.previous, "Previous", onClick = PreviousButtonAction(exoPlayer))
            if (!isLive) PlayerIcon(R.drawable.backward_10_x, "Seek back", onClick = SeekBackAction(exoPlayer))
            if (playing.value) {
                PlayerIcon(R.drawable.pause, "Pause", Modifier.size(56.dp), PausePlayerAction(exoPlayer))
            } else {
                PlayerIcon(R.drawable.play, stringResource(R.string.play), Modifier.size(56.dp), PlayPlayerAction(exoPlayer))
            }
            if (!isLive) PlayerIcon(R.drawable.forward_10_x, "Seek forward", onClick = SeekForwardAction(exoPlayer))
            PlayerIcon(R.drawable.next, "Next", onClick = NextButtonAction(exoPlayer))
        }
        if (seekIndicator.value.isNotEmpty()) {
            Text(seekIndicator.value, color = whiteColor, modifier = Modifier.align(Alignment.TopCenter).padding(top = 64.dp))
        }
        if (isBuffering.value) {
            Text("Buffering", color = whiteColor, modifier = Modifier.align(Alignment.Center).padding(top = 96.dp))
        }

        Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart).padding(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Skip Intro shows only while skipIntroEnabled is set and position is still before
                // introTime seconds. It seeks straight to that point.
                if (skipIntroEnabled.value && position.longValue < introTime.intValue * 1000L) {
                    Text("Skip Intro", color = whiteColor, modifier = Modifier.clickable {
                        exoPlayer.seekTo(introTime.intValue * 1000L)
                    })
                }
                if (skipOutroEnabled.value) {
                    Text("Skip Outro", color = whiteColor, modifier = Modifier.clickable {
                        // On the last item there is no next item, so it seeks to the end instead.
                        if (exoPlayer.hasNextMediaItem()) onNextButton(exoPlayer) else exoPlayer.seekTo(exoPlayer.duration)
                    })
                }
            }
            // At most one picker row shows. Each choice applies its change and then closes the
            // picker by clearing picker.
            when (picker.value) {
                "quality" -> LazyRow(content = DataPickerRowContent(playerQualities, selectedQuality.value) {
                    selectedQuality.value = it
                    switchQuality(it, trackSelector)
                    picker.value = ""
                })
                "subtitles" -> LazyRow(content = SubtitleItemsBuilder(subtitleLanguages(exoPlayer), selectedLanguage.value) {
                    selectedLanguage.value = it
                    switchSubtitleLanguage(it, trackSelector, exoPlayer)
                    picker.value = ""
                })
                "episodes" -> LazyRow(content = EpisodesDataPickerRowContent(playList, selectedEpisodeId.element.intValue) { item ->
                    exoPlayer.seekTo(playList.indexOf(item), 0L)
                    picker.value = ""
                })
            }
            if (!isLive) {
                // While dragging, the slider shows the drag position rather than the polled one,
                // so the polling loop cannot pull the thumb back.
                val sliderValue = dragPosition.value ?: position.longValue.toFloat()
                val frame = remember { mutableStateOf<Bitmap?>(null) }
                val sheetWidth = remember { mutableStateOf(0) }
                val sheetHeight = remember { mutableStateOf(0) }
                val sprite = current.episodeThumbnail.orEmpty()
                dragPosition.value?.let { dragged ->
                    LaunchedEffect((dragged / 10_000).toInt()) {
                        if (sprite.isNotEmpty()) {
                            Glide.with(context).asBitmap().load(sprite).into(
                                SpriteFrameTarget((dragged / 10_000).toInt(), 160, 90, sheetWidth, sheetHeight, frame)
                            )
                        }
                    }
                    frame.value?.let { bitmap ->
                        val offset = if (duration.longValue > 0) sliderWidth.intValue * dragged / duration.longValue else 0f
                        Image(bitmap.asImageBitmap(), null, Modifier.padding(start = (offset / context.resources.displayMetrics.density).dp).size(160.dp, 90.dp))
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(sliderValue.toLong().formatDuration(), color = whiteColor)
                    Slider(
                        value = sliderValue,
                        onValueChange = SliderDragListener(exoPlayer) { dragPosition.value = it },
                        onValueChangeFinished = SliderDragEndListener(exoPlayer) {
                            dragPosition.value?.let { exoPlayer.seekTo(it.toLong()) }
                            dragPosition.value = null
                        },
                        valueRange = 0f..duration.longValue.toFloat().coerceAtLeast(1f),
                        modifier = Modifier.weight(1f).padding(horizontal = 8.dp).onGloballyPositioned(SliderWidthUpdater(sliderWidth))
                            .semantics { contentDescription = "Seek" }
                    )
                    Text(duration.longValue.formatDuration(), color = whiteColor)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // The episodes button shows only when the list holds more than one item.
                if (playList.size > 1) {
                    PlayerIcon(R.drawable.episodes, stringResource(R.string.episodes), onClick = EpisodesClickAction { picker.value = "episodes" })
                }
                PlayerIcon(R.drawable.settings, "Quality", onClick = QualityClickAction { picker.value = "quality" })
                PlayerIcon(R.drawable.audio_subtitle, "Subtitles", onClick = SubtitlesClickAction { picker.value = "subtitles" })
            }
        }
    }
}

/** The languages of the current item's text tracks, after [SUBTITLES_OFF]. */
private fun subtitleLanguages(exoPlayer: ExoPlayer): List<String> =
    listOf(SUBTITLES_OFF) + exoPlayer.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
        .flatMap { group -> (0 until group.length).mapNotNull { group.getTrackFormat(it).language } }.distinct()

@Composable
private fun PlayerIcon(icon: Int, description: String, modifier: Modifier = Modifier.size(36.dp), onClick: () -> Unit) {
    Image(painterResource(icon), description, modifier.clickable(onClick = onClick))
}

@Composable
private fun VerticalSlider(icon: Int, description: String, value: Float, onChange: (Float) -> Unit, modifier: Modifier) {
    // The Slider sits in a 150 by 40 dp box and is reshaped by VerticalSliderLayer and
    // VerticalSliderMeasure. The icon is drawn below it.
    Column(modifier = modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.height(150.dp).width(40.dp)) {
            Slider(
                value = value,
                onValueChange = onChange,
                modifier = Modifier.graphicsLayer(VerticalSliderLayer).layout(VerticalSliderMeasure)
                    .semantics { contentDescription = description }
            )
        }
        Image(painterResource(icon), null, Modifier.size(24.dp))
    }
}
