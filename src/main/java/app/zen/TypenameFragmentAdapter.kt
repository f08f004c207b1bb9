/*
 * Builds the balance of a bank account from one JSON object. The loop picks out __typename, then
 * after rewind ZenMoneyAdapter reads the same object again for the money fragment. toJson writes
 * both into one object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object TypenameFragmentAdapter : Adapter<ZenBankAccount.Balance> {
  /**
   * Only __typename is matched here; after the rewind, ZenMoneyAdapter sees the whole object
   * again.
   */
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenBankAccount.Balance {
    var __typename: String? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val zenMoney = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)
    // Checked only after the money fragment is parsed. missingField throws, so a Balance never
    // holds a null typename.
    if (__typename == null) missingField(reader, "__typename")
    return ZenBankAccount.Balance(
        __typename = __typename,
        zenMoney = zenMoney
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenBankAccount.Balance,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
  }
}
