/*
 * Backs a ViewPager2 with photo and video pages built from UserPhotoItem entries, picking the
 * holder type by whether an item has a video. Bound video holders are tracked in a position-keyed
 * map: binding adds them, and recycling or an image binding at the same position removes them.
 * That map lets pageChangeCallback, onPause, onResume and onDestroyView reach the video pages to
 * play, pause or release them. Switching cropping on or off rebinds every page with the new flag.
 */
package com.pelreza.ui.generic.image_pager

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.pelreza.ui.base.adapter.BaseAdapter
import com.pelreza.ui.databinding.LayoutDefaultVideoBinding
import com.pelreza.ui.databinding.LayoutProfileImageBinding

class ImagePagerAdapter(
    private val clickHandler: (() -> Unit)? = null,
    startIndex: Int = 0,
    private val onItemReady: () -> Unit
) :
    BaseAdapter<UserPhotoItem, ImagePagerViewHolder>(){

    /**
     * Cleared on the first bind at this position, so only that bind auto-starts; with startIndex
     * 2, the first bind of position 2 gets true and later rebinds of 2 get false.
     */
    private var videoStartIndex : Int? = startIndex

    /**
     * Adapter position to the video holder last bound there.
     */
    private val videoViewHolders  = mutableMapOf<Int, VideoViewHolder>()

    private var shouldCrop = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePagerViewHolder {
        return when (viewType) {
            IMAGE_VIEW_TYPE -> ImageViewHolder(
                LayoutProfileImageBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
            VIDEO_VIEW_TYPE -> VideoViewHolder(
                LayoutDefaultVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Only image and video view types supported, 0 or 1, received $viewType")
        }
    }

    override fun areItemsTheSame(oldItem: UserPhotoItem, newItem: UserPhotoItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * The getter builds a new callback object on each read, so a caller that registers and later
     * unregisters must keep the same instance.
     */
    val pageChangeCallback: ViewPager2.OnPageChangeCallback
        get() = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(currentViewpagerIndex: Int) {
                // With holders tracked at 0 and 1, selecting page 1 pauses 0 and plays 1; image
                // pages are not in the map and are left alone.
                videoViewHolders.forEach { (viewHolderIndex, viewHolder) ->
                    if(viewHolderIndex == currentViewpagerIndex) {
                        viewHolder.play()
                    } else {
                        viewHolder.pause()
                    }
                }
            }
        }

    override fun onBindViewHolder(holder: ImagePagerViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            clickHandler?.invoke()
        }
        val shouldAutoStart = if(videoStartIndex == position) {
            videoStartIndex = null
            true
        } else {
            false
        }
        // An image holder bound at a position that once held a video drops the stale entry, so
        // later play or pause calls miss it.
        if(holder is VideoViewHolder) {
            videoViewHolders[position] = holder
        } else {
            videoViewHolders.remove(position)
        }
        // Every bind hands the whole list to preloadImages, not just the neighbouring items.
        if(position < items.size) {
            holder.preloadImages(items)
            holder.bind(items[position], shouldAutoStart, shouldCrop, onItemReady)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(items[position].video != null) {
            VIDEO_VIEW_TYPE
        } else {
            IMAGE_VIEW_TYPE
        }
    }

    override fun onViewRecycled(holder: ImagePagerViewHolder) {
        // Video holders release their player resources and leave the map; other holders fall back
        // to the base handling.
        if(holder is VideoViewHolder) {
            holder.releaseResources()
            videoViewHolders.remove(holder.bindingAdapterPosition)
        } else {
            super.onViewRecycled(holder)
        }
    }

    fun onDestroyView() {
        // Releases every video holder still in the map.
        videoViewHolders.forEach { (_, holder) ->
            holder.releaseResources()
        }
    }

    fun onPause(currentPosition: Int) {
        // The safe call turns this into a no-op when the position holds an image or was never
        // bound.
        videoViewHolders[currentPosition]?.pause()
    }

    fun onResume(currentPosition: Int) {
        videoViewHolders[currentPosition]?.play()
    }

    fun enableCropping() {
        shouldCrop = true
        // A full rebind is needed because each holder reads shouldCrop only inside bind.
        notifyDataSetChanged()
    }

    fun disableCropping() {
        shouldCrop = false
        notifyDataSetChanged()
    }
}

/**
 * These values match the 0 and 1 named in the onCreateViewHolder exception message.
 */
private const val IMAGE_VIEW_TYPE = 0

private const val VIDEO_VIEW_TYPE = 1
