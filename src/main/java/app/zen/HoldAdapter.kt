/*
 * Converts a bank account hold to and from JSON, keeping the money fragment's fields beside
 * __typename in a single object. Reading needs the reader rewound between the two passes.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Builds Hold from one JSON object: __typename from the loop, then the ZenMoney fragment over
 * the same fields.
 */
object HoldAdapter : Adapter<ZenBankAccount.Hold> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenBankAccount.Hold {
    var __typename: String? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Moves back to the object's start so ZenMoneyAdapter sees every field, __typename included.
    reader.rewind()
    val zenMoney = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)
    // missingField throws, so past this line __typename is smart-cast to non-null for the
    // constructor.
    if (__typename == null) missingField(reader, "__typename")
    return ZenBankAccount.Hold(
        __typename = __typename,
        zenMoney = zenMoney
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenBankAccount.Hold) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
  }
}
