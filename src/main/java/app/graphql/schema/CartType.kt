/*
 * Holds the GraphQL object type named Cart, built once without key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class CartType {
    public companion object {
        public val cartType: ObjectType = ObjectType.Builder("Cart").build()
    }
}
