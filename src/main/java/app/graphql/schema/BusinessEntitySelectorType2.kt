/*
 * Holds the GraphQL object type named BusinessEntitySelector, built with no key fields and created
 * only once.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class BusinessEntitySelectorType2 {
    public companion object {
        public val businessEntitySelectorType: ObjectType =
            ObjectType.Builder("BusinessEntitySelector").build()
    }
}
