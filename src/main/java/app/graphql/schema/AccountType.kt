/*
 * Exposes one shared Apollo ObjectType descriptor named Account, built with only its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class AccountType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Account").build()
  }
}
