/*
 * Holds the GraphQL BusinessEntity object type, declaring uuid as the key field that Apollo's
 * normalized cache can use.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class BusinessEntityType2 {
    public companion object {
        public val businessEntityType: ObjectType =
            ObjectType.Builder("BusinessEntity").keyFields(listOf("uuid")).build()
    }
}
