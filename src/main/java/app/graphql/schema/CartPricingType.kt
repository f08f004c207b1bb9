/*
 * Holds the GraphQL object type named CartPricing, built once with no key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class CartPricingType {
    public companion object {
        public val cartPricingType: ObjectType = ObjectType.Builder("CartPricing").build()
    }
}
