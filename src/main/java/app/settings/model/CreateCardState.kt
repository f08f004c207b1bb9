/*
 * Mutable settings for creating cards: optional card types and optional physical and virtual card
 * fees.
 */
package app.settings.model

import co.ralsanix.un_components.common.models.createCard.UNCreateCardType

interface CreateCardState {
    var cardTypes: List<UNCreateCardType>?

    var physicalCardFee: Double?
    var virtualCardFee: Double?
}
