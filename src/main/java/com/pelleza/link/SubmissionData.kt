/*
 * Immutable holder for a submission's optional phone number, null when not given.
 */
package com.pelleza.link

public data class SubmissionData(
  val phoneNumber: String? = null,
)
