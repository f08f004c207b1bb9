package app.graphql.schema
import com.apollographql.apollo.api.InterfaceType

class EntitlementOperation {
  companion object {
    /**
     * Uses InterfaceType, unlike the ObjectType type of the sibling operation classes.
     */
    public val operationType: InterfaceType = InterfaceType.Builder("Entitlement").build()
  }
}
