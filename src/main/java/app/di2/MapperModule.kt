/*
 * Binds the mapping and factory types that the repositories in RepositoryModule use. None of these
 * providers is scoped, so Dagger calls them for every injection and each consumer gets its own
 * instance; dashboardRepository and complianceRepository, for example, each receive a separate
 * BusinessRepository. Two providers here feed others: calendarEventMapper supplies the
 * ComplianceStringResolver for calendarEventFactory, and localizationMapper supplies the
 * ProductStatusMapper for calsaNexFactory.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import cartfactory.CartFactory
import data.cart.mapping.CartMapper
import com.ixbevia.core.errors.reporting.ErrorReporting
import compliance.business.BusinessRepository
import compliance.business.ScorecardFactory
import compliancefactoryimpl.DefaultCalendarEventFactory
import compliancefactoryimpl.DefaultComplianceScorecardFactory
import app.compliance.localization.ComplianceStringResolver
import config.AppEnvironment
import obreria.ExpenseMapper
import obreria.ExpenseMapperImpl
import pricing.PricingFactory
import app.calsanex.mapper.ProductStatusMapper
import app.calsanex.mapper.CalsaNexMapper

@Module
@InstallIn(SingletonComponent::class)
object MapperModule {
    @Provides
    fun complianceScorecardFactory(environment: AppEnvironment, errorReporting: ErrorReporting): ScorecardFactory {
        return DefaultComplianceScorecardFactory(environment, errorReporting)
    }

    @Provides
    fun calendarEventFactory(
        mapper: ComplianceStringResolver
    ): BusinessRepository {
        return DefaultCalendarEventFactory(mapper)
    }

    @Provides
    fun calsaNexFactory(
        localizationMapper: ProductStatusMapper,
        errorReporting: ErrorReporting
    ): PricingFactory {
        // CalsaNexMapper takes error reporting first, the reverse of this function's
        // parameters.
        return CalsaNexMapper(errorReporting, localizationMapper)
    }

    /**
     * Each call builds a new resolver, so every calendarEventFactory result wraps its own one.
     */
    @Provides
    fun calendarEventMapper(
        errorReporting: ErrorReporting
    ): ComplianceStringResolver {
        return ComplianceStringResolver(errorReporting)
    }

    @Provides
    fun localizationMapper(
        errorReporting: ErrorReporting
    ): ProductStatusMapper {
        return ProductStatusMapper(errorReporting)
    }

    /**
     * CartMapper and ExpenseMapperImpl take no constructor arguments, so these two providers need
     * nothing from the graph.
     */
    @Provides
    fun cartFactory(): CartFactory {
        return CartMapper()
    }

    @Provides
    fun localDataSource(): ExpenseMapper {
        return ExpenseMapperImpl()
    }


}
