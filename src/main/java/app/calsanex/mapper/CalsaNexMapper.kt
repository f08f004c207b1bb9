/*
 * Converts the zen content model into the domain CalsaNex tree, walking each product item down
 * through its pricing options, status, detail sections and FAQs. Prices, intervals and pricing ids
 * come from the supplied PriceList, matched by service through PriceListHelper, not from the item
 * content. Status text is resolved through ProductStatusMapper. Any failure there, or finding no
 * pricing, turns that item into null, which create then filters out.
 */
package app.calsanex.mapper

import app.icon.IconTypeMapper
import app.pricing.util.PriceListHelper
import app.product.ProductCtaButton
import app.product.ProductDetail
import app.product.ProductDetailSection
import app.product.ProductDetailSectionItem
import app.product.ProductFaq
import app.product.ProductHighlight
import app.product.ProductItem
import app.product.ProductPartner
import app.product.ProductPricing
import app.product.ProductStatus
import app.product.CalsaNex
import app.zen.PriceList
import app.zen.ZenCtaButton
import app.zen.ZenPartner
import app.zen.ZenProductFaq
import app.zen.ZenProductItem
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.localization.LocalizationError
import com.ixbevia.data.calsanex.data.ProductPricingInterval
import pricing.PricingFactory

/**
 * Maps the zen content model to the domain CalsaNex. It drops any product item that has no
 * pricing option found in the price list, or whose status key has no string resource.
 */
