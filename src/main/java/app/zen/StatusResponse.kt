package app.zen

/**
 * Status response
 */
data class StatusResponse(
  val status: String
) : app.graphql.N_2.a_2 {
  /**
   * Output uses ZenStatusResponse, not the class name.
   */
  override fun toString(): String = "ZenStatusResponse(status=$status)"
}
