/*
 * Turns Plaid link and relink operations into flows of Resource values. Each session-dependent
 * method works the same way. A resourceFlow reads the session, and transformLatest maps each
 * session state onto a new stream. Only a session value, whether from Success or carried by an
 * Error, leads to a BankingService call. Because transformLatest is used, a newer emission from
 * the session read cancels any service call still running for the previous one.
 */
package com.ixbevia.data.banking.impl.repository

import android.app.Application
import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.banking.impl.service.BankingService
import session.UserSessionRepository
import banking.BankingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Wraps BankingService calls in Resource flows. Every call except getPlaidLinkToken first reads
 * the user session and sends its business entity uuid.
 */
class DefaultBankingRepository(
    private val application: Application,
    private val bankingService: BankingService,
    private val userSessionRepository: UserSessionRepository
) : BankingRepository {

    /**
     * Does not read the session, so its result never depends on session state; only the
     * application's package name is sent.
     */
    override fun getPlaidLinkToken(): Flow<Resource<String>> {
        return resourceFlow {
            bankingService.getPlaidLinkToken(androidPackageName = application.packageName)
        }
    }

    /**
     * The institution may be null and is forwarded unchanged, along with the accounts list, to the
     * service.
     */
    override fun submitPlaidLinkToken(
        publicToken: String,
        unitAccountId: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>
    ): Flow<Resource<String>> {
        return resourceFlow {
            userSessionRepository.getUserSessionData()
        }.transformLatest { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // The session read's Loading is re-emitted typed as String, so callers see
                    // loading before any service call starts.
                    emitAll(flowOf(Resource.Loading<String>()))
                }

                is Resource.Error -> {
                    // An Error that still holds session data is treated like Success. The submit
                    // proceeds with that data's business entity uuid, and the caller sees the
                    // service's result rather than the session error.
                    if (resource.data != null) {
                        val userSessionData = resource.data!!
                        emitAll(resourceFlow {
                            bankingService.submitPlaidLinkToken(
                                publicToken = publicToken,
                                businessEntityUuid = userSessionData.businessEntity.uuid,
                                unitAccountId = unitAccountId,
                                institution = institution,
                                accounts = accounts
                            )
                        })
                    } else {
                        // With no session data there is no uuid to send, so the service is never
                        // called; only the session error's cause is passed on.
                        emitAll(flowOf(Resource.Error<String>(cause = resource.cause)))
                    }
                }

                is Resource.Success -> {
                    // Success is expected to carry session data; the non-null assertion relies on
                    // that.
                    val userSessionData = resource.data!!
                    // The service call runs in its own resourceFlow, so its own states reach the
                    // caller directly through emitAll.
                    emitAll(resourceFlow {
                        bankingService.submitPlaidLinkToken(
                            publicToken = publicToken,
                            businessEntityUuid = userSessionData.businessEntity.uuid,
                            unitAccountId = unitAccountId,
                            institution = institution,
                            accounts = accounts
                        )
                    })
                }
            }
        }
    }

    /**
     * Follows the same session-then-service path as submitPlaidLinkToken. It sends the package
     * name with the uuid, unit account id and counterparty id, and returns the relink token
     * string.
     */
    override fun getPlaidRelinkToken(
        unitAccountId: String,
        counterpartyId: String
    ): Flow<Resource<String>> {
        return resourceFlow {
            userSessionRepository.getUserSessionData()
        }.transformLatest { resource ->
            when (resource) {
                is Resource.Loading -> {
                    emitAll(flowOf(Resource.Loading<String>()))
                }

                is Resource.Error -> {
                    // As in the link submit, session data carried by an Error is enough to request
                    // the relink token.
                    if (resource.data != null) {
                        val userSessionData = resource.data!!
                        emitAll(resourceFlow {
                            bankingService.getPlaidRelinkToken(
                                androidPackageName = application.packageName,
                                businessEntityUuid = userSessionData.businessEntity.uuid,
                                unitAccountId = unitAccountId,
                                counterpartyId = counterpartyId
                            )
                        })
                    } else {
                        // No session data means no request is made; the caller gets an Error with
                        // the original cause.
                        emitAll(flowOf(Resource.Error<String>(cause = resource.cause)))
                    }
                }

                is Resource.Success -> {
                    val userSessionData = resource.data!!
                    emitAll(resourceFlow {
                        bankingService.getPlaidRelinkToken(
                            androidPackageName = application.packageName,
                            businessEntityUuid = userSessionData.businessEntity.uuid,
                            unitAccountId = unitAccountId,
                            counterpartyId = counterpartyId
                        )
                    })
                }
            }
        }
    }

    /**
     * Combines the inputs of both earlier calls: the counterparty id from relinking, and the
     * institution and accounts from the link submit, with the institution allowed to be null.
     */
    override fun submitPlaidRelinkToken(
        publicToken: String,
        unitAccountId: String,
        counterpartyId: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>
    ): Flow<Resource<String>> {
        return resourceFlow {
            userSessionRepository.getUserSessionData()
        }.transformLatest { resource ->
            when (resource) {
                is Resource.Loading -> {
                    emitAll(flowOf(Resource.Loading<String>()))
                }

                is Resource.Error -> {
                    // Session data inside an Error still lets the relink submit go ahead with its
                    // uuid.
                    if (resource.data != null) {
                        val userSessionData = resource.data!!
                        emitAll(resourceFlow {
                            bankingService.submitPlaidRelinkToken(
                                publicToken = publicToken,
                                businessEntityUuid = userSessionData.businessEntity.uuid,
                                unitAccountId = unitAccountId,
                                counterpartyId = counterpartyId,
                                institution = institution,
                                accounts = accounts
                            )
                        })
                    } else {
                        // Without session data the relink submit is skipped and only the cause is
                        // reported.
                        emitAll(flowOf(Resource.Error<String>(cause = resource.cause)))
                    }
                }

                is Resource.Success -> {
                    // As in the other methods, a Success here must carry session data for the
                    // assertion to hold.
                    val userSessionData = resource.data!!
                    emitAll(resourceFlow {
                        bankingService.submitPlaidRelinkToken(
                            publicToken = publicToken,
                            businessEntityUuid = userSessionData.businessEntity.uuid,
                            unitAccountId = unitAccountId,
                            counterpartyId = counterpartyId,
                            institution = institution,
                            accounts = accounts
                        )
                    })
                }
            }
        }
    }
}
