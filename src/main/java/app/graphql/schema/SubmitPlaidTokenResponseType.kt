/*
 * Exposes one shared ObjectType descriptor named SubmitPlaidTokenResponse; the builder sets
 * nothing beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class SubmitPlaidTokenResponseType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SubmitPlaidTokenResponse").build()
  }
}
