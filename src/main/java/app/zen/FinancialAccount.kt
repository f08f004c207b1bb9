package app.zen
import com.apollographql.apollo.api.Fragment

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
) : Fragment.Data {
  /**
   * Output names ZenExpenseFinancialAccount, which differs from the class name.
   */
  override fun toString(): String = "ZenExpenseFinancialAccount(name=$name, description=$description)"
}
