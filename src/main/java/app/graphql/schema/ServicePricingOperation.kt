package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ServicePricingOperation {
  companion object {
    /**
     * Built with Adapter then a(), with no b(...) step between them.
     */
    public val operationType: ObjectType = ObjectType.Builder("ServicePricing").build()
  }
}
