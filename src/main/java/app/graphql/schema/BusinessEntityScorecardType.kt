/*
 * Holds the GraphQL object type BusinessEntityScorecard, created once when the companion object is
 * first used.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class BusinessEntityScorecardType {
    public companion object {
        public val businessEntityScorecardType: ObjectType =
            ObjectType.Builder("BusinessEntityScorecard").build()
    }
}
