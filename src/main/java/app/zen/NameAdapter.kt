/*
 * Reads and writes the bank object nested in ZenBankAccount, which carries only its name string.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * ZenBankAccount.Bank has one required field, name.
 */
object NameAdapter : Adapter<ZenBankAccount.Bank> {
  /**
   * selectName yields 0 for name, and any other result ends the read loop in fromJson.
   */
  private val FIELD_NAMES = listOf("name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenBankAccount.Bank {
    var name: String? = null
    // A repeated name key overwrites the earlier value.
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws through missingField when name is absent, since ZenBankAccount.Bank cannot hold null.
    if (name == null) missingField(reader, "name")
    return ZenBankAccount.Bank(
        name = name
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenBankAccount.Bank,
  ) {
    // toJson emits no beginObject or endObject, so a caller has to wrap its output in an object.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
