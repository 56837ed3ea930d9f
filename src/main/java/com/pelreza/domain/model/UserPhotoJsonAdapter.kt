/*
 * Converts UserPhoto to and from JSON objects with Moshi. fromJson reads keys in any order into
 * nullable locals, matching names against a fixed option list. It builds the UserPhoto only after
 * the whole object is consumed, so a required field that never appeared can be reported. toJson
 * writes the six fields in a fixed order. Both directions share three delegate adapters created
 * once from the Moshi instance given to the constructor.
 */
package com.pelreza.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [UserPhoto]; every field except `video` is required.
 */
class UserPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<UserPhoto>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches 0..5 must
     * keep this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "photo",
        "video",
        "blurHash",
        "index",
        "uploader"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(), "video"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(), "index"
    )

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("UserPhoto").append(')')
        }
    }

    /**
     * Each field goes into a nullable local as it appears, and a duplicate key simply overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): UserPhoto {
        var id: String? = null
        var photo: String? = null
        var video: String? = null
        var blurHash: String? = null
        var index: Int? = null
        var uploader: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, e.g. an extra "caption" key.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field throws at once, before the rest
                    // of the object is read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    photo = stringAdapter.fromJson(reader)
                    if (photo == null) {
                        throw Util.unexpectedNull("photo", "photo", reader)
                    }
                }

                2 -> {
                    // video alone accepts null, and it also stays null when the key is absent.
                    video = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    blurHash = stringAdapter.fromJson(reader)
                    if (blurHash == null) {
                        throw Util.unexpectedNull(
                            "blurHash", "blurHash", reader
                        )
                    }
                }

                4 -> {
                    index = intAdapter.fromJson(reader)
                    if (index == null) {
                        throw Util.unexpectedNull("index", "index", reader)
                    }
                }

                5 -> {
                    uploader = stringAdapter.fromJson(reader)
                    if (uploader == null) {
                        throw Util.unexpectedNull("uploader", "uploader", reader)
                    }
                }

                -1 -> {
                    // Unknown keys are discarded together with their values rather than failing,
                    // so extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields that were never seen throw missingProperty in argument order. For
        // example, an object holding only id and photo fails on blurHash first.
        return UserPhoto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            photo = photo ?: throw Util.missingProperty("photo", "photo", reader),
            video = video,
            blurHash = blurHash ?: throw Util.missingProperty(
                "blurHash", "blurHash", reader
            ),
            index = index ?: throw Util.missingProperty(
                "index",
                "index",
                reader
            ),
            uploader = uploader ?: throw Util.missingProperty(
                "uploader", "uploader", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserPhoto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the same order as the options list, though the reader does not
        // depend on that order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("photo")
        stringAdapter.toJson(writer, value_.photo)

        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)

        writer.name("blurHash")
        stringAdapter.toJson(writer, value_.blurHash)

        writer.name("index")
        intAdapter.toJson(writer, value_.index)

        writer.name("uploader")
        stringAdapter.toJson(writer, value_.uploader)

        writer.endObject()
    }
}
