/*
 * Handles the ZenEntitlementFormation fragment as two required booleans, isComplete and isActive.
 * EntitlementAdapter calls it after rewinding an entitlement object whose typename matches
 * EntitlementFormation.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

internal object StatusAdapter2 : Adapter<ZenEntitlementFormation>  {
  private val RESPONSE_NAMES = listOf("isComplete", "isActive")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenEntitlementFormation {
    var isComplete: Boolean? = null
    var isActive: Boolean? = null

    // Other fields of the surrounding entitlement, such as __typename and name, do not match
    // RESPONSE_NAMES and are not stored here.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> isComplete = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> isActive =  BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A read value of false passes this check; only a field that was never read stays null.
    if(isComplete == null) missingField(reader, "isComplete")
    if(isActive == null) missingField(reader, "isActive")

    return ZenEntitlementFormation(
      isComplete,
      isActive
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenEntitlementFormation) {
    writer.name("isComplete")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isComplete)
    writer.name("isActive")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
  }
}
