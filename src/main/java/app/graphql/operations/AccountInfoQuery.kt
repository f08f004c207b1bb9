package app.graphql.operations

import app.graphql.adapters.AccountUserAdapter
import app.graphql.schema.QueryDefinitions
import app.graphql.queries.AccountUserQuery
import app.zen.ZenAccount
import app.zen.ZenUser
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Both root fields are fetched in one request, and Data declares both non-null.
 */
class AccountInfoQuery: Query<AccountInfoQuery.Data> {
  // Operation name.
  override fun name(): String = "AccountInfo"

  // Operation id.
  override fun id(): String
      = "5d552b2d6ee2b1b55e241a6d80c9e2fae006891edcd1e702a9f0a2375d58beaa"

  // Operation document.
  override fun document(): String = queryText

  // Response adapter for the data.
  override fun adapter(): Adapter<Data> = AccountUserAdapter.obj()

  // Writes the variables; this query has none.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  // Root "data" field with its selections.
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
    .selections(AccountUserQuery.rootSelections)
    .build()

  /**
   * The query carries no state, so equality depends only on the exact runtime class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java == AccountInfoQuery::class.java

  /**
   * Every instance gets the same hash, which keeps it consistent with equals.
   */
  override fun hashCode(): Int = AccountInfoQuery::class.hashCode()

  /**
   * @param account - An account.
   * @param user - A user.
   */
  data class Data(
    val account: Account,
    val user: User
  ) : Query.Data

  /**
   * @param __typename - The typename of type `Account`.
   */
  data class Account(
    val __typename: String,
    val zenAccount: ZenAccount
  )

  /**
   * @param __typename - The typename of type `User`.
   */
  data class User(
    val __typename: String,
    val zenUser: ZenUser
  )

  companion object {
    /**
     * Each root field selects __typename beside its fragment spread. The fragment fields land in
     * zenAccount and zenUser, not directly on Account and User.
     */
    val queryText: String = "query AccountInfo { account { __typename ...ZenAccount } user { __typename ...ZenUser } }  fragment ZenAccount on Account { uuid createdAt updatedAt }  fragment ZenUser on User { uuid email createdAt updatedAt identityHash }"
  }
}
