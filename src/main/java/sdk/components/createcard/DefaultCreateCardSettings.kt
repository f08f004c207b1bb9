/*
 * Gives the card fee configuration the name the create card component uses.
 */
package sdk.components.createcard

typealias DefaultCreateCardSettings = app.cards.config.CardFeeConfig
