/*
 * Adds a card to a wallet through a provider. One initialize call gets a signed nonce. For each
 * card, the nonce and the customer token are sent to the backend for an encrypted payload, and
 * that payload is passed to the provider to list the card's wallets. Three concurrent collections
 * follow each card: payloads cached by card id, cards queued until a nonce exists, and cards
 * deferred until their payload arrives. A synchronized flag plus a mutex let the first caller
 * start initialize while later callers queue, and its success callback stores the nonce and drains
 * the queue. Retryable wallet errors drop the nonce and payloads and run initialize again.
 */
package co.ralsanix.un_components.core.services

import co.ralsanix.un_components.common.models.card.addToWallet.UNVPErrorType
import co.ralsanix.un_components.core.models.SharedEvent
import co.ralsanix.un_components.core.networking.UNDataProvider
import co.ralsanix.un_components.core.unitSdkManager.UNComponentsSdkComponentsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.ConcurrentHashMap
import provisioning.VisaProvider
import sdk.init.SdkFacade
import wallet.ApiResult
import wallet.UnvpError
import wallet.VisaWallet
import co.ralsanix.un_components.core.unitSdkManager.getInstance
import app.sdkmanager.getCustomerToken

/**
 * The private constructor leaves the companion's instance as the one shared object, so all callers
 * share its nonce, payloads and queues.
 */
internal class UNAddToWalletService private constructor() {

    /**
     * Until this is set, initialize queues cards and the wallet and provisioning calls do nothing.
     */
    private var provider: VisaProvider? = null
    private var customerToken: String? = null
    /**
     * Set by a successful initialize and cleared by recovery; while set, new cards skip initialize
     * and go straight to the payload request.
     */
    @Volatile
    private var signedNonce: String? = null
    /**
     * Blocks a second recovery while one runs; the initialize callback resets it.
     */
    @Volatile
    private var recovering = false
    /**
     * Read and written under synchronized(this); true from the first caller until the callback or
     * the no-provider path resets it.
     */
    @Volatile
    private var launching = false
    private val scope = CoroutineScope(Dispatchers.Default)
    private val eventBridge = SdkFacade.getInstance()
    private val encryptedPayloads: MutableMap<String, String> = ConcurrentHashMap()
    /**
     * Cards that asked for wallets before their payload existed.
     */
    private val deferredCardIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Cards waiting for a nonce; drained only by a successful initialize.
     */
    private val queuedCardIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val mutex = Mutex()

    companion object {
        val instance = UNAddToWalletService()
    }

    fun getProvider(): VisaProvider? = provider

    fun setProvider(provider: VisaProvider) {
        this.provider = provider
    }

    /**
     * Does nothing when there is no customer token; on error it only prints, so the card stays
     * deferred if it was.
     */
    private fun getEncryptedPayload(cardId: String, nonce: String) {
        val dataProvider = UNDataProvider()
        customerToken?.let {
            dataProvider.submitWalletPayload(nonce, cardId, it) { payload, error ->
                error?.let { err ->
                    println(err)
                }
                payload?.let {
                    encryptedPayloads[cardId] = it
                    // remove returns true only when the card was waiting, so each deferral
                    // triggers one wallet fetch.
                    if (deferredCardIds.remove(cardId)) {
                        launchGetWallets(cardId)
                    }
                }
            }
        }
    }

    private fun drainQueue(nonce: String) {
        // Iterates a copy, so removing entries is fine; each id leaves the queue before its
        // request.
        queuedCardIds.toList().forEach { id ->
            queuedCardIds.remove(id)
            getEncryptedPayload(id, nonce)
        }
    }

