/*
 * Holds the GraphQL object type named HelpInfoSection, built once with no key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class HelpInfoSectionType {
    public companion object {
        public val helpInfoSectionType: ObjectType = ObjectType.Builder("HelpInfoSection").build()
    }
}
