/*
 * Declares the GraphQL scalar URL, mapped by class name to kotlin.String.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CustomScalarType

public class UrlScalar {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("URL", "kotlin.String")
  }
}
