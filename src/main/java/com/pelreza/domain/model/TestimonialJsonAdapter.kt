/*
 * Converts Testimonial to and from JSON field by field, handing each value to an adapter obtained
 * from the supplied Moshi instance. fromJson collects fields in any order into nullable locals and
 * builds the object only after the closing brace, so all seven keys are required and none may be
 * JSON null. toJson always writes all seven keys in declaration order.
 */
package com.pelreza.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TestimonialJsonAdapter(moshi: Moshi) : JsonAdapter<Testimonial>() {
  /**
   * The position of each key here is the index selectName returns in fromJson, so reordering this
   * list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("questions", "wingman",
      "relationId", "relationType", "likedBy", "knownTime", "wingmanSays")

  private val listOfBinaryQuestionAdapter: JsonAdapter<List<BinaryQuestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BinaryQuestion::class.java),
      emptySet(), "questions")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
      "wingman")

  /**
   * This one String adapter serves relationId, relationType and wingmanSays.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "relationId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "likedBy")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "knownTime")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Testimonial").append(')') }

  override fun fromJson(reader: JsonReader): Testimonial {
    // Null in these locals means the key has not been seen yet, which is why knownTime is a boxed
    // Int?.
    var questions: List<BinaryQuestion>? = null
    var wingman: User? = null
    var relationId: String? = null
    var relationType: String? = null
    var likedBy: List<String>? = null
    var knownTime: Int? = null
    var wingmanSays: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice simply overwrites the earlier value, because each branch assigns
      // without checking.
      when (reader.selectName(options)) {
      // An explicit JSON null for any known key fails at once, before the rest of the object is
      // read.
      0 -> questions = listOfBinaryQuestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questions", "questions", reader)
      1 -> wingman = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wingman", "wingman", reader)
      2 -> relationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationId", "relationId", reader)
      3 -> relationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationType", "relationType", reader)
      4 -> likedBy = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likedBy", "likedBy", reader)
      5 -> knownTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("knownTime", "knownTime", reader)
      6 -> wingmanSays = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wingmanSays", "wingmanSays", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // Both the name and the value must be consumed so the reader stays positioned at the next
        // key.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Absent keys are reported here, after endObject. For example, an object lacking only
    // knownTime fails on that field even though the other six were read.
    return Testimonial(
        questions = questions ?: throw Util.missingProperty("questions", "questions", reader),
        wingman = wingman ?: throw Util.missingProperty("wingman", "wingman", reader),
        relationId = relationId ?: throw Util.missingProperty("relationId", "relationId", reader),
        relationType = relationType ?: throw Util.missingProperty("relationType", "relationType",
            reader),
        likedBy = likedBy ?: throw Util.missingProperty("likedBy", "likedBy", reader),
        knownTime = knownTime ?: throw Util.missingProperty("knownTime", "knownTime", reader),
        wingmanSays = wingmanSays ?: throw Util.missingProperty("wingmanSays", "wingmanSays",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Testimonial?) {
    // Null input is rejected rather than written as JSON null, so callers that need null must wrap
    // this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questions")
    listOfBinaryQuestionAdapter.toJson(writer, value_.questions)
    writer.name("wingman")
    userAdapter.toJson(writer, value_.wingman)
    writer.name("relationId")
    stringAdapter.toJson(writer, value_.relationId)
    writer.name("relationType")
    stringAdapter.toJson(writer, value_.relationType)
    writer.name("likedBy")
    listOfStringAdapter.toJson(writer, value_.likedBy)
    writer.name("knownTime")
    intAdapter.toJson(writer, value_.knownTime)
    writer.name("wingmanSays")
    stringAdapter.toJson(writer, value_.wingmanSays)
    writer.endObject()
  }
}
