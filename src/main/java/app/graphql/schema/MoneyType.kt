/*
 * Holds the GraphQL object type named Money, built once without key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class MoneyType {
    public companion object {
        public val moneyType: ObjectType = ObjectType.Builder("Money").build()
    }
}
