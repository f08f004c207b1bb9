/*
 * Lets kotlinx.serialization read and write OffsetDateTime as one ISO-8601 string that keeps its
 * zone offset.
 */
package app.serialization2

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes / Deserializes [OffsetDateTime] using ISO datetime format.
 */
object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    /**
     * The STRING kind makes formats encode the value as a plain string, not a structure.
     */
    override val descriptor = PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)
    private val isoFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    /**
     * Text without an offset, or text that is not ISO, makes parse throw.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(
        decoder.decodeString(),
        isoFormatter,
    )

    /**
     * The value is formatted with its own offset, so a round trip preserves the offset instead of
     * normalizing it.
     */
    override fun serialize(
        encoder: Encoder,
        value: OffsetDateTime,
    ) = encoder.encodeString(value.format(isoFormatter))
}
