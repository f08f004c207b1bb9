/*
 * Gives this package's code the name AchDebitOnLoadResponse for UNACHDebitOnLoadResponse.
 */
package payments.ach

typealias AchDebitOnLoadResponse = UNACHDebitOnLoadResponse
