/*
 * Chooses which of the six UNCard subclasses a JSON object becomes: the type field is read into
 * UNCardType first, and the same object is then deserialized as the class that branch names.
 * Serializing delegates straight to the context.
 */
package co.ralsanix.un_components.core.models.typeAdapters

import co.ralsanix.un_components.common.models.card.UNCard
import co.ralsanix.un_components.common.models.card.UNCardType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UNCardDataTypeAdapter : JsonSerializer<UNCard>, JsonDeserializer<UNCard> {
    companion object {
        private const val TYPE = "type"
    }
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): UNCard {

        val jsonObject = json.asJsonObject

        // A type that is absent, or that Gson maps to null, throws IllegalArgumentException
        // instead of returning a card.
        val type = context.deserialize<UNCardType>(
            jsonObject.get(TYPE),
            UNCardType::class.java
        ) ?: throw IllegalArgumentException("Unknown type")

        // Each branch reuses the whole jsonObject, type field included, so the subclass reads the
        // same fields; with no else branch, adding a UNCardType constant requires a new branch
        // here.
        return when(type) {
            UNCardType.IndividualDebitCard -> context.deserialize(jsonObject, UNCard.UNIndividualDebitCard::class.java)
            UNCardType.IndividualVirtualDebitCard -> context.deserialize(jsonObject, UNCard.UNIndividualVirtualDebitCard::class.java)
            UNCardType.BusinessDebitCard -> context.deserialize(jsonObject, UNCard.UNBusinessDebitCard::class.java)
            UNCardType.BusinessVirtualDebitCard -> context.deserialize(jsonObject, UNCard.UNBusinessVirtualDebitCard::class.java)
            UNCardType.BusinessCreditCard -> context.deserialize(jsonObject, UNCard.UNBusinessCreditCard::class.java)
            UNCardType.BusinessVirtualCreditCard -> context.deserialize(jsonObject, UNCard.UNBusinessVirtualCreditCard::class.java)
        }
    }

    override fun serialize(
        src: UNCard,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return context.serialize(src)
    }
}
