/*
 * Declares the SDK surface the app codes against. SdkSettings carries fonts, language and theme,
 * plus two entry points: a PushProvisioner under flows and a ComponentFactory under views.
 * ManagerProvider holds the SdkManager, and two small interfaces cover Visa provider registration
 * and clearing stored customer data. Each factory method returns one component built from ids,
 * optional settings, theme, language and a callback function. An extension forwards the app's
 * check-deposit call, with its owner account, stage settings, theme, language and callbacks, to
 * the factory's own method.
 */
package app.sdk2

import android.content.Context
import app.events.DepositEvent
import app.sdkmanager.SdkManager
import sdk.components.api.ACHCreditComponent
import sdk.components.api.ACHDebitComponent
import sdk.components.api.AccountComponent
import sdk.components.api.ActivityComponent
import sdk.components.api.BookPaymentComponent
import sdk.components.api.CardComponent
import sdk.components.api.CheckDepositComponent
import sdk.components.api.CreateCardComponent
import sdk.components.api.MultipleCardsComponent
import sdk.components.api.ProgramDetailsComponent
import sdk.components.api.WirePaymentComponent
import sdk.components.callbacks.ACHCreditCallback
import sdk.components.callbacks.ACHDebitCallback
import sdk.components.callbacks.AccountCallback
import sdk.components.callbacks.ActivityCallback
import sdk.components.callbacks.BookPaymentCallback
import sdk.components.callbacks.CardCallback
import sdk.components.callbacks.CheckDepositCallback
import sdk.components.callbacks.CreateCardCallback
import sdk.components.callbacks.MultipleCardsCallback
import sdk.components.callbacks.ProgramDetailsCallback
import sdk.components.callbacks.WirePaymentCallback
import sdk.components.settings.ACHCreditSettings
import sdk.components.settings.ACHDebitSettings
import sdk.components.settings.AccountSettings
import sdk.components.settings.ActivitySettings
import sdk.components.settings.BookPaymentSettings
import sdk.components.settings.CardSettings
import sdk.components.settings.CheckDepositSettings
import sdk.components.settings.CreateCardSettings
import sdk.components.settings.MultipleCardsSettings
import sdk.components.settings.ProgramDetailsSettings
import sdk.components.settings.WirePaymentSettings
import sdk.fonts.FontSpec
import sdk.wallet.VisaProvider

/** Holds the SDK manager the app talks to. */
interface ManagerProvider {
    /**
     * A var, so holders may replace the manager after creation; readers get whichever one was set
     * last.
     */
    var manager: SdkManager
}

/** The SDK's look (fonts, language, theme), its flows and its components. */
interface SdkSettings {
    /**
     * fonts, language and theme are nullable and mutable. Each factory method also takes theme and
     * language arguments of its own.
     */
    var fonts: Map<String, Array<FontSpec>>?
    var language: String?
    var theme: String?
    val flows: PushProvisioner
    /**
     * Components are built through views; flows, above, starts push provisioning.
     */
    val views: ComponentFactory
}

interface PushProvisioner {
    /**
     * Starts push provisioning for the card with this id, from the given Context.
     */
    fun startPushProvisioning(context: Context, cardId: String)
}

/** Builds the components a host app shows. */
interface ComponentFactory {
    /**
     * cardId is the only required argument; every other one defaults to null.
     */
    fun getCardComponent(
        cardId: String,
        additionalSettings: CardSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((CardCallback) -> Unit)? = null,
    ): CardComponent

    /**
     * Unlike the card component, the account id here is optional and defaults to null.
     */
    fun getAccountComponent(
        accountId: String? = null,
        additionalSettings: AccountSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((AccountCallback) -> Unit)? = null,
    ): AccountComponent

    /**
     * Activity, wire payment and create card take the same optional account id as the account
     * component.
     */
    fun getActivityComponent(
        accountId: String? = null,
        additionalSettings: ActivitySettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((ActivityCallback) -> Unit)? = null,
    ): ActivityComponent

    /**
     * Besides the account, a book payment may name the counterparty by account id and by name,
     * both optional.
     */
    fun getBookPaymentComponent(
        accountId: String? = null,
        counterPartyAccountId: String? = null,
        counterPartyName: String? = null,
        additionalSettings: BookPaymentSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((BookPaymentCallback) -> Unit)? = null,
    ): BookPaymentComponent

    fun getWirePaymentComponent(
        accountId: String? = null,
        additionalSettings: WirePaymentSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((WirePaymentCallback) -> Unit)? = null,
    ): WirePaymentComponent

    /**
     * ACH credit and ACH debit take the same arguments, each with its own settings and callback
     * types.
     */
    fun getACHCreditComponent(
        accountId: String? = null,
        additionalSettings: ACHCreditSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((ACHCreditCallback) -> Unit)? = null,
    ): ACHCreditComponent

    fun getACHDebitComponent(
        accountId: String? = null,
        additionalSettings: ACHDebitSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((ACHDebitCallback) -> Unit)? = null,
    ): ACHDebitComponent

    /**
     * accountId has no default here. The extension below forwards its owner account to this
     * parameter.
     */
    fun getCheckDepositComponent(
        accountId: String,
        additionalSettings: CheckDepositSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((CheckDepositCallback) -> Unit)? = null,
    ): CheckDepositComponent

    /**
     * Takes no account or card id at all.
     */
    fun getMultipleCardsComponent(
        additionalSettings: MultipleCardsSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((MultipleCardsCallback) -> Unit)? = null,
    ): MultipleCardsComponent

    fun getCreateCardComponent(
        accountId: String? = null,
        additionalSettings: CreateCardSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((CreateCardCallback) -> Unit)? = null,
    ): CreateCardComponent

    /**
     * As with check deposit, accountId is required.
     */
    fun getProgramDetailsComponent(
        accountId: String,
        additionalSettings: ProgramDetailsSettings? = null,
        theme: String? = null,
        language: String? = null,
        callbacks: ((ProgramDetailsCallback) -> Unit)? = null,
    ): ProgramDetailsComponent
}

/** The form the app's check-deposit screen calls: the owner account and its stage buttons. */
fun ComponentFactory.getCheckDepositComponent(
    ownerAccountId: String,
    stageProps: CheckDepositSettings?,
    initialDepositId: String?,
    initialDepositType: String?,
    theme: String? = null,
    language: String? = null,
    callbacks: ((DepositEvent) -> Unit)?,
): CheckDepositComponent = getCheckDepositComponent(ownerAccountId, stageProps, theme, language, callbacks)

/** Registers the host's Visa provider for push provisioning. */
interface VisaProviderRegistrar {
    // Hands the SDK the host's VisaProvider. The registrar is reached through SdkManager.services.
    fun setVisaProvider(provider: VisaProvider)
}

/** Clears what the SDK stored for the signed-in customer. */
interface UserDataCleaner {
    /**
     * Reached through SdkManager.authentication.
     */
    fun cleanUserData()
}
