/*
 * Declares a single non-nullable card id for card-scoped components.
 */
package app.settings.ui

interface CardIdContract {
    var cardId: String
}
