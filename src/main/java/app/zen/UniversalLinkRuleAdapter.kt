/*
 * Maps a universal-link resolver rule between JSON and ZenUniversalLinkResolverRule. type is
 * decoded by DeepLinkDestinationTypeAdapter and pattern is a plain string, and both are required.
 */
package app.zen

import app.adapters.DeepLinkDestinationTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.ixbevia.apollo.type.DeepLinkDestinationType
import com.apollographql.apollo.api.CustomScalarAdapters

object UniversalLinkRuleAdapter : Adapter<ZenUniversalLinkResolverRule> {
    private val RESPONSE_NAMES = listOf("type", "pattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ZenUniversalLinkResolverRule {
        var type: DeepLinkDestinationType? = null
        var pattern: String? = null
        // Loops until selectName reports no further listed name. A key repeated in the input keeps
        // its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = DeepLinkDestinationTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> pattern = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either missing field aborts through missingField, which does not return. An object
        // holding only a pattern therefore fails on type before pattern is checked.
        if (type == null) {
            missingField(reader, "type")
        }
        if (pattern == null) {
            missingField(reader, "pattern")
        }
        return ZenUniversalLinkResolverRule(type, pattern)
    }

    /**
     * Writes type before pattern, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
    ZenUniversalLinkResolverRule) {
        writer.name("type")
        DeepLinkDestinationTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("pattern")
        StringAdapter.toJson(writer, customScalarAdapters, value.pattern)
    }
}
