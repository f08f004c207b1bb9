/*
 * Exposes one shared Apollo ObjectType descriptor named Address, built with only its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class AddressType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Address").build()
  }
}
