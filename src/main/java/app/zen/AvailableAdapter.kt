/*
 * Reads and writes the available-funds object of a bank account. __typename is read by name, then
 * the reader rewinds so ZenMoneyAdapter parses the money fields from the same object into
 * ZenBankAccount.Available.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object AvailableAdapter : Adapter<ZenBankAccount.Available> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenBankAccount.Available {
        var typename: String? = null
        loop@ while (true) {
            // Any result other than 0 ends the loop, so typename stays null when the key is
            // absent.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the money fragment is read from the same object.
        reader.rewind()
        val zenMoney = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return ZenBankAccount.Available(
            __typename = typename,
            zenMoney = zenMoney
        )
    }

    /**
     * Opens no object of its own: the caller must have begun it, and ZenMoneyAdapter appends its
     * fields after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenBankAccount.Available) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
    }
}
