/*
 * Wraps one status string as fragment data for the response.
 */
package app.zen
import com.apollographql.apollo.api.Fragment

/**
 * Status response
 */
data class StatusResponse(
  val status: String
) : Fragment.Data {
  override fun toString(): String = "ZenStatusResponse(status=$status)"
}
