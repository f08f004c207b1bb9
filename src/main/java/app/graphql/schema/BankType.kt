/*
 * Exposes one shared Apollo ObjectType descriptor named Bank, built with only its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class BankType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Bank").build()
  }
}