class CalsaNexMapper(
    private val errorReporting: ErrorReporting,
    private val localizationMapper: ProductStatusMapper,
) : PricingFactory {

    private fun mapCtaButton(zenCtaButton: ZenCtaButton) = ProductCtaButton(
        text = zenCtaButton.text,
        url = zenCtaButton.url,
    )

    /**
     * A null icon type stays null; otherwise IconTypeMapper converts it, so content without an
     * icon still maps.
     */
    private fun mapDetailLine(zenProductDetailSectionItem: app.zen.ProductDetailSectionItem) = ProductDetailSectionItem(
        description = zenProductDetailSectionItem.description,
        descriptionTextColor = zenProductDetailSectionItem.descriptionTextColor,
        iconType = zenProductDetailSectionItem.iconType?.let {
            IconTypeMapper.map(
                it
            )
        },
        title = zenProductDetailSectionItem.title,
    )

    /**
     * The CTA button and partner each sit inside a nullable wrapper holding a nullable value, so a
     * missing wrapper or a missing inner value both yield a null field; sections are unwrapped and
     * mapped in their original order.
     */
    private fun mapProductDetail(zenProductDetail: app.zen.ProductDetail) = ProductDetail(
        ctaButton = zenProductDetail.ctaButton?.zenCtaButton?.let { mapCtaButton(it) },
        partner = zenProductDetail.partner?.zenPartner?.let { mapPartner(it) },
        pricingFinePrint = zenProductDetail.pricingFinePrint,
        sections = zenProductDetail.sections.map { it.zenProductDetailSection }.map { mapDetailSection(it) },
    )

    private fun mapDetailSection(zenProductDetailSection: app.zen.ProductDetailSection) =
        ProductDetailSection(
            title = zenProductDetailSection.title,
            items = zenProductDetailSection.items.map { it.zenProductDetailSectionItem }.map { mapDetailLine(it) },
        )

    private fun mapFaq(zenProductFaq: ZenProductFaq) = ProductFaq(
        question = zenProductFaq.question,
        answer = zenProductFaq.answer,
    )

    private fun mapPartner(zenPartner: ZenPartner) = ProductPartner(
        description = zenPartner.description,
        imageAlt = zenPartner.imageAlt,
        imageURL = zenPartner.imageURL,
        title = zenPartner.title,
        type = zenPartner.type.name,
    )

    private fun mapPriceDetail(zenProductHighlight: app.zen.ProductHighlight) = ProductHighlight(
        text = zenProductHighlight.text,
        unselectedColor = zenProductHighlight.unselectedColor,
    )

    /**
     * Returns null when the price list has no product for this option's service, after leaving a
     * breadcrumb naming that service; mapProductItem treats null as "skip this option" rather than
     * failing the whole item.
     */
    private fun mapPricing(
        zenProductPricing: app.zen.ZenProductPricing,
        zenPriceList: PriceList,
    ): ProductPricing? {
        val pricingService = zenProductPricing.service
        val serviceProduct = PriceListHelper.findServiceProduct(zenPriceList, pricingService)

        if (serviceProduct == null) {
            errorReporting.recordBreadcrumb(
                breadcrumb = "Matching service product could not be found in price list",
                data = mapOf("pricingService" to zenProductPricing.service),
            )

            return null
        }

        // Texts and features come from the content, while price, interval and servicePricingUuid
        // all come from the matched price list entry, so a price change needs no content change.
        return ProductPricing(
            description = zenProductPricing.description,
            features = zenProductPricing.features,
            highlight = zenProductPricing.highlight?.zenProductHighlight?.let { mapPriceDetail(it) },
            price = PriceListHelper.price(serviceProduct),
            priceInterval = ProductPricingInterval.fromValue(PriceListHelper.interval(serviceProduct)),
            title = zenProductPricing.title,
            service = zenProductPricing.service,
            servicePricingUuid = serviceProduct.pricing.zenServicePricing.servicePricingUuid,
        )
    }

    /**
     * resolveStatus throws LocalizationError for an unknown textKey, so this must only be called
     * inside the try block in mapProductItem.
     */
    private fun mapStatus(zenProductStatus: app.zen.ProductStatus) = ProductStatus(
        backgroundColor = zenProductStatus.backgroundColor,
        textColor = zenProductStatus.textColor,
        text = localizationMapper.resolveStatus(zenProductStatus.textKey),
        purchasedService = zenProductStatus.purchasedService,
    )

    /**
     * Items keep their content order. For example, with three items where the second has no
     * matching pricing at all, the result holds the first and third.
     */
    override fun create(zenCalsaNex: app.zen.CalsaNex, zenPriceList: PriceList) =
        CalsaNex(items = zenCalsaNex.items
            .map { it.zenProductItem }
            .mapNotNull { mapProductItem(it, zenPriceList) })

    /**
     * Pricing is checked before status, so an item that fails both only leaves the pricing
     * breadcrumb, and its status key is never resolved or reported.
     */
    fun mapProductItem(
        zenProductItem: ZenProductItem,
        zenPriceList: PriceList,
    ): ProductItem? {
        val pricingList = zenProductItem.pricing
            .mapNotNull { mapPricing(it.zenProductPricing, zenPriceList) }

        // With two pricing options of which only one matches the price list, the list holds one
        // entry and the item is kept; only when every option misses is the item dropped.
        if (pricingList.isEmpty()) {
            errorReporting.recordBreadcrumb(
                breadcrumb = "All pricing options were null",
                data = mapOf(
                    "productItemSlug" to zenProductItem.slug,
                ),
            )

            return null
        }

        val status = try {
            mapStatus(zenProductItem.status.zenProductStatus)
        } catch (ex: LocalizationError) {
            // No breadcrumb here because resolveStatus already records the exception before
            // throwing it.
            return null
        }

        return ProductItem(
            slug = zenProductItem.slug,
            description = zenProductItem.description,
            detail = mapProductDetail(zenProductItem.detail.zenCalsaNexProductDetail),
            faqs = zenProductItem.faqs?.filterNotNull()?.map { mapFaq(it.zenProductFaq) },
            imageAlt = zenProductItem.imageAlt,
            imageURL = zenProductItem.imageURL,
            name = zenProductItem.name,
            pricing = pricingList,
            status = status,
        )
    }

    companion object
}
