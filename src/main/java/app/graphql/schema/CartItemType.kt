/*
 * Holds the GraphQL object type named CartItem, built once without key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class CartItemType {
    public companion object {
        public val cartItemType: ObjectType = ObjectType.Builder("CartItem").build()
    }
}
