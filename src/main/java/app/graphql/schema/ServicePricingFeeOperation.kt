package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ServicePricingFeeOperation {
  companion object {
    /**
     * Differs from ServicePricingOperation only by the name string passed to Adapter.
     */
    public val operationType: ObjectType = ObjectType.Builder("ServicePricingFee").build()
  }
}
