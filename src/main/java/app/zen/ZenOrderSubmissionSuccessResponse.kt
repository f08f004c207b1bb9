/*
 * Fragment data for a successful order submission: a title and a message.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenOrderSubmissionSuccessResponse(
  val title: String,
  val message: String
) : Fragment.Data
