/*
 * Holds the GraphQL object type named HelpInfo, built once without key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class HelpInfoType {
    public companion object {
        public val helpInfoType: ObjectType = ObjectType.Builder("HelpInfo").build()
    }
}
