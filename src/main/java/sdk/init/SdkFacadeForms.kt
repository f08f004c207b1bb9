/*
 * Adds extension forms of the SDK facade's singleton and its services for callers that expect
 * them. Each companion form returns getInstance(), and each service form reads the facade's own
 * property, so none of them holds state of its own.
 */
package sdk.init

import android.content.Context
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.UNBottomSheetServiceContract
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.UNSDKConfigurationServiceContract
import sdk.network.NetworkService
import sdk.tracking.TrackingService

// The facade in the forms its callers use.

val SdkFacade.Companion.instance: SdkFacade get() = getInstance()

val SdkFacade.Companion.sm: SdkFacade get() = getInstance()

fun SdkFacade.Companion.get(): SdkFacade = getInstance()

/**
 * Returns the network service itself; its Gson is that service's gson.
 */
val SdkFacade.gsonProvider: NetworkService get() = network

fun SdkFacade.getNetwork(): NetworkService = network

fun SdkFacade.getTracking(): TrackingService = tracking

fun SdkFacade.getConfigService(): UNSDKConfigurationServiceContract = configService

fun SdkFacade.getBottomSheetService(): UNBottomSheetServiceContract = bottomSheetService

internal val AppContextHolder.appContext: Context get() = getAppContext()
