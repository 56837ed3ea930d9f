/*
 * Collects stateless helpers for Android views: soft keyboard control, theme colors, enabling view
 * trees, Glide image loading, image and text styling, dark-mode detection, edge-to-edge system
 * bars, bar heights and larger touch targets. makeFullscreen calls isDarkModeActive to choose
 * light or dark bar icons. It branches on API level because the window insets controller only
 * exists from API 30. The plain functions at the end forward to the extension forms.
 */
package com.pelreza.ui.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.imageview.ShapeableImageView
import com.pelreza.ui.R

object ViewUtils {
    fun showKeyboard(view: View) {
        showKeyboard(view.context)
        view.requestFocus()
    }

    fun showKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_FORCED is passed to a toggle, so if the keyboard is already open this call hides
        // it; nothing happens when the service is missing.
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun hideKeyboard(view: View) {
        hideKeyboard(view.context, view.windowToken)
    }

    fun hideKeyboard(context: Context, windowToken: IBinder) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }

    fun getThemeColor(context: Context, @AttrRes attrResId: Int): Int {
        val ta = context.obtainStyledAttributes(null, intArrayOf(attrResId))
        try {
            // Magenta is returned when the attribute is absent or not a color; recycle in finally
            // frees the array even if getColor throws.
            return ta.getColor(0, Color.MAGENTA)
        } finally {
            ta.recycle()
        }
    }

    /**
     * Sets the view itself first, then walks depth-first into every descendant, so disabling a
     * group also disables each nested child.
     */
    fun setViewEnabledRecursive(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setViewEnabledRecursive(view.getChildAt(i), enabled)
            }
        }
    }

    fun loadImageAndDoStuff(
        imageUrl: String,
        view: ImageView,
        loadedImage: (Drawable) -> Unit
    ) {
        Glide.with(view.context)
            .load(Uri.parse(imageUrl))
            .into(object : DrawableImageViewTarget(view) {
                // Because super is not called, the drawable goes to loadedImage instead of onto
                // the view; null resources, such as a cleared load, are skipped.
                override fun setResource(resource: Drawable?) {
                    resource?.let(loadedImage)
                }
            })
    }

    /**
     * Reports false once the fragment is being removed, detached, not added, has no view, or its
     * activity is missing or finishing.
     */
    fun Fragment.isSafe() = !isRemoving && activity != null && activity?.isFinishing == false
            && !isDetached && isAdded && view != null

    fun ImageView.updateProperties(@DrawableRes resource: Int, @ColorRes color: Int, padding: Float) {
        // A resource or color id of 0 clears the image or tint. Padding is in dp, so 8f on a
        // density-2.0 screen gives 16 px on every side.
        if (resource == 0) setImageDrawable(null) else setImageResource(resource)
        imageTintList = if (color != 0) ColorStateList.valueOf(ContextCompat.getColor(context, color)) else null
        val convertedPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding,
            resources.displayMetrics
        ).toInt()
        setPadding(convertedPadding, convertedPadding, convertedPadding, convertedPadding)
    }

    fun underline(textView: TextView) = with(textView) {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun MaterialButtonToggleGroup.getSelectedText(): String? {
        // With no button checked the group reports View.NO_ID, which findViewById answers with
        // null, so the result is null.
        return this.findViewById<Button>(checkedButtonId)
            ?.text
            ?.toString()
    }

    fun View.isDarkModeActive(): Boolean {
        // Reads only the night bits of the resource configuration, so an undefined night mode
        // counts as light.
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    fun makeFullscreen(view: View, activity: Activity) = with(view) {
        val useDarkIcons = !this.isDarkModeActive()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.setDecorFitsSystemWindows(false)
            // The second argument is the mask, so both light-bar flags are set; in dark mode this
            // is skipped and any earlier appearance stays.
            if (useDarkIcons) activity.window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
            activity.window.navigationBarColor = Color.TRANSPARENT
        } else {
            // Below API 30 the view still fits system windows, and light icon flags are ORed into
            // its existing flags.
            fitsSystemWindows = true
            if (useDarkIcons) systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.window.statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (useDarkIcons) systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                activity.window.navigationBarColor = Color.TRANSPARENT
            }
        }
    }

    fun isKeyboardVisible(view: View) =
        ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

    fun loadProfileImage(imageView: ShapeableImageView, url: String?) = with(imageView) {
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.ic_avatar)
            .into(this)
    }

    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform dimension is missing, and the height is then
        // reported as 0.
        val resourceId = context.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    fun getNavigationBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier(
            "navigation_bar_height",
            "dimen",
            "android"
        )
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    fun increaseTouchArea(view: View) = with(view) {
        // Throws ClassCastException if the parent is not a View; posting waits for layout so
        // getHitRect returns real bounds.
        val parent = parent as View
        parent.post {
            val rect = Rect().apply { getHitRect(this) }
            val extra = this.resources.getDimensionPixelSize(R.dimen.gap_16)
            rect.top -= extra
            rect.left -= extra
            rect.right += extra
            rect.bottom += extra
            // Grows the rect by gap_16 on each side, so a 100×40 px hit rect with 16 px extra
            // becomes 132×72. This replaces any delegate the parent already had, so only one child
            // per parent is enlarged.
            parent.touchDelegate = TouchDelegate(rect, this)
        }
    }

    /**
     * Plain-call forms of the extensions above, for callers without ViewUtils in scope.
     */
    @JvmName("updatePropertiesOf")
    fun updateProperties(view: ImageView, @DrawableRes resource: Int, @ColorRes color: Int, padding: Float) =
        view.updateProperties(resource, color, padding)

    /**
     * Distinct JVM names are needed because each extension compiles to the same static signature
     * as its plain form.
     */
    @JvmName("getSelectedTextOf")
    fun getSelectedText(group: MaterialButtonToggleGroup) = group.getSelectedText()

    @JvmName("isDarkModeActiveOf")
    fun isDarkModeActive(view: View) = view.isDarkModeActive()
}
