/*
 * Binds data-layer repository interfaces to concrete implementations in Hilt's singleton
 * component, so each one is constructed once, on its first request, and reused afterwards.
 * UserSessionRepository is the hub. It is built from the business entity, entitlement and
 * AccountCache bindings here, and many other repositories take it as a dependency. AccountCache
 * depends on SessionController, and the mapper types come unscoped from MapperModule. Two
 * repositories receive the process lifecycle's coroutine scope.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import account.cache.AccountCache
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import banking.BankingRepository
import app.businessentity.BusinessEntityRepository
import cart.CartRepository
import cartfactory.CartFactory
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.accountinfo.impl.AccountInfoService
import com.ixbevia.data.accountinfo.impl.DefaultUserRepository
import com.ixbevia.data.banking.impl.repository.DefaultBankingRepository
import com.ixbevia.data.banking.impl.service.BankingService
import com.ixbevia.data.businessentity.impl.repository.DefaultBusinessEntityRepository
import com.ixbevia.data.businessentity.impl.service.BusinessEntityService
import com.ixbevia.data.cart.impl.repository.DefaultCartRepository
import com.ixbevia.data.cart.impl.service.CartService
import com.ixbevia.data.compliance.impl.repository.DefaultComplianceRepository
import com.ixbevia.data.compliance.impl.service.ComplianceService
import com.ixbevia.data.dashboard.impl.repository.DefaultDashboardRepository
import com.ixbevia.data.dashboard.impl.service.DashboardService
import com.ixbevia.data.documents.impl.repository.DefaultDocumentCenterRepository
import com.ixbevia.data.documents.impl.service.DocumentService
import com.ixbevia.data.documents.impl.storage.DocumentCenterStorage
import com.ixbevia.data.entitlements.impl.repository.DefaultEntitlementRepository
import com.ixbevia.data.entitlements.impl.service.EntitlementService
import com.ixbevia.data.expenses.impl.repository.DefaultExpensesRepository
import com.ixbevia.data.expenses.impl.service.ExpensesService
import com.ixbevia.data.featureflag.FeatureFlagService
import com.ixbevia.data.file.impl.AndroidFileDownloaderRepository
import com.ixbevia.data.formationtimeline.impl.repository.AndroidFormationTimelineRepository
import com.ixbevia.data.formationtimeline.impl.service.FormationTimelineService
import com.ixbevia.data.helpinfo.impl.repository.AndroidHelpInfoRepository
import com.ixbevia.data.helpinfo.impl.service.HelpInfoService
import com.ixbevia.data.notifications.impl.DefaultPushNotificationRepository
import com.ixbevia.data.notifications.impl.PushNotificationService
import com.ixbevia.data.calsanex.impl.repository.DefaultCalsaNexRepository
import com.ixbevia.data.calsanex.impl.service.CalsaNexService
import com.ixbevia.data.registration.impl.AndroidDeviceRegistrationRepository
import com.ixbevia.data.registration.impl.DeviceRegistrationService
import com.ixbevia.data.suggestedupdate.impl.AndroidSuggestedUpdateRepository
import com.ixbevia.data.suggestedupdate.impl.service.SuggestedUpdateService
import com.ixbevia.data.universallinks.impl.DefaultUniversalLinkResolverRepository
import com.ixbevia.data.usersession.impl.DefaultUserSessionRepository
import com.ixbevia.data.whatsnew.impl.repository.AndroidWhatsNewRepository
import com.ixbevia.data.whatsnew.impl.service.WhatsNewService
import app.compliance.repository.ComplianceEventRepository
import compliance.business.BusinessRepository
import compliance.business.ScorecardFactory
import config.AppEnvironment
import config.ServiceConfiguration
import app.dashboard.DashboardRepository
import app.text.TextSource
import repository.DocumentCenterRepository
import net.zendezo.FileDownloader
import entitlement.EntitlementRepository
import selection.SelectionStore
import app.expenses.ExpenseRepository
import app.data.ResourceFlowSource
import app.calmelio.data.ProductStateSource
import notifications.PushNotificationRepository
import pricing.PricingFactory
import calsanex.CalsaNexRepository
import app.lifecycle2.LifecycleCallbacks
import session.SessionController
import repository.SuggestedUpdateRepository
import universallinks.UniversalLinkRepository
import universallinks.UniversalLinkService
import app.update.SuggestedUpdateStore
import session.UserSessionRepository
import whatsnew.WhatsNewRepository
import app.whatsnew.WhatsNewStorage

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    /**
     * Requesting this pulls in businessEntityRepository, entitlementRepository and userRepository
     * below, so those three are built before it.
     */
    @Provides
    @Singleton
    fun userSessionRepository(
        businessEntityRepository: BusinessEntityRepository,
        entitlementRepository: EntitlementRepository,
        userRepository: AccountCache
    ): UserSessionRepository {
        return DefaultUserSessionRepository(
            businessEntityRepository,
            entitlementRepository,
            userRepository
        )
    }

    @Provides
    @Singleton
    fun deviceRegistrationRepository(
        deviceRegistrationService: DeviceRegistrationService,
        deviceTokenService: TextSource,
        errorReporting: ErrorReporting,
        sessionManager: SessionController,
        userRepo: AccountCache
    ): LifecycleCallbacks {
        // This is bound as LifecycleCallbacks. The constructor order differs from the parameters:
        // userRepo comes before sessionManager, and errorReporting is last.
        return AndroidDeviceRegistrationRepository(deviceRegistrationService, deviceTokenService, userRepo, sessionManager, errorReporting)
    }

    /**
     * This wraps only the PushNotificationService and takes no session or error reporting.
     */
    @Provides
    @Singleton
    fun pushNotificationRepository(service: PushNotificationService): PushNotificationRepository {
        return DefaultPushNotificationRepository(service)
    }

    /**
     * The UniversalLinkRepository built here is the one that DeepLinkModule injects into
     * DefaultDeepLinkResolver.
     */
    @Provides
    @Singleton
    fun universalLinkResolverRepository(
        service: UniversalLinkService,
        errorReporting: ErrorReporting
    ): UniversalLinkRepository {
        return DefaultUniversalLinkResolverRepository(service, errorReporting)
    }

    /**
     * This single AccountCache instance reaches userSessionRepository,
     * deviceRegistrationRepository and documentCenterRepository alike.
     */
    @Provides
    @Singleton
    fun userRepository(service: AccountInfoService, sessionManager: SessionController): AccountCache {
        return DefaultUserRepository(service, sessionManager)
    }

    /**
     * It needs only the Application, and as a singleton one downloader serves every requester.
     */
    @Provides
    @Singleton
    fun fileDownloaderRepository(application: Application): FileDownloader {
        return AndroidFileDownloaderRepository(application)
    }

    /**
     * whatsNewRepository below receives this same instance.
     */
    @Provides
    @Singleton
    fun suggestedUpdateRepository(
        suggestedUpdateService: SuggestedUpdateService,
        suggestedUpdateStorage: SuggestedUpdateStore
    ): SuggestedUpdateRepository {
        return AndroidSuggestedUpdateRepository(suggestedUpdateService, suggestedUpdateStorage)
    }

    /**
     * calendarEventFactory and complianceScorecardFactory come unscoped from MapperModule, so this
     * repository holds its own instances of them.
     */
    @Provides
    @Singleton
    fun complianceRepository(
        calendarEventFactory: BusinessRepository, complianceScorecardFactory: ScorecardFactory,
        complianceService: ComplianceService, userSessionRepository: UserSessionRepository
    ): ComplianceEventRepository {
        // ProcessLifecycleOwner's lifecycle is never destroyed, so this lifecycleScope lasts as
        // long as the process. Coroutines the repository launches in it are not cancelled when
        // screens close.
        return DefaultComplianceRepository(
            calendarEventFactory,
            complianceScorecardFactory,
            complianceService,
            ProcessLifecycleOwner.get().lifecycleScope,
            userSessionRepository
        )
    }

    @Provides
    @Singleton
    fun cartRepository(
        cartFactory: CartFactory,
        cartService: CartService,
        errorReporting: ErrorReporting,
        userSessionRepository: UserSessionRepository
    ): CartRepository {
        // The parameter before userSessionRepository keeps its default value
        return DefaultCartRepository(cartFactory, cartService, errorReporting, userSessionRepository = userSessionRepository)
    }


    /**
     * Entitlements and business entities feed userSessionRepository, so their implementations
     * cannot depend on UserSessionRepository without creating a dependency cycle, which Dagger
     * rejects.
     */
    @Provides
    @Singleton
    fun entitlementRepository(service: EntitlementService): EntitlementRepository {
        return DefaultEntitlementRepository(service)
    }

    @Provides
    @Singleton
    fun expensesRepository(
        service: ExpensesService,
        userSessionRepository: UserSessionRepository
    ): ExpenseRepository {
        return DefaultExpensesRepository(service, userSessionRepository)
    }

    /**
     * Only this provider, documentCenterRepository and fileDownloaderRepository pass the
     * Application into a repository.
     */
    @Provides
    @Singleton
    fun bankingRepository(
        application: Application,
        bankingService: BankingService,
        userSessionRepository: UserSessionRepository
    ): BankingRepository {
        return DefaultBankingRepository(application, bankingService, userSessionRepository)
    }

    /**
     * This takes the same BusinessRepository type as complianceRepository, but as a separate
     * unscoped instance from MapperModule. Likewise, PricingFactory is a fresh CalsaNexMapper for
     * each request.
     */
    @Provides
    @Singleton
    fun dashboardRepository(
        calendarEventFactory: BusinessRepository,
        dashboardService: DashboardService,
        featureFlagService: FeatureFlagService,
        calsaNexFactory: PricingFactory,
        serviceConfiguration: ServiceConfiguration,
        userSessionRepository: UserSessionRepository
    ): DashboardRepository {
        return DefaultDashboardRepository(
            calendarEventFactory,
            dashboardService,
            calsaNexFactory,
            serviceConfiguration,
            userSessionRepository
        )
    }

    @Provides
    @Singleton
    fun calsaNexRepository(
        calsaNexFactory: PricingFactory,
        calsaNexService: CalsaNexService,
        serviceConfiguration: ServiceConfiguration,
        userSessionRepository: UserSessionRepository
    ): CalsaNexRepository {
        // This uses the same process-wide scope as complianceRepository, passed third, between the
        // service and the configuration.
        return DefaultCalsaNexRepository(
            calsaNexFactory,
            calsaNexService,
            ProcessLifecycleOwner.get().lifecycleScope,
            serviceConfiguration,
            userSessionRepository
        )
    }

    /**
     * It takes both AccountCache and UserSessionRepository, even though UserSessionRepository is
     * itself built from that same AccountCache singleton.
     */
    @Provides
    @Singleton
    fun documentCenterRepository(
        application: Application,
        service: DocumentService,
        storage: DocumentCenterStorage,
        userRepository: AccountCache,
        userSessionRepository: UserSessionRepository
    ): DocumentCenterRepository {
        return DefaultDocumentCenterRepository(
            application,
            service,
            storage,
            userRepository,
            userSessionRepository
        )
    }

    @Provides
    @Singleton
    fun formationTimelineRepository(
        service: FormationTimelineService,
        userSessionRepository: UserSessionRepository
    ): ResourceFlowSource {
        // The constructor takes the session repository first, the reverse of the parameter order.
        return AndroidFormationTimelineRepository(userSessionRepository, service)
    }

    /**
     * This uses an expression body, binds ProductStateSource and depends only on its service.
     */
    @Provides
    @Singleton
    fun helpInfoRepository(service: HelpInfoService): ProductStateSource =
        AndroidHelpInfoRepository(service)

    @Provides
    @Singleton
    internal fun businessEntityRepository(
        service: BusinessEntityService,
        storage: SelectionStore
    ): BusinessEntityRepository {
        return DefaultBusinessEntityRepository(service, storage)
    }

    @Provides
    @Singleton
    fun whatsNewRepository(
        environment: AppEnvironment,
        suggestedUpdateRepository: SuggestedUpdateRepository,
        whatsNewService: WhatsNewService,
        whatsNewStorage: WhatsNewStorage
    ): WhatsNewRepository =
        AndroidWhatsNewRepository(whatsNewService, whatsNewStorage, environment, suggestedUpdateRepository)
}
