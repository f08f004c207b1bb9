/*
 * Converts the ZenBankAccount fragment between JSON and its model. fromJson collects the eleven
 * fields into nullable locals as they come, in any order, then builds the model and throws through
 * missingField for any field that never arrived. toJson writes the same eleven fields in list
 * order. Nested objects go through their own adapters wrapped by obj, and createdAt goes through
 * the custom scalar adapter registered for the DateTime schema. Both directions work inside an
 * object the caller has already opened.
 */
package app.zen

import app.adapters.BankAccountStatusAdapter
import app.adapters.DepositProductAdapter
import app.graphql.schema.DateTimeSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.ixbevia.apollo.type.BankAccountStatus
import com.ixbevia.apollo.type.DepositProduct
import java.time.OffsetDateTime

/**
 * Reads and writes the ZenBankAccount fragment; every field is required.
 */
object EntityRefFragmentAdapter : Adapter<ZenBankAccount> {
  /**
   * Positions in this list are the indexes the when below matches, from 0 for accountNumber to 10
   * for status.
   */
  private val RESPONSE_NAMES = listOf("accountNumber", "available", "balance", "createdAt", "depositProduct", "hold",
      "bank", "id", "name", "routingNumber", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenBankAccount {
    var accountNumber: String? = null
    var available: ZenBankAccount.Available? = null
    var balance: ZenBankAccount.Balance? = null
    var createdAt: OffsetDateTime? = null
    var depositProduct: DepositProduct? = null
    var hold: ZenBankAccount.Hold? = null
    var bank: ZenBankAccount.Bank? = null
    var id: String? = null
    var name: String? = null
    var routingNumber: String? = null
    var status: BankAccountStatus? = null
    // selectName skips unknown names, and its -1 at the object's end leaves the loop. A repeated
    // name overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> accountNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object before reading it; bank, below, uses the unbuffered
        // obj().
        1 -> available = AvailableAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> balance = TypenameFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // The adapter is looked up in customScalarAdapters by the DateTime schema type, so
        // whatever adapter the client registered for that type decides the parsing.
        3 -> createdAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).fromJson(reader, customScalarAdapters)
        // depositProduct and status are read by their own adapters, with no obj wrapper.
        4 -> depositProduct = DepositProductAdapter.fromJson(reader, customScalarAdapters)
        5 -> hold = HoldAdapter.obj(true).fromJson(reader, customScalarAdapters)
        6 -> bank = NameAdapter.obj().fromJson(reader, customScalarAdapters)
        7 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        9 -> routingNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        10 -> status = BankAccountStatusAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first null local, taken in argument order, throws through missingField with that field's
    // name.
    return ZenBankAccount(
      accountNumber = accountNumber ?: missingField(reader, "accountNumber"),
      available = available ?: missingField(reader, "available"),
      balance = balance ?: missingField(reader, "balance"),
      createdAt = createdAt ?: missingField(reader, "createdAt"),
      depositProduct = depositProduct ?: missingField(reader, "depositProduct"),
      hold = hold ?: missingField(reader, "hold"),
      bank = bank ?: missingField(reader, "bank"),
      id = id ?: missingField(reader, "id"),
      name = name ?: missingField(reader, "name"),
      routingNumber = routingNumber ?: missingField(reader, "routingNumber"),
      status = status ?: missingField(reader, "status"),
    )
  }

  /**
   * Writes each name before its value, in RESPONSE_NAMES order, using the same adapters that
   * fromJson reads with.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenBankAccount) {
    writer.name("accountNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
    writer.name("available")
    AvailableAdapter.obj(true).toJson(writer, customScalarAdapters, value.available)
    writer.name("balance")
    TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.balance)
    writer.name("createdAt")
    // createdAt is written by the same registered adapter that fromJson uses to read it.
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("depositProduct")
    DepositProductAdapter.toJson(writer, customScalarAdapters, value.depositProduct)
    writer.name("hold")
    HoldAdapter.obj(true).toJson(writer, customScalarAdapters, value.hold)
    writer.name("bank")
    NameAdapter.obj().toJson(writer, customScalarAdapters, value.bank)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("routingNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.routingNumber)
    writer.name("status")
    BankAccountStatusAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
