package app.graphql.operations

import app.graphql.adapters.AccountUserAdapter
import app.graphql.schema.QueryDefinitions
import app.graphql.selections.AccountInfoQuerySelections
import app.zen.ZenAccount
import app.zen.ZenUser
import app.graphql.d

/**
 * Both root fields are fetched in one request, and Data declares both non-null.
 */
class AccountInfoQuery: n3.b0_2<AccountInfoQuery.Data> {
  // Operation name.
  override fun f(): String = "AccountInfo"

  // Operation id.
  override fun b(): String
      = "5d552b2d6ee2b1b55e241a6d80c9e2fae006891edcd1e702a9f0a2375d58beaa"

  // Operation document.
  override fun c(): String = queryText

  // Response adapter for the data.
  override fun a(): n3.a_2<Data> = AccountUserAdapter.d()

  // Writes the variables; this query has none.
  override fun d(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    withDefaultValues: Boolean
  ) {
  }

  // Root "data" field with its selections.
  override fun e(): n3.t_2 = n3.t_2.a_2("data", QueryDefinitions.operationType)
    .e(AccountInfoQuerySelections.root)
    .c()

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
  ) : n3.b0_2.a_2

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
