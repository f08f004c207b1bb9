/*
 * Binds each data service interface to an implementation and each store to a preferences-backed
 * class. The network services are unscoped, so each injection builds a new wrapper around the
 * injected ApolloClient. Stores and repositories are @Singleton, so every caller shares one
 * instance. Two outputs feed other modules: the banner dismissal store goes to DashboardModule's
 * banner repository, and the TextSource token service goes to IntegrityModule's verdict
 * repository.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.banner.SharedPrefsBannerStore
import app.banner2.BannerDismissalStore
import app.text.TextSource
import app.update.SuggestedUpdatePrefs
import app.update.SuggestedUpdateStore
import app.whatsnew.WhatsNewPreferences
import app.whatsnew.WhatsNewStorage
import com.apollographql.apollo.ApolloClient
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.accountinfo.impl.AccountInfoService
import com.ixbevia.data.accountinfo.impl.ApolloAccountInfoService
import com.ixbevia.data.businessentity.impl.service.AndroidBusinessEntityService
import com.ixbevia.data.businessentity.impl.service.BusinessEntityService
import com.ixbevia.data.banking.impl.service.ApolloBankingService
import com.ixbevia.data.banking.impl.service.BankingService
import com.ixbevia.data.calsanex.impl.service.ApolloCalsaNexService
import com.ixbevia.data.calsanex.impl.service.CalsaNexService
import com.ixbevia.data.cart.impl.service.ApolloCartService
import com.ixbevia.data.cart.impl.service.CartService
import com.ixbevia.data.compliance.impl.service.ApolloComplianceService
import com.ixbevia.data.compliance.impl.service.ComplianceService
import com.ixbevia.data.dashboard.impl.service.ApolloDashboardService
import com.ixbevia.data.dashboard.impl.service.DashboardService
import com.ixbevia.data.documents.impl.service.ApolloDocumentCenterService
import com.ixbevia.data.documents.impl.service.DocumentService
import com.ixbevia.data.documents.impl.storage.DocumentCenterStorage
import com.ixbevia.data.documents.impl.storage.PreferencesDocumentCenterStorage
import com.ixbevia.data.education.impl.AndroidEducationRepository
import com.ixbevia.data.education.impl.ApolloEducationService
import com.ixbevia.data.expenses.impl.service.ApolloExpensesService
import com.ixbevia.data.expenses.impl.service.ExpensesService
import com.ixbevia.data.devicetoken.impl.FirebaseDeviceTokenService
import com.ixbevia.data.entitlements.impl.service.AndroidEntitlementService
import com.ixbevia.data.entitlements.impl.service.EntitlementService
import com.ixbevia.data.featureflag.AnonymousIdProvider
import com.ixbevia.data.featureflag.FeatureFlagReader
import com.ixbevia.data.featureflag.impl.PreferencesFeatureFlagsOverrides
import com.ixbevia.data.featureflag.impl.SharedPreferencesAnonymousIdProvider
import com.ixbevia.data.formationtimeline.impl.service.AndroidFormationTimelineService
import com.ixbevia.data.formationtimeline.impl.service.FormationTimelineService
import com.ixbevia.data.helpinfo.impl.service.ApolloHelpInfoService
import com.ixbevia.data.helpinfo.impl.service.HelpInfoService
import com.ixbevia.data.notifications.impl.AndroidPushNotificationService
import com.ixbevia.data.notifications.impl.AvoPushNotificationAnalytics
import com.ixbevia.data.notifications.impl.PushNotificationService
import com.ixbevia.data.registration.impl.AndroidDeviceRegistrationService
import com.ixbevia.data.registration.impl.DeviceRegistrationService
import com.ixbevia.data.suggestedupdate.impl.service.ApolloSuggestedUpdateService
import com.ixbevia.data.suggestedupdate.impl.service.SuggestedUpdateService
import com.ixbevia.data.universallinks.impl.ApolloUniversalLinkResolverService
import com.ixbevia.data.whatsnew.impl.service.ApolloWhatsNewService
import com.ixbevia.data.whatsnew.impl.service.WhatsNewService
import com.ixbevia.app.utils.ApiKeys
import config.AppEnvironment
import config.ServiceConfiguration
import education.EducationRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import notifications.PushNotificationAnalytics
import obreria.ExpenseMapper
import selection.SelectionStore
import selection.SharedPreferencesSelectionStore
import universallinks.UniversalLinkService

/** The services and stores the repositories are built on: GraphQL services over the app's client, preferences stores. */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {
    /**
     * Account info runs on the injected client. Being unscoped, each injection gets a new
     * ApolloAccountInfoService.
     */
    @Provides
    fun accountInfoService(client: ApolloClient): AccountInfoService = ApolloAccountInfoService(client)

    /**
     * Business entity data, again a new wrapper on the client per injection.
     */
    @Provides
    fun businessEntityService(client: ApolloClient): BusinessEntityService = AndroidBusinessEntityService(client)

    /**
     * Entitlements, on the same client.
     */
    @Provides
    fun entitlementService(client: ApolloClient): EntitlementService = AndroidEntitlementService(client)

    /**
     * Universal link resolution is bound to the Apollo-backed resolver service.
     */
    @Provides
    fun universalLinkService(client: ApolloClient): UniversalLinkService = ApolloUniversalLinkResolverService(client)

    /**
     * Push notification calls on the client. Their analytics are bound separately at the end of
     * this module.
     */
    @Provides
    fun pushNotificationService(client: ApolloClient): PushNotificationService = AndroidPushNotificationService(client)

    /**
     * Device registration on the client.
     */
    @Provides
    fun deviceRegistrationService(client: ApolloClient): DeviceRegistrationService = AndroidDeviceRegistrationService(client)

    /**
     * Suggested update data; its preferences store is provided separately by suggestedUpdateStore
     * below.
     */
    @Provides
    fun suggestedUpdateService(client: ApolloClient): SuggestedUpdateService = ApolloSuggestedUpdateService(client)

    /**
     * What's new data; its storage, whatsNewStorage below, is a separate singleton.
     */
    @Provides
    fun whatsNewService(client: ApolloClient): WhatsNewService = ApolloWhatsNewService(client)

    /**
     * Help info content, on the client.
     */
    @Provides
    fun helpInfoService(client: ApolloClient): HelpInfoService = ApolloHelpInfoService(client)

    /**
     * Formation timeline data, on the client.
     */
    @Provides
    fun formationTimelineService(client: ApolloClient): FormationTimelineService = AndroidFormationTimelineService(client)

    /**
     * Banking data, on the client.
     */
    @Provides
    fun bankingService(client: ApolloClient): BankingService = ApolloBankingService(client)

    /**
     * CalsaNex data, Apollo-backed like the other services here.
     */
    @Provides
    fun calsaNexService(client: ApolloClient): CalsaNexService = ApolloCalsaNexService(client)

    /**
     * Cart operations, on the client.
     */
    @Provides
    fun cartService(client: ApolloClient): CartService = ApolloCartService(client)

    /**
     * Compliance data, on the client.
     */
    @Provides
    fun complianceService(client: ApolloClient): ComplianceService = ApolloComplianceService(client)

    /**
     * Dashboard data, on the client.
     */
    @Provides
    fun dashboardService(client: ApolloClient): DashboardService = ApolloDashboardService(client)

    /**
     * DocumentService is bound to the document center implementation; its local storage is the
     * singleton documentCenterStorage below.
     */
    @Provides
    fun documentService(client: ApolloClient): DocumentService = ApolloDocumentCenterService(client)

    /**
     * The only service in this module that takes more than the client: the injected ExpenseMapper
     * is passed in as well.
     */
    @Provides
    fun expensesService(client: ApolloClient, expenseMapper: ExpenseMapper): ExpensesService =
        ApolloExpensesService(client, expenseMapper)

    /**
     * Unlike the services above, this is a singleton. The ApolloEducationService inside it is
     * built once, so every caller shares one repository and one service.
     */
    @Provides
    @Singleton
    fun educationRepository(client: ApolloClient): EducationRepository = AndroidEducationRepository(ApolloEducationService(client))

    /** The price list the products are priced from, from the app's settings. */
    @Provides
    fun serviceConfiguration(): ServiceConfiguration = ServiceConfiguration(ApiKeys.priceListUuid)

    /**
     * Document center storage backed by preferences, one instance per app.
     */
    @Provides
    @Singleton
    fun documentCenterStorage(application: Application): DocumentCenterStorage = PreferencesDocumentCenterStorage(application)

    /**
     * The entity selection is kept in the private "business_entity_selection" preferences file;
     * renaming it changes which stored selection is read.
     */
    @Provides
    @Singleton
    internal fun selectionStore(application: Application): SelectionStore =
        SharedPreferencesSelectionStore(application.getSharedPreferences("business_entity_selection", Context.MODE_PRIVATE))

    /**
     * Suggested update state in preferences, shared across the app.
     */
    @Provides
    @Singleton
    fun suggestedUpdateStore(application: Application): SuggestedUpdateStore = SuggestedUpdatePrefs(application)

    /**
     * Takes the AppEnvironment from CoreModule alongside the context.
     */
    @Provides
    @Singleton
    fun whatsNewStorage(context: Context, environment: AppEnvironment): WhatsNewStorage = WhatsNewPreferences(context, environment)

    /**
     * DashboardModule's bannerRepository receives this store as the first argument to
     * DefaultBannerRepository.
     */
    @Provides
    @Singleton
    fun bannerDismissalStore(application: Application): BannerDismissalStore = SharedPrefsBannerStore(application)

    /**
     * Overrides are kept in the private "feature_flag_overrides" file and exposed only as a
     * FeatureFlagReader.
     */
    @Provides
    @Singleton
    fun featureFlagOverrides(application: Application): FeatureFlagReader =
        PreferencesFeatureFlagsOverrides(application.getSharedPreferences("feature_flag_overrides", Context.MODE_PRIVATE))

    /**
     * Anonymous ID backed by preferences, provided once per app.
     */
    @Provides
    @Singleton
    fun anonymousIdProvider(application: Application): AnonymousIdProvider = SharedPreferencesAnonymousIdProvider(application)

    /**
     * The Firebase token service is exposed as a plain TextSource. IntegrityModule injects it as
     * the device token source of its verdict repository.
     */
    @Provides
    @Singleton
    fun deviceTokenService(errorReporting: ErrorReporting): TextSource = FirebaseDeviceTokenService(errorReporting)

    /**
     * Unscoped, unlike the stores: each injection gets a new tracker over Avo.
     */
    @Provides
    fun pushNotificationAnalytics(avo: Avo): PushNotificationAnalytics = AvoPushNotificationAnalytics(avo)
}
