/*
 * Shows profile photos and videos in a three-column grid that can be reordered by dragging,
 * trimmed through a per-cell remove button, and extended through a media picker. SwappableMedia
 * keeps remembered maps of decoded bitmaps and muted looping players keyed by Uri, grows them when
 * the list changes, and passes them to every cell. The drag is split in two: the pointer handler
 * sets the selected index and adds up offsets in shared MutableStates, while a snapshotFlow
 * collector sees the selection clear, turns the final offset into a target cell and calls
 * updatePhotos with the swapped list. AddPhotoButton checks the storage permission, launches the
 * picker and copies the chosen file into a temp file before reporting a Photo or a Video with an
 * extracted frame. Video cells host a PlayerView whose play state is saved on stop and restored on
 * start.
 */
package com.pelreza.ui.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.common.FileUtil
import com.pelreza.common.ImageHandler
import com.pelreza.common.loadAsBitmap
import com.pelreza.common.compose.theme.blue
import com.pelreza.common.compose.theme.transparentBlack
import com.pelreza.domain.model.AddMedia
import com.pelreza.domain.model.LocalProfileMedia
import com.pelreza.domain.model.Photo
import com.pelreza.domain.model.Video
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory
import com.zhihu.matisse.Matisse
import java.io.File
import java.util.Collections
import kotlin.math.roundToInt
import kotlin.io.nameWithoutExtension
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders the grid; the caller owns the list and applies every reorder or removal through
 * updatePhotos, so the grid changes only when a new profileMedia arrives.
 */
