/*
 * Fragment data carrying a submission status and the success response details, which may be null.
 */
package app.zen

import com.ixbevia.apollo.type.OrderSubmissionStatus
import com.apollographql.apollo.api.Fragment

data class OrderSubmissionStatusResponse(
  val __typename: String,
  val status: OrderSubmissionStatus,
  val zenOrderSubmissionSuccessResponse: ZenOrderSubmissionSuccessResponse?
) : Fragment.Data
