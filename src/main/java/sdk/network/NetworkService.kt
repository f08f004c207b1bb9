/*
 * Supplies the Gson the SDK decodes page messages with. DefaultNetworkService builds one instance
 * when it is created and registers the SDK's type adapters for accounts, cards, customers,
 * payments, transactions and native places; getGson only returns that property.
 */
package sdk.network

import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.card.UNCard
import co.ralsanix.un_components.common.models.common.UNCustomer
import co.ralsanix.un_components.common.models.common.UNPayment
import co.ralsanix.un_components.common.models.common.transaction.UNTransaction
import co.ralsanix.un_components.core.models.UNNativePlace
import co.ralsanix.un_components.core.models.UNNativePlaceDeserializer
import co.ralsanix.un_components.core.models.typeAdapters.UNAccountDataTypeAdapter
import co.ralsanix.un_components.core.models.typeAdapters.UNCardDataTypeAdapter
import co.ralsanix.un_components.core.models.typeAdapters.UNCustomerDataTypeAdapter
import co.ralsanix.un_components.core.models.typeAdapters.UNPaymentDataTypeAdapter
import co.ralsanix.un_components.core.models.typeAdapters.UNTransactionTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The Gson the SDK reads the pages' messages with: its models' type adapters. */
interface NetworkService {
    val gson: Gson
}

/**
 * Each instance builds its own Gson once, so sharing the instance is how that Gson gets reused.
 */
class DefaultNetworkService : NetworkService {
    /**
     * Gson applies registerTypeAdapter to the exact class only, so a subclass of these models is
     * not routed to its adapter; models not listed here fall back to Gson's reflective handling.
     */
    override val gson: Gson = GsonBuilder()
        .registerTypeAdapter(UNAccount::class.java, UNAccountDataTypeAdapter())
        .registerTypeAdapter(UNCard::class.java, UNCardDataTypeAdapter())
        .registerTypeAdapter(UNCustomer::class.java, UNCustomerDataTypeAdapter())
        .registerTypeAdapter(UNPayment::class.java, UNPaymentDataTypeAdapter())
        .registerTypeAdapter(UNTransaction::class.java, UNTransactionTypeAdapter())
        .registerTypeAdapter(UNNativePlace::class.java, UNNativePlaceDeserializer())
        .create()
}

fun NetworkService.getGson(): Gson = gson