    private suspend fun internalLaunchInitialize(cardId: String, isRecovery: Boolean = false) {
        // A normal call clears an old deferral, while recovery keeps it so the wallet fetch reruns
        // once the new payload lands.
        if (!isRecovery) {
            deferredCardIds.remove(cardId)
        }
        // Refreshed on every call, before any payload request.
        customerToken = UNComponentsSdkComponentsManager.getInstance().getCustomerToken()
        signedNonce?.let {
            getEncryptedPayload(cardId, it)
            return
        }

        // Check and set happen together, so of two callers only one starts initialize and the
        // other is queued.
        val alreadyLaunching = synchronized(this) {
            val busy = launching
            if (busy) {
                queuedCardIds.add(cardId)
            }
            launching = true
            busy
        }
        if (alreadyLaunching) {
            return
        }

        // Released here when a nonce already exists or no provider is set, otherwise by the
        // initialize callback
        mutex.lock()
        // Checked again after locking, since a nonce may have arrived between the first check and
        // the lock.
        signedNonce?.let {
            getEncryptedPayload(cardId, it)
            mutex.unlock()
            return
        }

        // The card waits in the queue for a later initialize that finds a provider.
        if (provider == null) {
            queuedCardIds.add(cardId)
            synchronized(this) { launching = false }
            mutex.unlock()
            return
        }
        provider?.launchInitialize { result ->
            synchronized(this) { launching = false }
            recovering = false
            when (result) {
                is ApiResult.Error -> {
                    println(result.error)
                    // Kept in the queue, so the next successful initialize requests its payload too.
                    queuedCardIds.add(cardId)
                }

                is ApiResult.Success -> {
                    signedNonce = result.data
                    // Queued with the others, so the drain requests this card's payload too.
                    queuedCardIds.add(cardId)
                    drainQueue(result.data)
                }
            }
            mutex.unlock()
        }
    }

    private fun recoverVPSdk(cardId: String) {
        if (recovering) return
        recovering = true

        // Example: a stale session fails card A, so its payload and the nonce are dropped and the
        // new initialize fetches fresh ones.
        encryptedPayloads.clear()
        signedNonce = null

        customerToken?.let {
            scope.launch {
                internalLaunchInitialize(cardId, isRecovery = true)
            }
        }
    }

    /**
     * True only for these three types; other errors end the attempt.
     */
    private fun isRetryableError(error: UnvpError): Boolean {
        return listOf(
            UNVPErrorType.PayloadDecryptionFailed,
            UNVPErrorType.SessionExpired,
            UNVPErrorType.InvalidNonce
        ).contains(error.type)
    }

    fun launchGetWallets(cardId: String) {
        val payload = encryptedPayloads[cardId]
        // An empty payload counts as missing: the card is deferred and fetched again when a
        // payload is stored.
        if (payload.isNullOrEmpty()) {
            deferredCardIds.add(cardId)
            return
        }

        provider?.launchGetWallets(payload) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Picks the Google wallet and shares it as an "updateWallet" event
                    val googleWallet = result.data.firstOrNull { it.name == "GOOGLE" };
                    val gson = eventBridge.network.gson;
                    scope.launch {
                        val walletData = gson.toJson(googleWallet);
                        val event = SharedEvent("updateWallet", walletData)
                        eventBridge.tracking.send(event)
                    }
                }

                is ApiResult.Error -> {
                    // If recovery is already running, the card is queued for the new nonce;
                    // otherwise this card starts recovery.
                    if (isRetryableError(result.error)) {
                        deferredCardIds.add(cardId)
                        if (recovering) queuedCardIds.add(cardId) else recoverVPSdk(cardId)
                    }
                }
            }
        }
    }

    fun launchInitialize(cardId: String) {
        // Runs on the default dispatcher and returns at once.
        scope.launch {
            // Triggers Visa Provisioning SDK and sends for encryption just once.
            internalLaunchInitialize(cardId)
        }
    }

    fun launchStartCardProvisioning(googleWallet: VisaWallet) {
        // The wallet type is the name of the wallet's code
        val walletType = googleWallet.code.name
        val walletName = googleWallet.name;
        provider?.launchStartCardProvisioning(walletType, walletName) { result ->
            // The provisioning result is not used here
            when (result) {
                is ApiResult.Success -> {
                }

                is ApiResult.Error -> {
                }
            }
        }
    }
}

// The wallet service in the forms the card, wallet and manager code call it by.

internal fun UNAddToWalletService.Companion.getService(): UNAddToWalletService = instance

internal fun UNAddToWalletService.setVisaProvider(provider: VisaProvider) = setProvider(provider)

internal fun UNAddToWalletService.getWallet(): VisaProvider? = getProvider()

/** Starts the provider and fetches the card's encrypted payload. */
internal fun UNAddToWalletService.provision(cardId: String) = launchInitialize(cardId)

internal fun UNAddToWalletService.setCardId(cardId: String) = launchInitialize(cardId)

internal fun UNAddToWalletService.loadCard(cardId: String) = launchGetWallets(cardId)

internal fun UNAddToWalletService.startProvisioning(wallet: VisaWallet) = launchStartCardProvisioning(wallet)

/**
 * Returns the same object as getService.
 */
internal fun UNAddToWalletService.Companion.getInstance(): UNAddToWalletService = instance
