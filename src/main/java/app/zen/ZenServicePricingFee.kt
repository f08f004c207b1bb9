/*
 * Fee fragment data keyed by state, entity, fee and filing type; county and isVariable are
 * nullable.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenServicePricingFee(
  val state: String,
  val county: String?,
  val amount: Double,
  val entityType: String,
  val feeType: String,
  val filingType: String,
  val isVariable: Boolean?
) : Fragment.Data
