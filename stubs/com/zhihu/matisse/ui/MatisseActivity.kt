/*
 * Stand-in for Matisse's picker screen (not served here): a plain list, built in code, of the
 * device's images and videos (MediaStore) of the chosen MimeTypes, newest first, with thumbnails
 * from the ImageEngine. A tapped item that an added Filter refuses shows the Filter's message;
 * once maxSelectable items are picked, they are returned as Matisse.obtainResult and
 * obtainPathResult read them.
 */
package com.zhihu.matisse.ui

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.Toast
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.entity.SelectionSpec

class MatisseActivity : Activity() {

    private val spec = SelectionSpec.current
    private val picked = linkedSetOf<Item>()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (spec.themeId != 0) setTheme(spec.themeId)
        super.onCreate(savedInstanceState)
        val items = queryItems()
        val rowHeight = resources.displayMetrics.widthPixels / 2
        setContentView(ListView(this).apply {
            adapter = object : ArrayAdapter<Item>(this@MatisseActivity, 0, items) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                    (convertView as? ImageView ?: ImageView(context).apply {
                        layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
                    }).also { spec.imageEngine.loadThumbnail(context, (rowHeight * spec.thumbnailScale).toInt(), null, it, items[position].uri) }
            }
            setOnItemClickListener { _, _, position, _ -> pick(items[position]) }
        })
    }

    private fun pick(item: Item) {
        // A filter is asked only when one of its types names the item's MIME type exactly, while
        // Matisse's MimeType.checkType also matches by file extension.
        val cause = spec.filters.filter { filter -> filter.constraintTypes().any { it.mimeTypeName == item.mimeType } }
            .firstNotNullOfOrNull { it.filter(this, item) }
        if (cause != null) return Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show()
        picked += item
        // The picker closes as soon as maxSelectable items are picked, with no apply step as in
        // Matisse, and a second tap never unpicks an item.
        if (picked.size < spec.maxSelectable) return
        setResult(RESULT_OK, Intent()
            .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, ArrayList(picked.map { it.uri }))
            .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, ArrayList(picked.map { it.path })))
        finish()
    }

    private fun queryItems(): List<Item> {
        val types = spec.mimeTypes.map { it.mimeTypeName }
        return contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DURATION),
            "${MediaStore.MediaColumns.MIME_TYPE} IN (${types.joinToString { "?" }})",
            types.toTypedArray(),
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            generateSequence { cursor.takeIf { it.moveToNext() } }.map {
                val mimeType = it.getString(2)
                val collection = if (mimeType.startsWith("video/")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                Item(ContentUris.withAppendedId(collection, it.getLong(0)), it.getString(1), mimeType, it.getLong(3))
            }.toList()
        }.orEmpty()
    }
}
