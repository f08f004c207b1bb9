/*
 * Builds the SDK's UI components and starts wallet push provisioning, while exposing fonts,
 * language and theme that read and write through the shared configuration service. One instance
 * serves as settings, push provisioner and component factory, since flows and views both return
 * it. Every factory method follows the same path: if the configuration service reports an error,
 * the caller's callback first receives a failed load event of that component's type, and then the
 * component is built anyway; missing settings fall back to a fresh default per call. Push
 * provisioning stops early on a jailbroken device, otherwise records the card id and opens an
 * add-to-wallet bottom sheet.
 */
package sdk.components.impl

import android.content.Context
import app.checkdeposit.CheckDepositView
import app.device.JailbreakDetector
import app.multiplecards.MultipleCardsFragment
import app.programdetails.ProgramDetailsFragment
import app.sdk2.ComponentFactory
import app.sdk2.PushProvisioner
import app.sdk2.SdkSettings
import co.ralsanix.un_components.core.models.BottomSheetContentType
import co.ralsanix.un_components.core.models.UNBottomSheetComponentConfig
import co.ralsanix.un_components.core.models.UNBottomSheetComponentData
import co.ralsanix.un_components.core.models.UNBottomSheetRequestConfig
import co.ralsanix.un_components.core.models.UNNativePlace
import co.ralsanix.un_components.core.services.UNAddToWalletService
import co.ralsanix.un_components.core.ui.bottomSheet.UNBottomSheetFlowManager
import co.ralsanix.un_components.core.ui.components.account.AccountFragment
import co.ralsanix.un_components.core.ui.components.achCredit.UNACHCreditFragment
import co.ralsanix.un_components.core.ui.components.achDebit.UNACHDebitFragment
import co.ralsanix.un_components.core.ui.components.activity.UNActivityFragment
import co.ralsanix.un_components.core.ui.components.bookPayment.BookPaymentFragment
import co.ralsanix.un_components.core.ui.components.card.UNCardFragment
import co.ralsanix.un_components.core.ui.components.createCard.CreateCardFragment
import co.ralsanix.un_components.core.ui.components.wirePayment.WirePaymentFragment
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
import sdk.components.createcard.DefaultCreateCardSettings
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
import sdk.components.settings.defaults.DefaultACHCreditSettings
import sdk.components.settings.defaults.DefaultACHDebitSettings
import sdk.components.settings.defaults.DefaultAccountSettings
import sdk.components.settings.defaults.DefaultActivitySettings
import sdk.components.settings.defaults.DefaultBookPaymentSettings
import sdk.components.settings.defaults.DefaultCardSettings
import sdk.components.settings.defaults.DefaultCheckDepositSettings
import sdk.components.settings.defaults.DefaultMultipleCardsSettings
import sdk.components.settings.defaults.DefaultProgramDetailsSettings
import sdk.components.settings.defaults.DefaultWirePaymentSettings
import sdk.fonts.FontSpec
import sdk.init.SdkConfigProvider
import sdk.init.SdkFacade
import app.events.AccountEvent
import app.events.CardCreationEvent
import app.events.CardEvent
import app.events.CardListEvent
import app.events.DepositEvent
import app.events.LoadEvent
import app.events.LoadResultEvent
import app.events.PaymentCreationEvent
import app.events.PaymentEvent
import app.events.PaymentFlowEvent
import app.events.PaymentStageEvent
import app.device.instance
import app.device.isJailbroken
import co.ralsanix.un_components.core.services.setCardId
import co.ralsanix.un_components.core.ui.bottomSheet.instance
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.error
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.fonts
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.language
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.theme

/**
 * Defaults to the SDK facade's instance, resolved when the manager is constructed; pass another
 * provider to redirect every configuration read and write.
 */
