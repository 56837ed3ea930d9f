/*
 * Lets kotlinx.serialization carry an android.net.Uri as one string: serialize writes the toString
 * form and deserialize rebuilds it with Uri.parse, so any Uri field can be encoded.
 */
package com.pelreza.domain.model.serializers

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UriSerializer : KSerializer<Uri> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("uri", PrimitiveKind.STRING)

    /**
     * The whole decoded string goes to Uri.parse, so the result holds exactly the text that
     * serialize wrote.
     */
    override fun deserialize(decoder: Decoder): Uri =
        Uri.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Uri) {
        encoder.encodeString(value.toString())
    }

}
