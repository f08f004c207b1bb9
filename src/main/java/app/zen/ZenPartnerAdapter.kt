/*
 * Turns JSON into ZenPartner and back, using four required strings plus a type value handled by
 * PartnerTypeAdapter. fromJson reads keys in whatever order they arrive and keeps the last value
 * when a key repeats. It stops at the first selectName result outside FIELD_NAMES, then requires
 * every field. toJson writes the fields back in the fixed order of FIELD_NAMES.
 */
package app.zen

import app.adapters.PartnerTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.ixbevia.apollo.type.PartnerType
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenPartnerAdapter : Adapter<ZenPartner> {
    /**
     * Keys are matched exactly as written, so imageURL with this casing is the only spelling
     * picked up.
     */
    private val FIELD_NAMES = listOf("description", "imageAlt", "imageURL", "title", "type")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenPartner {
        var description: String? = null
        var imageAlt: String? = null
        var imageURL: String? = null
        var title: String? = null
        var type: PartnerType? = null
        
        loop@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> imageAlt = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> imageURL = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // The type value goes through PartnerTypeAdapter rather than StringAdapter, so its
                // conversion lives there.
                4 -> type = PartnerTypeAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        
        when {
            description == null -> missingField(reader, "description")
            imageAlt == null -> missingField(reader, "imageAlt")
            imageURL == null -> missingField(reader, "imageURL")
            title == null -> missingField(reader, "title")
            type == null -> missingField(reader, "type")
            else -> return ZenPartner(description, imageAlt, imageURL, title, type)
        }
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenPartner) {
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        
        writer.name("imageAlt")
        StringAdapter.toJson(writer, customScalarAdapters, value.imageAlt)
        
        writer.name("imageURL")
        StringAdapter.toJson(writer, customScalarAdapters, value.imageURL)
        
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        
        writer.name("type")
        PartnerTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
