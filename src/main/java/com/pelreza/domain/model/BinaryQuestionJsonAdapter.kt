/*
 * Converts a BinaryQuestion to and from a JSON object with the keys id, option1, option2 and
 * isOption1. The string fields go through one Moshi string adapter and the flag through a boolean
 * adapter. Reading stores each field in a nullable local and builds the object only after the
 * whole JSON object has been read, so the keys may come in any order. Writing always emits the
 * four keys in a fixed order.
 */
package com.pelreza.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BinaryQuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BinaryQuestion>() {

    /**
     * The key order here gives the indexes 0 to 3 that fromJson matches on, so reordering or
     * adding keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "option1", "option2",
            "isOption1")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isOption1")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("BinaryQuestion").append(')') }

    override fun fromJson(reader: JsonReader): BinaryQuestion {
        var id: String? = null
        var option1: String? = null
        var option2: String? = null
        var isOption1: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unknown key, as in {"extra":1}, and that key and its
            // value are then skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while an absent key only fails after the
                // object ends; a repeated key simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
						reader)
                1 -> option1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option1",
						"option1", reader)
                2 -> option2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option2",
						"option2", reader)
                3 -> isOption1 = booleanAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("isOption1", "isOption1", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the four keys never seen makes this throw missingProperty, so partial objects are
        // rejected.
        return BinaryQuestion(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                option1 = option1 ?: throw Util.missingProperty("option1", "option1", reader),
                option2 = option2 ?: throw Util.missingProperty("option2", "option2", reader),
                isOption1 = isOption1 ?: throw Util.missingProperty("isOption1", "isOption1", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BinaryQuestion?) {
        // Null is rejected here, so callers who need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("option1")
        stringAdapter.toJson(writer, value_.option1)
        writer.name("option2")
        stringAdapter.toJson(writer, value_.option2)
        writer.name("isOption1")
        booleanAdapter.toJson(writer, value_.isOption1)
        writer.endObject()
    }
}
