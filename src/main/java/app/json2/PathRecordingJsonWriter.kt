/*
 * Wraps another JsonWriter and forwards every call to it unchanged, except StatusChangedEvent
 * values. Each of those is stored in an insertion-ordered map, keyed by the path the wrapped
 * writer reports at that moment, and a JSON null is written in its place. A second value at the
 * same path overwrites the first but keeps its original position in the map.
 */
package app.json2

import app.graphql.StatusChangedEvent
import app.json.JsonValue
import app.json.JsonWriter

class PathRecordingJsonWriter(private val wrappedWriter: JsonWriter) : JsonWriter {
    private val pathValuesMap = linkedMapOf<String, StatusChangedEvent>()

    /**
     * Returns the live map typed as read-only, so values recorded later still show up through this
     * property.
     */
    val pathValues: Map<String, StatusChangedEvent>
        get() = pathValuesMap

    override fun beginObject(): PathRecordingJsonWriter = apply { wrappedWriter.beginObject() }

    override fun endObject(): PathRecordingJsonWriter = apply { wrappedWriter.endObject() }

    override fun name(name: String): PathRecordingJsonWriter = apply { wrappedWriter.name(name) }

    override fun value(value: String): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    // Remembers the value under the current path and writes a null in its place.
    override fun value(value: StatusChangedEvent): PathRecordingJsonWriter = apply {
        pathValuesMap[wrappedWriter.getPath()] = value
        wrappedWriter.nullValue()
    }

    override fun value(value: Boolean): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    override fun value(value: Int): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    override fun value(value: Long): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    override fun value(value: Double): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    override fun endArray(): PathRecordingJsonWriter = apply { wrappedWriter.endArray() }

    override fun beginArray(): PathRecordingJsonWriter = apply { wrappedWriter.beginArray() }

    override fun value(value: JsonValue): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    /**
     * apply returns this wrapper, so chained calls keep going through the recording writer.
     */
    override fun nullValue() = apply { wrappedWriter.nullValue() }

    override fun close() {
        wrappedWriter.close()
    }

    /**
     * Delegated, so callers see the same path that is used as the map key.
     */
    override fun getPath(): String = wrappedWriter.getPath()
}
