/*
 * Three risk levels, each with a lowercase string in rate.
 */
package co.ralsanix.un_components.common.models.common

enum class UNRiskRate(val rate: String) {

    Low("low"),
    Medium("medium"),
    High("high"),
}
