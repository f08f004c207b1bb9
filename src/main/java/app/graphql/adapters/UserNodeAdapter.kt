/*
 * Maps the user object of AccountInfoQuery to its __typename and the fragment read by
 * IdentityInfoAdapter, and writes them back as one flat object. AccountUserAdapter reaches it
 * through obj(true), whose buffering lets fromJson rewind and read the same object a second time.
 */
package app.graphql.adapters

import app.zen.IdentityInfoAdapter
import app.graphql.operations.AccountInfoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object UserNodeAdapter : Adapter<AccountInfoQuery.User> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountInfoQuery.User {
    var __typename: String? = null

    // 0 means "__typename", and any other result of selectName ends the scan.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val fragment =  IdentityInfoAdapter.fromJson(reader, customScalarAdapters)

    // This check is made after IdentityInfoAdapter has read the object, and missingField throws.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return AccountInfoQuery.User(
      __typename,
      fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccountInfoQuery.User
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No key comes before the fragment. Its fields follow __typename in the open object.
    IdentityInfoAdapter.toJson(writer, customScalarAdapters, value.zenUser)
  }
}