@Composable
fun SwappableMedia(
    modifier: Modifier = Modifier,
    profileMedia: List<LocalProfileMedia>,
    enabled: Boolean = true,
    updatePhotos: (List<LocalProfileMedia>) -> Unit,
) {
    val context = LocalContext.current
    // Built once from the first list, keyed by Photo.file or Video.photoFile, skipping AddMedia; a
    // value may be null when loadAsBitmap yields nothing, and such a cell then shows no image.
    val bitmapCache: MutableState<MutableMap<Uri, Bitmap?>> = remember {
        mutableStateOf(profileMedia
            .filter { it !is AddMedia }
            .mapNotNull {
                when (it) {
                    is Photo -> it.file to it.file.loadAsBitmap(context)
                    is Video -> it.photoFile to it.photoFile.loadAsBitmap(context)
                    else -> null
                }
            }
            .toMap()
            .toMutableMap()
        )
    }
    // One player per video Uri, muted, looping a single item and prepared at once so its cell can
    // show the video as soon as it is composed.
    val playerCache: MutableState<MutableMap<Uri, Player>> = remember {
        mutableStateOf(
            profileMedia
                .filterIsInstance<Video>()
                .map { video ->
                    video.videoFile to
                            SimpleExoPlayer
                                .Builder(context)
                                .build().let { player ->
                                    player.apply {
                                        volume = 0f
                                        this.repeatMode = Player.REPEAT_MODE_ONE
                                        setMediaItem(MediaItem.fromUri(video.videoFile))
                                        prepare()
                                    }
                                }
                }
                .toMap()
                .toMutableMap()
        )
    }
    // Reruns whenever profileMedia changes and only adds entries for Uris not yet cached; entries
    // for removed media stay. Each addition assigns a new map instead of mutating the old one,
    // because only a new value of the MutableState makes the cells recompose with it.
    LaunchedEffect(profileMedia) {
        profileMedia.forEach {
            when (it) {
                is Photo -> if (!bitmapCache.value.containsKey(it.file)) {
                    bitmapCache.value = (bitmapCache.value + (it.file to it.file.loadAsBitmap(context))).toMutableMap()
                }
                is Video -> {
                    if (!bitmapCache.value.containsKey(it.photoFile)) {
                        bitmapCache.value = (bitmapCache.value + (it.photoFile to it.photoFile.loadAsBitmap(context))).toMutableMap()
                    }
                    // A new video gets a player configured exactly like the initial ones.
                    if (!playerCache.value.containsKey(it.videoFile)) {
                        playerCache.value = (playerCache.value + (it.videoFile to SimpleExoPlayer
                            .Builder(context)
                            .build()
                            .apply {
                                volume = 0f
                                this.repeatMode = Player.REPEAT_MODE_ONE
                                setMediaItem(MediaItem.fromUri(it.videoFile))
                                prepare()
                            })).toMutableMap()
                    }
                }
                else -> {}
            }
        }

    }

    // Offsets are pixels moved since the drag started; selectedIndex is non-null only while a drag
    // is active, and draggedItem keeps that index after release so the collector still knows which
    // cell was dropped.
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }
    val selectedIndex: MutableState<Int?> = remember { mutableStateOf(null) }
    val draggedItem = remember { mutableStateOf<Int?>(null) }

    BoxWithConstraints(modifier = modifier) {
        // A third of the shorter side so three cells fit both across and down; with a 360 by 600
        // dp box each cell is 120 dp, or 360 px at density 3.
        val itemSize = minOf(maxWidth, maxHeight) / 3
        val cellSizePx = with(LocalDensity.current) { itemSize.toPx() }
        // Restarted with each new list so the collector swaps within the current profileMedia
        // rather than the one it first captured.
        LaunchedEffect(profileMedia) {
            swapSwappableMediaOnDrag(
                offsetX,
                offsetY,
                selectedIndex,
                cellSizePx,
                profileMedia,
                draggedItem,
                updatePhotos,
            )
        }
        val dragModifier =
            if (enabled) {
                // The gesture handler restarts only when the item count changes, not when items
                // are merely reordered.
                Modifier.pointerInput(profileMedia.size) {
                    dragSwappableMedia(
                        cellSizePx,
                        profileMedia,
                        selectedIndex,
                        offsetX,
                        offsetY,
                    )
                }
            } else {
                Modifier
            }
        // The drag modifier sits on the whole column, so pointer coordinates start at the grid's
        // top-left corner, which the cell arithmetic in dragSwappableMedia relies on.
        Column(
            modifier = dragModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only one index is stored, so at most one cell is toggled at a time; toggling another
            // cell moves the toggle to it.
            val toggled = rememberSaveable { mutableStateOf(false) }
            val toggledIndex = rememberSaveable { mutableStateOf(0) }
            (profileMedia + listOf(AddMedia))
                .withIndex()
                .windowed(3, 3, true)
                .forEach { row ->
                    Row(
                        modifier = Modifier.height(itemSize),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The list plus a trailing AddMedia is cut into rows of three, keeping a
                        // short last row; indices of real items match their positions in
                        // profileMedia, and AddMedia renders nothing here.
                        row.forEach { (index, media) ->
                            when (media) {
                                is Photo, is Video -> {
                                    // Only the cell being dragged follows the pointer; every other
                                    // cell stays at offset zero.
                                    val offsetXState = if (selectedIndex.value == index) {
                                        offsetX.value.roundToInt()
                                    } else {
                                        0
                                    }
                                    val offsetYState = if (selectedIndex.value == index) {
                                        offsetY.value.roundToInt()
                                    } else {
                                        0
                                    }

                                    // Each cell reads the current cache maps, so a bitmap or
                                    // player added later by the effect above reaches it on the
                                    // next recomposition.
                                    SwappableMediaItem(
                                        modifier = Modifier.weight(1f, false),
                                        bitmapCache = bitmapCache.value,
                                        playerCache = playerCache.value,
                                        media = media,
                                        offsetX = offsetXState,
                                        offsetY = offsetYState,
                                        enabled = enabled,
                                        removeItem = {
                                            removeSwappableMedia(
                                                updatePhotos,
                                                profileMedia,
                                                media,
                                            )
                                        },
                                        toggled = toggled.value && toggledIndex.value == index,
                                        updateToggled = remember(
                                            toggledIndex,
                                            toggled,
                                            index,
                                        ) {
                                            {
                                                // The toggleable passes the flipped value of this
                                                // cell's own toggled flag, so tapping an untoggled
                                                // cell sends true and records its index.
                                                swappableToggle(
                                                    index,
                                                    toggledIndex,
                                                    toggled,
                                                    it,
                                                )
                                            }
                                        }
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                }
        }
    }
}

/**
 * Once a dragged item is released, swaps it with the grid item it was dropped on.
 */
private suspend fun swapSwappableMediaOnDrag(
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
    selectedIndex: MutableState<Int?>,
    cellSizePx: Float,
    profileMedia: List<LocalProfileMedia>,
    draggedItem: MutableState<Int?>,
    updatePhotos: (List<LocalProfileMedia>) -> Unit,
) {
    // collectLatest sees every change of selectedIndex: a non-null value marks a drag start, and
    // null after a drag marks the drop. Example with 120 px cells: from = 4 (row 1, column 1),
    // offsetX = 130 rounds to +1 column and offsetY = -110 rounds to -1 row, giving column 2, row
    // 0, to = 2, so items 4 and 2 swap.
    snapshotFlow { selectedIndex.value }.collectLatest { index ->
        if (index != null) {
            draggedItem.value = index
            return@collectLatest
        }
        // A null with no remembered drag, such as the first emission, does nothing.
        val from = draggedItem.value ?: return@collectLatest
        val column = from % 3 + (offsetX.value / cellSizePx).roundToInt()
        val row = from / 3 + (offsetY.value / cellSizePx).roundToInt()
        val to = row * 3 + column
        // Offsets are cleared before updatePhotos so the dragged cell snaps back and the swapped
        // list redraws both items at their new places.
        offsetX.value = 0f
        offsetY.value = 0f
        draggedItem.value = null
        // The column check stops wrapping between rows: from = 2 moved one cell right gives column
        // 3 and to = 3, which is in range but rejected. A drop outside the list or on its own cell
        // leaves the order as it was.
        if (column in 0..2 && to in profileMedia.indices && to != from) {
            updatePhotos(profileMedia.toMutableList().apply { Collections.swap(this, from, to) })
        }
    }
}

/**
 * Selects the grid item under the pointer when a drag starts and accumulates its drag offset.
 */
private suspend fun PointerInputScope.dragSwappableMedia(
    cellSizePx: Float,
    profileMedia: List<LocalProfileMedia>,
    selectedIndex: MutableState<Int?>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
) {
    // onDragStart finds the touched cell by truncation: start at (250, 130) with 120 px cells
    // gives column 2, row 1, index 5. Touches on the add slot, on empty cells or right of the
    // third column select nothing, so no drag follows.
    detectDragGestures(
        onDragStart = { start ->
            val column = (start.x / cellSizePx).toInt()
            val row = (start.y / cellSizePx).toInt()
            val index = row * 3 + column
            if (column < 3 && index < profileMedia.size) {
                selectedIndex.value = index
            }
        },
        onDragEnd = { selectedIndex.value = null },
        onDragCancel = { selectedIndex.value = null },
    ) { _, dragAmount ->
        if (selectedIndex.value != null) {
            // Offsets grow only while a cell is selected, so drags that began outside any item
            // move nothing.
            offsetX.value += dragAmount.x
            offsetY.value += dragAmount.y
        }
    }
}

/**
 * List minus removes the first element equal to media; the new list goes to the caller, who
 * decides whether the grid changes.
 */
private fun removeSwappableMedia(
    updatePhotos: (List<LocalProfileMedia>) -> Unit,
    profileMedia: List<LocalProfileMedia>,
    media: LocalProfileMedia,
) {
    updatePhotos(profileMedia - media)
}

/**
 * Writes the index before the flag so both are set together when the cell next reads them.
 */
private fun swappableToggle(
    index: Int,
    toggledIndex: MutableState<Int>,
    toggled: MutableState<Boolean>,
    value: Boolean,
) {
    toggledIndex.value = index
    toggled.value = value
}


/**
 * Pressing the caller's button asks for the storage permission the first time, and an effect then
 * either opens the picker or, after a denial, shows the permission dialog.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AddPhotoButton(
    getMatisseIntent: () -> Intent,
    addPhoto: (LocalProfileMedia) -> Unit,
    onPermissionSettingsClicked: () -> Unit,
    button: @Composable (onClick: () -> Unit) -> Unit,
) {
    val context = LocalContext.current
    // Only RESULT_OK is handled, and only the first Uri and path Matisse returns are used, so one
    // item is added per pick.
    val pickPhotoLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                val mediaUri: Uri = Matisse.obtainResult(data).first()
                val mediaOriginalPath: String = Matisse.obtainPathResult(data).first()
                // The extension of the original path chooses the branch: exactly "mp4" is taken as
                // video and anything else is copied as a photo.
                val fileType = MimeTypeMap.getFileExtensionFromUrl(mediaOriginalPath)
                // When the content resolver gives no stream, neither branch adds anything.
                val inputStream = context.contentResolver.openInputStream(mediaUri)
                when (fileType) {
                    "mp4" -> inputStream?.let { input ->
                        val fileName = mediaUri.lastPathSegment!!.split(".").first()
                        // The copy is named from the Uri's last segment up to its first dot plus
                        // "_cached", so the temp file does not depend on the source staying
                        // readable.
                        val videoFile = FileUtil.saveTempFile("${fileName}_cached", "mp4", input)
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        mediaMetadataRetriever.setDataSource(context, mediaUri)
                        // frameAtTime without arguments returns one frame to act as the thumbnail;
                        // when none can be read, addPhoto is not called.
                        mediaMetadataRetriever.frameAtTime?.let {
                            val oldFileName = File(mediaOriginalPath).nameWithoutExtension
                            // The frame is normalized by ImageHandler and saved under the original
                            // file's name without its extension.
                            val photoFile = FileUtil.saveTempFile(
                                oldFileName,
                                ".jpg",
                                ImageHandler.normalizeLargeProfilePhoto(it).inputStream()
                            )
                            addPhoto(
                                Video(
                                    photoFile = photoFile.toUri(),
                                    videoFile = videoFile.toUri()
                                )
                            )
                        }
                    }
                    else -> inputStream?.let { input ->
                        val fileName = mediaUri.lastPathSegment!!.split(".").first()
                        // Photos are copied straight from the stream into a "_cached" temp file.
                        val savedFile =
                            FileUtil.saveTempFile("${fileName}_cached", "jpg", input)
                        addPhoto(Photo(savedFile.toUri()))
                    }
                }
            }
        }

    // Connects a click to the effect below: the click sets it true, and the effect resets it to
    // false so the next click changes the key again.
    val buttonTriggered = remember { mutableStateOf(false) }

    // From API 33 on, image access needs READ_MEDIA_IMAGES; older versions ask for
    // READ_EXTERNAL_STORAGE.
    val readStoragePermissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState("android.permission.READ_MEDIA_IMAGES")
    } else {
        rememberPermissionState("android.permission.READ_EXTERNAL_STORAGE")
    }

    /**
     * If permission is granted to access media, launch the media picker when button is pressed;
     * if it was requested and denied, offer the permission settings instead.
     */
    LaunchedEffect(buttonTriggered.value) {
        // The effect also runs for the false value, at first composition and after each reset, and
        // must do nothing then.
        if (!buttonTriggered.value) return@LaunchedEffect
        when {
            // With permission granted the picker opens with the caller's intent.
            readStoragePermissionState.hasPermission -> {
                pickPhotoLauncher.launch(getMatisseIntent())
            }
            // Once a request has been made and refused, the dialog offers the caller's settings
            // action and the refusal is logged as an analytics event.
            readStoragePermissionState.permissionRequested && !readStoragePermissionState.hasPermission -> {
                DialogFactory.createPermissionDialog(
                    context,
                    {},
                    onPermissionSettingsClicked,
                ).show()
                Firebase.analytics.logEvent("cameraRoll_permissionNotGranted", null)
            }
        }
        buttonTriggered.value = false
    }

    /**
     * On button pressed, trigger the permissions request.
     */
    val onClick = remember(buttonTriggered, readStoragePermissionState) {
        {
            buttonTriggered.value = true
            // The system request runs only while none has been made yet; later clicks rely on the
            // effect's granted or refused branch.
            if (!readStoragePermissionState.permissionRequested) {
                readStoragePermissionState.launchPermissionRequest()
            }
        }
    }

    // The caller renders the actual button and wires this onClick into it.
    button(onClick)
}

/**
 * A single square cell: it is moved by the drag offset, raised above its neighbours while moving,
 * and shows a darkening overlay and a remove target when toggled.
 */
@Composable
private fun SwappableMediaItem(
    modifier: Modifier = Modifier,
    bitmapCache: Map<Uri, Bitmap?>,
    playerCache: Map<Uri, Player>,
    media: LocalProfileMedia,
    offsetX: Int,
    offsetY: Int,
    enabled: Boolean,
    removeItem: () -> Unit,
    toggled: Boolean,
    updateToggled: (Boolean) -> Unit,
) {
    // The lambda form of offset is remembered per offset pair, so a new lambda is made only when
    // the offset actually changes.
    val offsetModifier: Density.() -> IntOffset = remember(offsetX, offsetY) {
        { IntOffset(offsetX, offsetY) }
    }
    val shape = RoundedCornerShape(8.dp)
    // offset comes first so the whole cell, border included, follows the pointer; clip comes
    // before border so the content is cut to the same rounded shape the border draws.
    Box(
        modifier = modifier
            .offset(offsetModifier)
            .zIndex(
                if (offsetX == 0 && offsetY == 0) {
                    // A resting cell stays at zIndex 0 while a moved one goes to 10, so it is
                    // drawn over the cells it passes.
                    0f
                } else {
                    10f
                }
            )
            .aspectRatio(1f, false)
            .fillMaxSize()
            .padding(4.dp)
            .clip(shape)
            .border(1.5.dp, blue, shape)
            .toggleable(toggled, onValueChange = updateToggled)
    ) {
        Box(
            modifier = Modifier
                .drawWithContent {
                    drawContent()
                    // The overlay is drawn over the media only when toggled and editable,
                    // darkening it to mark the cell chosen for removal.
                    if (toggled && enabled) {
                        drawRect(
                            color = transparentBlack,
                            blendMode = BlendMode.Darken,
                        )
                    }
                }
        ) {
            // Keying on media ties the display's remembered player, view and saved position to the
            // item, so after a swap a cell recreates them instead of reusing another item's.
            key(media) {
                SwappableMediaItemDisplay(bitmapCache, playerCache, media)
            }
        }
        // The remove target is a 16 dp tap area at the top-end corner, above the overlay at zIndex
        // 12, present only when the cell is toggled and editing is enabled.
        if (toggled && enabled) {
            TextButton(
                onClick = removeItem,
                modifier = Modifier
                    .padding(8.dp)
                    .size(16.dp)
                    .zIndex(12f)
                    .align(Alignment.TopEnd),
                contentPadding = PaddingValues(0.dp),
            ) {}
        }
    }
}

/**
 * Draws a photo from the bitmap cache or a video through its cached player; a missing bitmap or
 * player leaves the cell empty.
 */
@Composable
private fun SwappableMediaItemDisplay(
    bitmapCache: Map<Uri, Bitmap?>,
    playerCache: Map<Uri, Player>,
    media: LocalProfileMedia,
) {
    when (media) {
        is Photo -> bitmapCache[media.file]?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
        is Video -> {
            val context = LocalContext.current
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // autoPlay, window and position survive recreation through rememberSaveable and are
            // written back by the lifecycle observer.
            val autoPlay = rememberSaveable {
                mutableStateOf(true)
            }
            val window = rememberSaveable {
                mutableStateOf(0)
            }
            val position = rememberSaveable {
                mutableStateOf(0L)
            }

            // Keyed on the cache entry, so when the effect in SwappableMedia adds the player
            // later, this block runs again and seeks it to the saved place.
            val player = remember(playerCache[media.videoFile]) {
                // The shared cached player is repositioned to the saved window and position when
                // this display is first composed or its player first becomes available.
                playerCache[media.videoFile]?.apply {
                    playWhenReady = autoPlay.value
                    seekTo(window.value, position.value)
                }
            }
            // Until a player exists nothing is shown for the video, not even its thumbnail.
            if (player != null) {
                // Inflated once per display; the thumbnail is set as artwork on a transparent
                // shutter and kept on player reset, so the cell shows an image before the first
                // video frame.
                val view = remember {
                    (LayoutInflater.from(context)
                        .inflate(
                            R.layout.component_exoplayer_texture_view,
                            null,
                            false
                        ) as PlayerView).apply {
                        this.setKeepContentOnPlayerReset(true)
                        if (bitmapCache[media.photoFile] != null) {
                            this.setShutterBackgroundColor(Color.TRANSPARENT)
                            this.useArtwork = true
                            this.defaultArtwork =
                                BitmapDrawable(
                                    context.resources,
                                    bitmapCache[media.photoFile]
                                )
                        }
                        // Zoom mode fills the square cell, cropping the video rather than
                        // letterboxing it.
                        this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        this.hideController()
                        // The controller is hidden whenever it tries to appear, so taps on a cell
                        // never show playback controls.
                        this.setControllerVisibilityListener {
                            if (it == View.VISIBLE) {
                                this.hideController()
                            }
                        }
                    }.also { playerView ->
                        lifecycle.addObserver(object : LifecycleObserver {
                            // On start the view resumes and playback resumes only if it was
                            // playing when saved.
                            @OnLifecycleEvent(Lifecycle.Event.ON_START)
                            fun onStart() {
                                playerView.onResume()
                                player.playWhenReady = autoPlay.value
                            }

                            // The state is saved before pausing, so the saved autoPlay records
                            // whether the video was playing, not the false set just after.
                            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                            fun onStop() {
                                player.updateSwappableState(autoPlay, window, position)
                                playerView.onPause()
                                player.playWhenReady = false
                            }

                            // On destroy the final state is saved and the player released; the
                            // observer is added once, inside the remembered view.
                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            fun onDispose() {
                                player.updateSwappableState(autoPlay, window, position)
                                player.release()
                            }
                        })
                    }
                }

                // update runs on recomposition, so the view always shows the player picked by the
                // remember above.
                AndroidView(
                    factory = { view },
                    update = {
                        view.player = player
                    }
                )
            }
        }
        else -> {}
    }
}

/**
 * Copies the player's play flag, window index and content position into the saved states; the
 * position is clamped so a negative reading is stored as 0 before later seeking.
 */
private fun Player.updateSwappableState(
    autoPlay: MutableState<Boolean>,
    window: MutableState<Int>,
    position: MutableState<Long>,
) {
    autoPlay.value = playWhenReady
    window.value = currentWindowIndex
    position.value = contentPosition.coerceAtLeast(0)
}

// Accessors of the drag state that the drag handlers and the collector share.
internal fun MutableState<Float>.readOffsetX() = value
internal fun MutableState<Float>.writeOffsetX(offsetX: Float) { value = offsetX }
internal fun MutableState<Float>.readOffsetY() = value
internal fun MutableState<Float>.writeOffsetY(offsetY: Float) { value = offsetY }
internal fun MutableState<Int?>.readSelectedIndex() = value
internal fun MutableState<Int?>.writeSelectedIndex(index: Int?) { value = index }
internal fun MutableState<Int?>.readDraggedItem() = value
internal fun MutableState<Int?>.writeDraggedItem(index: Int?) { value = index }
