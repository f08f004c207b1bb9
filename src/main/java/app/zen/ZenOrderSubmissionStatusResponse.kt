package app.zen

import com.ixbevia.apollo.type.OrderSubmissionStatus
import app.graphql.N_2

/**
 * zenOrderSubmissionSuccessResponse may be null, while status and __typename are always required.
 */
data class ZenOrderSubmissionStatusResponse(
  val __typename: String,
  val status: OrderSubmissionStatus,
  val zenOrderSubmissionSuccessResponse: ZenOrderSubmissionSuccessResponse?
) : N_2.a_2
