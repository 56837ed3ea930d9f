/*
 * Converts Interest to and from JSON strings for Moshi through toInterest and toKnownString. JSON
 * null reads as null.
 */
package com.pelreza.data.modeladapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.toInterest

class InterestAdapter : JsonAdapter<Interest?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Interest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        return reader.nextString().toInterest()
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Interest?) {
        // UNKNOWN is written as null rather than as a string, so it never appears as a value in
        // the output JSON.
        if (value == null || value == Interest.UNKNOWN) writer.nullValue()
        else writer.value(value.toKnownString())
    }
}
