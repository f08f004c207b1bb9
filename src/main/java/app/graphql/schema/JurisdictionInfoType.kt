/*
 * Holds the GraphQL object type named JurisdictionInfo, built once with no key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class JurisdictionInfoType {
    public companion object {
        public val jurisdictionInfoType: ObjectType = ObjectType.Builder("JurisdictionInfo").build()
    }
}