class ComponentsManager(private val sharedServices: SdkConfigProvider = SdkFacade.getInstance()) :
    SdkSettings, PushProvisioner, ComponentFactory  {
    /**
     * Nothing is cached here: each read takes the config service's current fonts value and each
     * write is forwarded to setFonts.
     */
    override var fonts: Map<String, Array<FontSpec>>?
        get() = sharedServices.configService.fonts.value
        set(value) {
            // A null value is forwarded to setFonts as is; what that does is decided by the config
            // service.
            sharedServices.configService.setFonts(value)
        }
    /**
     * Same pass-through as fonts: reads the config service's language value and forwards writes to
     * setLanguage.
     */
    override var language: String?
        get() = sharedServices.configService.language.value
        set(value) {
            sharedServices.configService.setLanguage(value)
        }

    override var theme: String?
        get() = sharedServices.configService.theme.value
        set(value) {
            sharedServices.configService.setTheme(value)
        }

    /**
     * Returns this manager itself, so push provisioning calls land on startPushProvisioning below.
     */
    override val flows: PushProvisioner
        get() = this

    override fun startPushProvisioning(context: Context, cardId: String) {
        // On a jailbroken device the method returns silently: no sheet opens, the card id is not
        // stored, and the caller gets no signal.
        if (JailbreakDetector.instance.isJailbroken) {
            return
        }
        // Stores the card id on the shared add-to-wallet service before the sheet opens, so the
        // service already holds it when the sheet is shown.
        UNAddToWalletService.instance.setCardId(cardId)

        // Describes a native add-to-wallet component for this card shown over the full screen; the
        // same card id is also passed in the component data.
        val config =
            UNBottomSheetRequestConfig.Defined(
                UNBottomSheetComponentConfig(
                    type = BottomSheetContentType.NativeComponent,
                    componentData = UNBottomSheetComponentData.AddToWallet(cardId),
                    nativePlace = UNNativePlace.OverFullScreen,
                ),
            )
        // Hands the context and configuration to the shared bottom-sheet flow manager, which
        // displays the sheet.
        UNBottomSheetFlowManager.instance.show(context, config)
    }

    /**
     * Also returns this manager, so component requests reach the factory methods below.
     */
    override val views: ComponentFactory
        get() = this

    /**
     * The theme and language parameters shadow the class properties of the same name, so these
     * values go to the fragment unchanged and this method neither reads nor changes the global
     * settings.
     */
    override fun getCardComponent(
        cardId: String,
        additionalSettings: CardSettings?,
        theme: String?,
        language: String?,
        callbacks: ((CardCallback) -> Unit)?,
    ): CardComponent =
        sharedServices.configService.error?.let {
            // Fires synchronously before the fragment exists, so the callback sees the CardLoad
            // failure even though a fragment is still returned; with null callbacks the error is
            // not reported at all.
            callbacks?.invoke(
                CardEvent.CardLoad(Result.failure(it)),
            )
            // Built with the same arguments as the no-error path; since a constructor result is
            // never null, the fallback after the elvis operator runs only when there is no
            // configuration error.
            UNCardFragment(
                cardId,
                additionalSettings ?: DefaultCardSettings(),
                theme,
                language,
                callbacks,
            )
        } ?: UNCardFragment(
            cardId,
            additionalSettings ?: DefaultCardSettings(),
            theme,
            language,
            callbacks,
        )

    /**
     * The account id is nullable and passed straight to AccountFragment; a configuration error is
     * reported as AccountLoad.
     */
    override fun getAccountComponent(
        accountId: String?,
        additionalSettings: AccountSettings?,
        theme: String?,
        language: String?,
        callbacks: ((AccountCallback) -> Unit)?,
    ): AccountComponent =
        sharedServices.configService.error?.let {
            // Reads the error on every call, so the failure is reported again for each component
            // requested while the error stays set.
            callbacks?.invoke(
                AccountEvent.AccountLoad(Result.failure(it)),
            )
            AccountFragment(
                accountId,
                additionalSettings ?: DefaultAccountSettings(),
                theme,
                language,
                callbacks,
            )
        } ?: AccountFragment(
            accountId,
            additionalSettings ?: DefaultAccountSettings(),
            theme,
            language,
            callbacks,
        )

    /**
     * Same flow as the other factories, but the failure goes out as a generic LoadEvent.LoadResult
     * rather than an activity-specific event.
     */
    override fun getActivityComponent(
        accountId: String?,
        additionalSettings: ActivitySettings?,
        theme: String?,
        language: String?,
        callbacks: ((ActivityCallback) -> Unit)?,
    ): ActivityComponent =
        sharedServices.configService.error?.let {
            // The callback takes ActivityCallback, so LoadEvent.LoadResult must be a subtype of it
            // for this call to compile.
            callbacks?.invoke(
                LoadEvent.LoadResult(Result.failure(it)),
            )
            UNActivityFragment(
                accountId,
                additionalSettings ?: DefaultActivitySettings(),
                theme,
                language,
                callbacks,
            )
        } ?: UNActivityFragment(
            accountId,
            additionalSettings ?: DefaultActivitySettings(),
            theme,
            language,
            callbacks,
        )

    /**
     * Adds counterparty account id and name to the usual arguments; both are optional and passed
     * in the order account id, counterparty id, counterparty name.
     */
    override fun getBookPaymentComponent(
        accountId: String?,
        counterPartyAccountId: String?,
        counterPartyName: String?,
        additionalSettings: BookPaymentSettings?,
        theme: String?,
        language: String?,
        callbacks: ((BookPaymentCallback) -> Unit)?,
    ): BookPaymentComponent =
        sharedServices.configService.error?.let {
            // A configuration error surfaces as PaymentCreationEvent.CreationLoad carrying that
            // error.
            callbacks?.invoke(
                PaymentCreationEvent.CreationLoad(Result.failure(it)),
            )
            BookPaymentFragment(
                accountId, counterPartyAccountId, counterPartyName,
                additionalSettings ?: DefaultBookPaymentSettings(), theme, language, callbacks,
            )
        } ?: BookPaymentFragment(
            accountId, counterPartyAccountId, counterPartyName,
            additionalSettings ?: DefaultBookPaymentSettings(), theme, language, callbacks,
        )


    /**
     * Wire payment components report a configuration error through PaymentEvent.OnLoad; otherwise
     * the flow matches the card factory.
     */
    override fun getWirePaymentComponent(
        accountId: String?,
        additionalSettings: WirePaymentSettings?,
        theme: String?,
        language: String?,
        callbacks: ((WirePaymentCallback) -> Unit)?,
    ): WirePaymentComponent =
        sharedServices.configService.error?.let {
            callbacks?.invoke(
                PaymentEvent.OnLoad(Result.failure(it)),
            )
            WirePaymentFragment(
                accountId,
                additionalSettings ?: DefaultWirePaymentSettings(),
                theme,
                language,
                callbacks,
            )
        } ?: WirePaymentFragment(
            accountId,
            additionalSettings ?: DefaultWirePaymentSettings(),
            theme,
            language,
            callbacks,
        )

    /**
     * Configuration errors are reported as PaymentFlowEvent.FlowLoad; missing settings become a
     * new DefaultACHCreditSettings.
     */
    override fun getACHCreditComponent(
        accountId: String?,
        additionalSettings: ACHCreditSettings?,
        theme: String?,
        language: String?,
        callbacks: ((ACHCreditCallback) -> Unit)?,
    ): ACHCreditComponent =
        sharedServices.configService.error?.let {
            callbacks?.invoke(
                PaymentFlowEvent.FlowLoad(Result.failure(it)),
            )
            UNACHCreditFragment(
                accountId,
                additionalSettings ?: DefaultACHCreditSettings(),
                theme,
                language,
                callbacks,
            )
        } ?: UNACHCreditFragment(accountId, additionalSettings ?: DefaultACHCreditSettings(), theme, language, callbacks)


    /**
     * Reports a configuration error as PaymentStageEvent.StageLoad before building the debit
     * fragment.
     */
    override fun getACHDebitComponent(
        accountId: String?,
        additionalSettings: ACHDebitSettings?,
        theme: String?,
        language: String?,
        callbacks: ((ACHDebitCallback) -> Unit)?,
    ): ACHDebitComponent =
        sharedServices.configService.error?.let {
            callbacks?.invoke(
                PaymentStageEvent.StageLoad(Result.failure(it)),
            )
            UNACHDebitFragment(
                accountId, additionalSettings ?: DefaultACHDebitSettings(),
                theme, language, callbacks,
            )
        } ?: UNACHDebitFragment(
            accountId, additionalSettings ?: DefaultACHDebitSettings(), theme,
            language, callbacks,
        )


    /**
     * Requires a non-null account id; configuration errors go out as DepositEvent.OnLoad before
     * the view is built.
     */
    override fun getCheckDepositComponent(
        accountId: String,
        additionalSettings: CheckDepositSettings?,
        theme: String?,
        language: String?,
        callbacks: ((CheckDepositCallback) -> Unit)?,
    ): CheckDepositComponent =
        sharedServices.configService.error?.let {
            callbacks?.invoke(
                DepositEvent.OnLoad(Result.failure(it)),
            )
            CheckDepositView(
                accountId,
                additionalSettings ?: DefaultCheckDepositSettings(),
                theme,
                language,
                callbacks,
            )
        } ?: CheckDepositView(accountId, additionalSettings ?: DefaultCheckDepositSettings(), theme, language, callbacks)


    /**
     * Takes no card or account id, so the fragment is built only from settings, theme, language
     * and callbacks; errors go out as CardListEvent.OnLoad.
     */
    override fun getMultipleCardsComponent(
        additionalSettings: MultipleCardsSettings?,
        theme: String?,
        language: String?,
        callbacks: ((MultipleCardsCallback) -> Unit)?,
    ): MultipleCardsComponent =
        sharedServices.configService.error?.let {
            callbacks?.invoke(
                CardListEvent.OnLoad(Result.failure(it)),
            )
            MultipleCardsFragment(
                additionalSettings ?: DefaultMultipleCardsSettings(),
                theme,
                language,
                callbacks,
            )
        } ?: MultipleCardsFragment(additionalSettings ?: DefaultMultipleCardsSettings(), theme, language, callbacks)


    /**
     * Defaults come from DefaultCreateCardSettings in the createcard package, not the shared
     * defaults package used by the other factories; errors go out as CardCreationEvent.OnLoad.
     */
    override fun getCreateCardComponent(
        accountId: String?,
        additionalSettings: CreateCardSettings?,
        theme: String?,
        language: String?,
        callbacks: ((CreateCardCallback) -> Unit)?,
    ): CreateCardComponent =
        sharedServices.configService.error?.let {
            callbacks?.invoke(
                CardCreationEvent.OnLoad(Result.failure(it)),
            )
            CreateCardFragment(
                accountId,
                additionalSettings ?: DefaultCreateCardSettings(),
                theme,
                language,
                callbacks,
            )
        } ?: CreateCardFragment(
            accountId,
            additionalSettings ?: DefaultCreateCardSettings(),
            theme,
            language,
            callbacks,
        )


    /**
     * Takes a non-null account id like check deposit; a configuration error is reported as
     * LoadResultEvent.OnLoad and the fragment is still returned.
     */
    override fun getProgramDetailsComponent(
        accountId: String,
        additionalSettings: ProgramDetailsSettings?,
        theme: String?,
        language: String?,
        callbacks: ((ProgramDetailsCallback) -> Unit)?,
    ): ProgramDetailsComponent =
        sharedServices.configService.error?.let {
            // For example, with an error set and null settings, the callback receives
            // LoadResultEvent.OnLoad(Result.failure(error)) and the fragment gets a new
            // DefaultProgramDetailsSettings.
            callbacks?.invoke(
                LoadResultEvent.OnLoad(Result.failure(it)),
            )
            ProgramDetailsFragment(
                accountId,
                additionalSettings ?: DefaultProgramDetailsSettings(),
                theme,
                language,
                callbacks,
            )
        } ?: ProgramDetailsFragment(
            accountId,
            additionalSettings ?: DefaultProgramDetailsSettings(),
            theme,
            language,
            callbacks,
        )

}
