/*
 * Picks the concrete UNAccount subclass during Gson parsing: it reads the type field into
 * UNAccountType, then deserializes the whole object again as the matching subclass. Serialization
 * goes back to the context with the value as given.
 */
package co.ralsanix.un_components.core.models.typeAdapters

import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.account.UNAccountType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UNAccountDataTypeAdapter : JsonSerializer<UNAccount>, JsonDeserializer<UNAccount> {
    companion object {
        private const val TYPE = "type"
    }
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): UNAccount {

        val jsonObject = json.asJsonObject

        // A missing type field, or one that Gson turns into null, throws IllegalArgumentException;
        // input that is not a JSON object has already failed at asJsonObject.
        val type = context.deserialize<UNAccountType>(
            jsonObject.get(TYPE),
            UNAccountType::class.java
        ) ?: throw IllegalArgumentException("Unknown type")

        // The when has no else, so a new UNAccountType constant stops this compiling until it gets
        // a branch.
        return when(type) {
            UNAccountType.DepositAccount -> context.deserialize(jsonObject, UNAccount.UNDepositAccount::class.java)
            UNAccountType.BatchAccount -> context.deserialize(jsonObject, UNAccount.UNBatchAccount::class.java)
            UNAccountType.CreditAccount -> context.deserialize(jsonObject, UNAccount.UNCreditAccount::class.java)
        }
    }

    override fun serialize(
        src: UNAccount,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return context.serialize(src)
    }
}
