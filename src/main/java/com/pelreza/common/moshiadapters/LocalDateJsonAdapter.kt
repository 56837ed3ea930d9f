/*
 * Moshi adapter converting LocalDate to and from ISO yyyy-MM-dd strings, with JSON null mapped to
 * null both ways.
 */
package com.pelreza.common.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import java.time.LocalDate

class LocalDateJsonAdapter : JsonAdapter<LocalDate?>() {

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDate? {
        // nextNull consumes the null token so the reader moves past it.
        return if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        } else {
            // Non-ISO text makes parse throw DateTimeParseException.
            val jsonString = reader.nextString()
            LocalDate.parse(jsonString)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, date: LocalDate?) {
        when {
            date == null -> writer.nullValue()
            else -> writer.value(date.toString())
        }
    }
}
