/*
 * Defines the product purchase service contract and the catalog of purchasable services with their
 * entitlement rules. The observe methods return e_2 values for suite products, FAQ items and
 * per-entity eligibility, while getOrder and createOrder are one-shot suspend calls.
 * ProductServiceCode pairs each service ID with a post-purchase flag and a predicate over the
 * entitlement set. filterSupported applies those predicates only when the set allows purchasing at
 * all.
 */
package com.ixbevia.data.products

import com.ixbevia.apollo.type.EntitlementName

import entitlements.EntitlementSet
import entitlements.hasAnyEntitlement

import productapi.ProductCatalogResponse
import productmodel.CheckoutStatusResult
import productmodel.CheckoutSubmission
import productmodel.FaqItem
import productmodel.PaymentMethodList

import kotlinx.coroutines.flow.e_2

interface CalsaNexService {
    fun observeSuiteProducts(): e_2<PaymentMethodList>
    /**
     * Unlike the other observe methods, this one suspends, so callers need a coroutine even to
     * obtain the stream.
     */
    suspend fun observeProducts(): e_2<List<FaqItem>>
    fun observeEligibility(businessEntityUuid: String, serviceIds: List<String>): e_2<ProductCatalogResponse.Eligibility>
    suspend fun getOrder(orderUuid: String): CheckoutStatusResult
    suspend fun createOrder(
        businessEntityUuid: String,
        affiliateUuid: String,
        servicePricingUuid: String,
        paymentMethodId: String?,
        postPurchaseRequired: Boolean?,
    ): CheckoutSubmission

    enum class ProductServiceCode(
        val serviceId: String,
        val isPostPurchaseRequired: Boolean,
        val isSupported: (EntitlementSet?) -> Boolean,
    ) {
        /**
         * A null set fails through == true, and a formation entitlement alone is not enough
         * without isFormed.
         */
        BeneficialOwnershipFiling(
            serviceId = "beneficial_ownership_filing",
            isPostPurchaseRequired = true,
            isSupported = { entitlements ->
                entitlements?.isFormed() == true &&
                        entitlements.hasAnyEntitlement(
                            EntitlementName.formation_llc,
                            EntitlementName.formation_corp,
                        )
            },
        ),
        /**
         * hasAnyEntitlement is called on a nullable receiver, so that extension must accept null.
         */
        BusinessLicenseReport(
            serviceId = "business_license_report",
            isPostPurchaseRequired = true,
            isSupported = { entitlements ->
                entitlements.hasAnyEntitlement(
                    EntitlementName.formation_llc,
                    EntitlementName.formation_corp,
                )
            },
        ),
        /**
         * Same entitlement rule as BusinessLicenseReport, but no post-purchase step.
         */
        BusinessKit(
            serviceId = "business_kit",
            isPostPurchaseRequired = false,
            isSupported = { entitlements ->
                entitlements.hasAnyEntitlement(
                    EntitlementName.formation_llc,
                    EntitlementName.formation_corp,
                )
            },
        ),
        /**
         * Either condition suffices, and a null set yields false.
         */
        EinCreation(
            serviceId = "ein_creation",
            isPostPurchaseRequired = true,
            isSupported = { entitlements ->
                entitlements?.isFormed() == true || entitlements?.hasEntitlement(EntitlementName.cora) == true
            },
        );

        companion object {
            /**
             * Results keep declaration order. For example, a set that can purchase and holds
             * formation_llc but is not formed and lacks cora yields [BusinessLicenseReport,
             * BusinessKit]. A null set, or one where canPurchaseProducts is false, yields an empty
             * list.
             */
            fun filterSupported(entitlements: EntitlementSet?): List<ProductServiceCode> =
                if (entitlements?.canPurchaseProducts() == true) entries.filter { it.isSupported(entitlements) } else emptyList()
        }
    }
}
