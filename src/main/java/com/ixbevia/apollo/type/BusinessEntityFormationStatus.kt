package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class BusinessEntityFormationStatus(val rawValue: String) {
  /**
   * The Business Entity has not been formed yet
   */
  not_formed("not_formed"),

  /**
   * The Business Entity has been dissolved
   */
  dissolved("dissolved"),

  /**
   * The Business Entity has been formed
   */
  formed("formed"),

  UNKNOWN__("UNKNOWN__");

  companion object {

    /**
     * This name list covers every entry except UNKNOWN__, which only catches values not listed.
     */
    private val type: EnumType = EnumType(
          "BusinessEntityFormationStatus",
          listOf(
            "not_formed",
            "dissolved",
            "formed"
          )
        )

    fun getType(): EnumType = type

    /**
     * Comparison is case-sensitive, so "Formed" returns UNKNOWN__ rather than formed.
     */
    fun fromRawValue(rawValue: String): BusinessEntityFormationStatus = BusinessEntityFormationStatus.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
