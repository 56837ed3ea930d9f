/*
 * Reads and writes LatLng as a JSON object with lat and lng keys, and toJson always writes both
 * fields. fromJson records which keys arrived in a bit mask. If a key is missing, it calls the
 * Kotlin synthetic defaults constructor by reflection so the missing field takes its default
 * value.
 */
package com.pelreza.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LatLngJsonAdapter(moshi: Moshi) : JsonAdapter<LatLng>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "lat")
  @Volatile
  private var constructorRef: Constructor<LatLng>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("LatLng").append(')')
  }

  override fun fromJson(reader: JsonReader): LatLng {
      // The mask starts with every bit set. Bit 0 stands for lat and bit 1 for lng, and a set bit
      // means that parameter still needs its default.
      var mask = -1
      var lat: Double? = 0.0
      var lng: Double? = 0.0

      reader.beginObject()
      while (reader.hasNext()) {
          // Names that are not in the options list return -1 and are skipped. A JSON null for
          // either key throws instead of falling back to the default.
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  // lat
                  lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                  mask = mask and 0xfffffffe.toInt()
              }
              1 -> {
                  // lng
                  lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                  mask = mask and 0xfffffffd.toInt()
              }
          }
      }
      reader.endObject()
      // The mask equals 0xfffffffc only when both bits are cleared. For example, JSON with only
      // lat leaves the mask at 0xfffffffe, so the else branch passes that mask and lng defaults to
      // 0.0.
      if (mask == 0xfffffffc.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return LatLng(
              lat = lat!!,
              lng = lng!!
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<LatLng> = this.constructorRef ?:
              LatLng::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // The constructor is looked up once and cached in the volatile field, and the trailing
          // null fills the default-constructor marker slot.
          return localConstructor.newInstance(
              lat,
              lng,
              mask,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: LatLng?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("lat")
      doubleAdapter.toJson(writer, value_.lat)
      writer.name("lng")
      doubleAdapter.toJson(writer, value_.lng)
      writer.endObject()
  }
}
