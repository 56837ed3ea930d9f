/*
 * Converts UserSettings to and from a JSON object with Moshi, reading each known key through a
 * boxed Int or Boolean adapter. Every key is written in one fixed order. Unknown keys are skipped
 * and missing keys leave their field null, so a partial object decodes into a partial UserSettings
 * that plus can merge.
 */
package com.pelreza.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<UserSettings>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson rely on them, so
   * reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "distance",
          "minAge",
          "maxAge",
          "includeInFeed",
          "pushNotifications",
          "moreResults"
      )

  /**
   * The boxed Java class is requested so JSON null maps to a Kotlin null; this adapter is shared
   * by all three Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "distance")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "includeInFeed")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("UserSettings").append(')')
  }

  override fun fromJson(reader: JsonReader): UserSettings {
    var distance: Int? = null
    var minAge: Int? = null
    var maxAge: Int? = null
    var includeInFeed: Boolean? = null
    var pushNotifications: Boolean? = null
    var moreResults: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options, and skipping both the name and its value
      // keeps the reader on the next key.
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one.
        0 -> distance = nullableIntAdapter.fromJson(reader)
        1 -> minAge = nullableIntAdapter.fromJson(reader)
        2 -> maxAge = nullableIntAdapter.fromJson(reader)
        3 -> includeInFeed = nullableBooleanAdapter.fromJson(reader)
        4 -> pushNotifications = nullableBooleanAdapter.fromJson(reader)
        5 -> moreResults = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserSettings(distance = distance, minAge = minAge, maxAge = maxAge, includeInFeed = includeInFeed, pushNotifications = pushNotifications,
           moreResults = moreResults)
  }

  override fun toJson(writer: JsonWriter, value_: UserSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written even when a value is null, and whether null entries appear depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("distance")
    nullableIntAdapter.toJson(writer, value_.distance)
    writer.name("minAge")
    nullableIntAdapter.toJson(writer, value_.minAge)
    writer.name("maxAge")
    nullableIntAdapter.toJson(writer, value_.maxAge)
    writer.name("includeInFeed")
    nullableBooleanAdapter.toJson(writer, value_.includeInFeed)
    writer.name("pushNotifications")
    nullableBooleanAdapter.toJson(writer, value_.pushNotifications)
    writer.name("moreResults")
    nullableBooleanAdapter.toJson(writer, value_.moreResults)
    writer.endObject()
  }
}
