/*
 * Turns the JSON data object of AccountInfoQuery into its Data value and back, with two required
 * object fields. fromJson takes the fields in whatever order they arrive and then fails through
 * missingField if either is absent. toJson writes them in a fixed order, account then user, each
 * through a nested adapter wrapped by obj(true).
 */
package app.graphql.adapters

import app.graphql.operations.AccountInfoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object AccountUserAdapter : Adapter<AccountInfoQuery.Data> {
  private val RESPONSE_NAMES = listOf("account", "user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountInfoQuery.Data {
    var account: AccountInfoQuery.Account? = null
    var user: AccountInfoQuery.User? = null

    while (true) {
      // selectName gives 0 for "account" and 1 for "user", and any other result ends the loop. So
      // {"user":{...},"account":{...}} fills both values in two passes of the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> account = ExpenseCardAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> user = UserNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so past these two checks both values are non-null, as the Data
    // constructor needs.
    if (account == null) missingField(reader, "account")
    if (user == null) missingField(reader, "user")

    return AccountInfoQuery.Data(
      account = account,
      user = user
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccountInfoQuery.Data
  ) {
    writer.name("account")
    ExpenseCardAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)

    writer.name("user")
    UserNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.user)
  }
}
