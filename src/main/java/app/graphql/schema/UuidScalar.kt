/*
 * Declares the GraphQL scalar UUID, mapped by class name to kotlin.String.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CustomScalarType

public class UuidScalar {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("UUID", "kotlin.String")
  }
}
