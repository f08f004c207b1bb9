/*
 * Holds the GraphQL object type named WhatsNewOverviewItem, built once with no key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class WhatsNewOverviewItemType {
    public companion object {
        public val whatsNewOverviewItemType: ObjectType =
            ObjectType.Builder("WhatsNewOverviewItem").build()
    }
}
