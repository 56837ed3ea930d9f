/*
 * Converts UserStates to and from a JSON object with six required boolean keys, using Moshi.
 * fromJson reads the keys in any order into nullable locals and builds UserStates only after the
 * object closes. toJson writes all six keys in a fixed order. Both directions go through one
 * shared boolean adapter.
 */
package com.pelreza.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserStatesJsonAdapter(moshi: Moshi) : JsonAdapter<UserStates>() {
  /**
   * The key order here must match the when branches in fromJson. selectName returns 0 for
   * "isSingle" through 5 for "isPendingWingman", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isSingle", "isSingleAlone",
      "isPendingSingle", "isWingman", "isWingmanAlone", "isPendingWingman")

  /**
   * One adapter serves all six fields, since each one is a non-null Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSingle")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserStates").append(")")
  }

  /**
   * Each local stays null until its key is read. A JSON null value throws unexpectedNull at once,
   * while a key that never appears throws missingProperty after endObject. If a key repeats, the
   * last value wins. For example, {"isSingle":true,"extra":1} skips "extra" and then fails on the
   * missing "isSingleAlone".
   */
  public override fun fromJson(reader: JsonReader): UserStates {
    var isSingle: Boolean? = null
    var isSingleAlone: Boolean? = null
    var isPendingSingle: Boolean? = null
    var isWingman: Boolean? = null
    var isWingmanAlone: Boolean? = null
    var isPendingWingman: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isSingle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSingle",
            "isSingle", reader)
        1 -> isSingleAlone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSingleAlone",
            "isSingleAlone", reader)
        2 -> isPendingSingle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPendingSingle",
            "isPendingSingle", reader)
        3 -> isWingman = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWingman",
            "isWingman", reader)
        4 -> isWingmanAlone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWingmanAlone",
            "isWingmanAlone", reader)
        5 -> isPendingWingman = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPendingWingman",
            "isPendingWingman", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader is positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until the whole object is consumed, so keys may arrive in any order.
    return UserStates(
        isSingle = isSingle ?: throw Util.missingProperty("isSingle", "isSingle", reader),
        isSingleAlone = isSingleAlone ?: throw Util.missingProperty("isSingleAlone",
            "isSingleAlone", reader),
        isPendingSingle = isPendingSingle ?: throw Util.missingProperty("isPendingSingle",
            "isPendingSingle", reader),
        isWingman = isWingman ?: throw Util.missingProperty("isWingman", "isWingman", reader),
        isWingmanAlone = isWingmanAlone ?: throw Util.missingProperty("isWingmanAlone",
            "isWingmanAlone", reader),
        isPendingWingman = isPendingWingman ?: throw Util.missingProperty("isPendingWingman",
            "isPendingWingman", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserStates?) {
    // A null value is rejected here, because writing a JSON null is left to a nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSingle")
    booleanAdapter.toJson(writer, value_.isSingle)
    writer.name("isSingleAlone")
    booleanAdapter.toJson(writer, value_.isSingleAlone)
    writer.name("isPendingSingle")
    booleanAdapter.toJson(writer, value_.isPendingSingle)
    writer.name("isWingman")
    booleanAdapter.toJson(writer, value_.isWingman)
    writer.name("isWingmanAlone")
    booleanAdapter.toJson(writer, value_.isWingmanAlone)
    writer.name("isPendingWingman")
    booleanAdapter.toJson(writer, value_.isPendingWingman)
    writer.endObject()
  }
}
