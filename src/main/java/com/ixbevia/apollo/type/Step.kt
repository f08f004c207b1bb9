/*
 * Maps the string values of the GraphQL enum Step to Kotlin constants, with each constant keeping
 * its wire string in rawValue. fromRawValue turns a received string back into a constant, and
 * getType returns the schema's EnumType descriptor of the known values.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class Step(val rawValue: String) {
  customize_plan("customize_plan"),
  formation_request("formation_request"),
  formation_request_incomplete("formation_request_incomplete"),
  order_received("order_received"),
  accuracy_check("accuracy_check"),
  accuracy_check_fixing_issue("accuracy_check_fixing_issue"),
  submitted_to_state("submitted_to_state"),
  submitted_to_state_still_waiting("submitted_to_state_still_waiting"),
  under_state_review("under_state_review"),
  under_state_review_delayed("under_state_review_delayed"),
  business_formed("business_formed"),
  business_formed_ffd("business_formed_ffd"),
  business_formed_ffd_complete("business_formed_ffd_complete"),
  business_formed_ffd_post_incomplete("business_formed_ffd_post_incomplete"),
  /**
   * UNKNOWN__ is not in the EnumType list; it is only returned for strings this code does not
   * recognise.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumType("Step",
        listOf("customize_plan", "formation_request", "formation_request_incomplete", "order_received", "accuracy_check",
        "accuracy_check_fixing_issue", "submitted_to_state", "submitted_to_state_still_waiting", "under_state_review",
        "under_state_review_delayed", "business_formed", "business_formed_ffd", "business_formed_ffd_complete",
        "business_formed_ffd_post_incomplete"))

    /**
     * Linear, case-sensitive search over entries: "business_formed" gives business_formed, while
     * "Business_Formed" or an unlisted new step gives UNKNOWN__ instead of throwing.
     */
    fun fromRawValue(rawValue: String): Step = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    fun getType() = type
  }
}
