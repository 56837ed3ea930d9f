/*
 * Converts java.time.LocalDate to and from a plain string for kotlinx.serialization, so a date is
 * stored as a primitive STRING rather than a nested object; serialize and deserialize are inverses
 * through the ISO-8601 text form.
 */
package com.pelreza.domain.model.serializers

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalDate {
        // LocalDate.parse expects ISO text such as 2020-05-20 and throws DateTimeParseException on
        // other shapes, such as 20/05/2020.
        return LocalDate.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }

}
