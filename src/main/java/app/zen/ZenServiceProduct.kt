/*
 * Fragment data for a service product: required identity and text fields, a typed pricing wrapper,
 * and a plan-content list that may be null.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenServiceProduct(
    val uuid: String,
    val service: String,
    val name: String,
    val description: String,
    val pricing: Pricing,
    val planContents: List<PlanContent>?
) : Fragment.Data {
    data class Pricing(
        val __typename: String,
        val zenServicePricing: ZenServicePricing
    )
    
    data class PlanContent(
        val service: String,
        val name: String
    )
}
