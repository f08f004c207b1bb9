/*
 * Reads and writes ZenServiceProduct.PlanContent, a pair of required strings under the keys
 * service and name. fromJson collects both in one pass and builds the object only once both are
 * present. toJson emits the two pairs into an object that the caller has already opened.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object PlanContentAdapter : Adapter<ZenServiceProduct.PlanContent> {
    private val FIELD_NAMES = listOf("service", "name")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenServiceProduct.PlanContent {
        var service: String? = null
        var name: String? = null
        
        loop@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> service = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        
        when {
            service == null -> missingField(reader, "service")
            name == null -> missingField(reader, "name")
            else -> return ZenServiceProduct.PlanContent(service, name)
        }
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenServiceProduct.PlanContent) {
        writer.name("service")
        StringAdapter.toJson(writer, customScalarAdapters, value.service)
        
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
