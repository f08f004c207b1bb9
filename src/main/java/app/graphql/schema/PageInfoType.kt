/*
 * Holds the GraphQL object type named PageInfo, built once without key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class PageInfoType {
    public companion object {
        public val pageInfoType: ObjectType = ObjectType.Builder("PageInfo").build()
    }
}
