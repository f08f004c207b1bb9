/*
 * Decodes and encodes ZenEntitlement, an object with __typename and name plus the fields of up to
 * two type-conditioned fragments. fromJson first scans the plain fields. It then uses the typename
 * to decide which fragment adapters re-read the same object after a rewind. toJson writes the
 * plain fields, followed by whichever fragment values are present.
 */
package app.zen

import app.adapters.EntitlementNameAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import com.ixbevia.apollo.type.EntitlementName
import com.apollographql.apollo.api.CustomScalarAdapters

internal object EntitlementAdapter : Adapter<ZenEntitlement> {
  private val RESPONSE_NAMES = listOf("__typename", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenEntitlement {
    var typename: String? = null
    var name: EntitlementName? = null
    var formation: ZenEntitlementFormation? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name =  EntitlementNameAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename is checked before any fragment test because evaluate needs it. If it is missing,
    // this throws IllegalStateException rather than the missingField error used for name.
    if(typename == null) throw IllegalStateException("__typename was not found")
    // Fragment fields are read only when the object's type matches the fragment
    val expenseTracking = if( possibleTypes("EntitlementExpenseTracking").evaluate(
        customScalarAdapters.falseVariables,
        typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
      )
    ) {
      // The field loop has already consumed this object, so rewind moves back to its start and
      // IsLinkedAdapter sees every field.
      reader.rewind()
      IsLinkedAdapter.fromJson(reader, customScalarAdapters)
    } else null

    // This test is independent of the first one. For example, typename EntitlementFormation yields
    // formation from StatusAdapter2 and a null expenseTracking, and a typename matching neither
    // leaves both null.
    if(possibleTypes("EntitlementFormation").evaluate(
      customScalarAdapters.falseVariables,
      typename,
      customScalarAdapters.deferredFragmentIdentifiers,
      null
    )
    ) {
      reader.rewind()
      formation = StatusAdapter2.fromJson(reader, customScalarAdapters)
    }

    if(name == null) missingField(reader, "name")

    return ZenEntitlement(
      __typename = typename,
      name = name,
      zenEntitlementExpenseTracking = expenseTracking,
      zenEntitlementFormation = formation
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenEntitlement) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("name")
    EntitlementNameAdapter.toJson(writer, customScalarAdapters, value.name)

    // Fragment adapters write into the same JSON object under no field name of their own, so a
    // null fragment adds nothing.
    if(value.zenEntitlementExpenseTracking != null) IsLinkedAdapter.toJson(writer, customScalarAdapters, value.zenEntitlementExpenseTracking)
    if(value.zenEntitlementFormation != null) StatusAdapter2.toJson(writer, customScalarAdapters, value.zenEntitlementFormation)
  }
}
