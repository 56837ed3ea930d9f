/*
 * Plays one looping video inside a pager item, using a new ExoPlayer that is built on every bind.
 * bind connects the player to the view and applies the remembered mute state, the crop mode and
 * autostart, then installs a mute toggle. play and pause let the pager drive playback afterwards.
 * releaseResources frees the player, after which play and pause do nothing until the next bind.
 */
package com.pelreza.ui.generic.image_pager

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.pelreza.ui.databinding.LayoutDefaultVideoBinding

class VideoViewHolder(
    private val binding: LayoutDefaultVideoBinding
) : ImagePagerViewHolder(binding.root) {

    private var player: SimpleExoPlayer? = null
    /**
     * The mute state outlives each player, so a newly bound video starts at the volume the user
     * last chose; it starts muted.
     */
    private var isMuted = true

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(
        image: UserPhotoItem,
        autoStart: Boolean,
        shouldCrop: Boolean?,
        onItemReady: () -> Unit
    ) {
        player = SimpleExoPlayer.Builder(itemView.context)
            .build()

        binding.exoPlayer.player = player
        binding.exoPlayer.setKeepContentOnPlayerReset(true)
        binding.exoPlayer.setShutterBackgroundColor(Color.TRANSPARENT)

        val mediaItem = MediaItem.fromUri(image.video!!)
        player!!.setMediaItem(mediaItem)
        player!!.prepare()
        // For example, once the user unmutes, the next video bound to this holder plays at full
        // volume.
        player!!.volume = if (isMuted) 0f else 1f
        player!!.repeatMode = Player.REPEAT_MODE_ONE

        // Playback starts right away only when autoStart is set.
        if (autoStart) {
            play()
        }

        binding.exoPlayer.hideController()
        // Keep the playback controls hidden whenever they would become visible
        binding.exoPlayer.setControllerVisibilityListener { visibility ->
            if (visibility == View.VISIBLE) {
                binding.exoPlayer.hideController()
            }
        }

        // A null shouldCrop counts as crop, so only an explicit false fits the whole frame; zoom
        // fills the view and cuts off the overflow.
        if (shouldCrop != false) {
            binding.exoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            binding.exoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }

        binding.mute.setOnClickListener {
            // The toggle reads the player's current volume, not isMuted, and updates the volume,
            // the flag and the icon together.
            if (player!!.volume == 0f) {
                player!!.volume = 1f
                isMuted = false
                binding.mute.setImageResource(android.R.drawable.ic_lock_silent_mode_off)
            } else {
                player!!.volume = 0f
                isMuted = true
                binding.mute.setImageResource(android.R.drawable.ic_lock_silent_mode)
            }
        }
    }

    fun releaseResources() {
        player?.release()
        player = null
    }
}
