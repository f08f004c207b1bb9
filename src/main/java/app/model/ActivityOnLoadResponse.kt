/*
 * Lets code use the name ActivityOnLoadResponse for UNActivityOnLoadResponse.
 */
package app.model

typealias ActivityOnLoadResponse = UNActivityOnLoadResponse
