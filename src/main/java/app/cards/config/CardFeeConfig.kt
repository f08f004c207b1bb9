/*
 * Implements CreateCardState as a mutable holder of card fees and card types. Each fluent setter
 * assigns one property and returns the same instance, so calls chain, as in
 * CardFeeConfig().physicalCardFee(5.0).cardTypes(types).
 */
package app.cards.config

import app.settings.model.CreateCardState
import co.ralsanix.un_components.common.models.createCard.UNCreateCardType

/**
 * A customizable set of props for physical and virtual cards, and their associated fees.
 * */
public class CardFeeConfig : CreateCardState {
    /**
     * Every property starts as null until its setter is called.
     */
    override var physicalCardFee: Double? = null
    override var virtualCardFee: Double? = null
    override var cardTypes: List<UNCreateCardType>? = null

    public fun cardTypes(cardTypes: List<UNCreateCardType>?): CardFeeConfig {
        this.cardTypes = cardTypes
        return this
    }

    public fun physicalCardFee(physicalCardFee: Double?): CardFeeConfig {
        this.physicalCardFee = physicalCardFee
        return this
    }

    public fun virtualCardFee(virtualCardFee: Double?): CardFeeConfig {
        this.virtualCardFee = virtualCardFee
        return this
    }
}
