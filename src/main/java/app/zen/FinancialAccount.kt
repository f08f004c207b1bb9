package app.zen

/**
 * Financial account data
 */
data class FinancialAccount(
  /**
   * Name of the account
   */
  val name: String,
  /**
   * Description of the account
   */
  val description: String
) : app.graphql.N_2.a_2 {
  /**
   * Output names ZenExpenseFinancialAccount, which differs from the class name.
   */
  override fun toString(): String = "ZenExpenseFinancialAccount(name=$name, description=$description)"
}
