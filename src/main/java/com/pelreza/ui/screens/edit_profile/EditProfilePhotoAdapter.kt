/*
 * Backs the edit-profile media grid. submitList sorts items by their stored index and appends one
 * AddNewPhoto tile, and getItemViewType picks the photo, video or add-new layout. Taps move a
 * single selection through clickedIndex, and a tap on the last tile calls openPhotoPicker.
 * removeItem and moveItem edit internalList and then renumber the items, so stored indices match
 * positions. Video holders get ExoPlayer instances from acquirePlayerForUri, which caches one
 * player per URI. The host forwards onPause, onResume and onDestroyView so the cached players
 * pause, play or are released together.
 */
package com.pelreza.ui.screens.edit_profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemEditProfileNormalPhotoBinding
import com.pelreza.ui.databinding.ListItemEditProfileNormalVideoBinding
import java.util.Collections

/**
 * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
 */
private const val PHOTO = 0
private const val VIDEO = 1
private const val ADD_NEW_PHOTO = 2

class EditProfilePhotoAdapter(
    private val progressiveMediaSourceFactory: ProgressiveMediaSource.Factory,
    val openPhotoPicker: () -> Unit,
    val removePhoto: (Int) -> Unit,
    private val recyclerView: RecyclerView,
    private val currentUser: User
) : RecyclerView.Adapter<EditProfileViewHolder>() {

    /**
     * Submitted items in display order, with the AddNewPhoto tile appended last by submitList.
     */
    private val internalList = mutableListOf<EditProfilePhoto>()

    /**
     * Adapter position of the selected item, or -1 when nothing is selected.
     */
    private var clickedIndex = -1
    /**
     * URI of the first item, recorded by one removeSelection call and checked on the next.
     */
    private var uriOfFirst: String? = null
    /**
     * One player per media URI, so rebinding the same video reuses its player.
     */
    private val videoPlayers = mutableMapOf<String, SimpleExoPlayer>()
    /**
     * When false, itemClicked ignores taps; the delete buttons do not check this flag.
     */
    private var isTouchEnabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditProfileViewHolder {
        // Any viewType other than PHOTO or ADD_NEW_PHOTO inflates the video layout; the holder
        // switch below then throws for unknown values.
        val view = when (viewType) {
            PHOTO -> LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_edit_profile_normal_photo, parent, false)
            ADD_NEW_PHOTO -> LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_edit_profile_add_new, parent, false)
            else -> LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_edit_profile_normal_video, parent, false)
        }

        val holder = when (viewType) {
            PHOTO -> EditProfilePhotoViewHolder(view)
            VIDEO -> EditProfileVideoViewHolder(view)
            ADD_NEW_PHOTO -> AddNewPhotoViewHolder(view)
            else -> throw IllegalStateException("viewType must be one of Normal, new or add new, aka 0, 1 or 2, received $viewType")
        }

        // Video rows get their click listener on the video child below, not on the whole row.
        if (viewType != VIDEO) {
            view.setOnClickListener {
                // With two or fewer items (one media item plus the add tile), taps on media are
                // ignored so a lone item cannot be selected; the add tile always reacts.
                if (itemCount > 2 || viewType == ADD_NEW_PHOTO) {
                    itemClicked(holder.adapterPosition)
                }
            }
        }

        when (viewType) {
            PHOTO -> {
                val viewBinding = ListItemEditProfileNormalPhotoBinding.bind(view)

                with(viewBinding) {
                    // adapterPosition is read at click time, so the handler follows the item after
                    // moves and removals.
                    deletePhoto.setOnClickListener { removeItem(holder.adapterPosition) }
                }
            }
            VIDEO -> {
                val viewBinding = ListItemEditProfileNormalVideoBinding.bind(view)

                with(viewBinding) {
                    deletePhoto.setOnClickListener { removeItem(holder.adapterPosition) }
                    video.setOnClickListener {
                        if (itemCount > 2) {
                            itemClicked(holder.adapterPosition)
                        }
                    }
                }
            }
        }
        return holder
    }

    fun enableTouch(isEnabled: Boolean) {
        isTouchEnabled = isEnabled
    }

    private fun itemClicked(position: Int) {
        if (!isTouchEnabled) {
            return
        }
        // The last position is the add tile, so a tap there opens the picker and leaves the
        // selection alone.
        if (internalList.size - 1 == position) {
            openPhotoPicker()
        } else {
            val previousClickedIndex = clickedIndex

            // Tapping the selected item again clears the selection: with clickedIndex 2, a tap on
            // 2 gives -1 and a tap on 4 gives 4.
            clickedIndex = if (previousClickedIndex == position) {
                -1
            } else {
                position
            }

            // Trace with a previous index of 2 and a tap on 4: holder 4 toggles on here and holder
            // 2 toggles off below. A tap on 2 again only toggles 2 off.
            if (previousClickedIndex != position) {
                // An off-screen holder is skipped, since
                // findViewHolderForAdapterPosition then returns null.
                val viewHolder =
                    recyclerView.findViewHolderForAdapterPosition(position) as? EditProfileViewHolder
                viewHolder?.toggleIsSelected()
            }
            if (previousClickedIndex > -1) {
                val viewHolder = recyclerView
                    .findViewHolderForAdapterPosition(previousClickedIndex) as? EditProfileViewHolder
                viewHolder?.toggleIsSelected()
            }
        }
    }

    fun removeSelection() {
        // Clears the highlight on the selected holder, then resets the index.
        if (clickedIndex > -1) {
            val viewHolder =
                recyclerView.findViewHolderForAdapterPosition(clickedIndex) as EditProfileViewHolder
            viewHolder.toggleIsSelected()
            clickedIndex = -1
        }
        // Calls alternate. A call with no stored URI records the first item's URI. The next call
        // finds that item, and if it now sits elsewhere (say index 3), redraws positions 0 and 3,
        // then forgets the URI.
        if (uriOfFirst != null) {
            val photoWithNewIndex = internalList.find { it.getPhotoUri() == uriOfFirst }
            if (photoWithNewIndex != null && photoWithNewIndex.getIndex() != 0) {
                notifyItemChanged(0)
                notifyItemChanged(photoWithNewIndex.getIndex())
            }

            uriOfFirst = null
        } else {
            uriOfFirst = internalList[0].getPhotoUri()
        }
    }

    private fun removeItem(position: Int) {
        // The selection is dropped without toggling any holder. Position 0 is redrawn again when
        // the first item goes, so the item that slides there rebinds at the first slot.
        internalList.removeAt(position)
        clickedIndex = -1
        notifyItemRemoved(position)
        removePhoto(position)
        if (position == 0) {
            notifyItemChanged(0)
        }
        updateIndices()
    }

    private fun updateIndices() {
        // Writes each media item's list position into the item, skipping the add tile, so getIndex
        // matches display order.
        internalList.forEachIndexed { index, photo ->
            if (photo !is EditProfilePhoto.AddNewPhoto) {
                photo.setIndex(index)
            }
        }
    }

    /**
     * The type is chosen by file extension: ".../clip.mp4" gives VIDEO and ".../pic.jpg" gives
     * PHOTO.
     */
    override fun getItemViewType(position: Int) = when (val item = internalList[position]) {
        is EditProfilePhoto.AddNewPhoto -> ADD_NEW_PHOTO
        is EditProfilePhoto.Photo -> {
            when (MimeTypeMap.getFileExtensionFromUrl(item.videoUrl)) {
                "mp4", "bin" -> VIDEO
                else -> PHOTO
            }
        }
        is EditProfilePhoto.NewPhoto -> {
            when (MimeTypeMap.getFileExtensionFromUrl(item.videoUri.toString())) {
                "mp4", "bin" -> VIDEO
                else -> PHOTO
            }
        }
    }

    override fun onBindViewHolder(holder: EditProfileViewHolder, position: Int) {
        holder.bind(internalList[position], this, currentUser)
    }

    override fun onViewRecycled(holder: EditProfileViewHolder) {
        super.onViewRecycled(holder)
        // Gives the holder a chance to clear its state before the view is reused.
        holder.reset()
    }

    fun submitList(list: List<EditProfilePhoto>) {
        // Stored indices 2, 0, 1 are shown as 0, 1, 2, followed by the add tile at 3. clickedIndex
        // is left unchanged.
        val newList = list.sortedBy { it.getIndex() } + EditProfilePhoto.AddNewPhoto
        internalList.clear()
        internalList.addAll(newList)
        notifyDataSetChanged()
    }

    fun moveItem(from: Int, to: Int) {
        // This is a swap, not a remove and insert: for A B C, moveItem(0, 2) yields C B A.
        Collections.swap(internalList, from, to)
        notifyItemMoved(from, to)
        updateIndices()
    }

    override fun getItemCount() = internalList.size

    fun onDestroyView() {
        // Releases every cached player when the host's view is destroyed.
        videoPlayers.forEach { it.value.release() }
    }

    fun onPause() {
        videoPlayers.forEach { it.value.pause() }
    }

    fun onResume() {
        videoPlayers.forEach { it.value.play() }
    }

    fun acquirePlayerForUri(
        uri: String,
        context: Context,
        isLocalContent: Boolean
    ): SimpleExoPlayer {
        // A cached player is returned as it stands, already prepared.
        if (videoPlayers.containsKey(uri)) {
            return videoPlayers[uri]!!
        }

        val player = SimpleExoPlayer.Builder(context).build()

        val mediaItem = MediaItem.fromUri(uri)
        // Local content is set as a plain media item, while remote content goes through the
        // injected progressive source factory.
        if (isLocalContent) {
            player.setMediaItem(mediaItem)
        } else {
            val newMediaSource = progressiveMediaSourceFactory
                .createMediaSource(mediaItem)
            player.setMediaSource(newMediaSource)
        }
        player.prepare()
        // The player starts muted, loops its single item, and plays as soon as it is ready.
        player.playWhenReady = true
        player.volume = 0f
        player.repeatMode = Player.REPEAT_MODE_ONE

        videoPlayers[uri] = player

        return player
    }
}
