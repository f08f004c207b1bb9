/*
 * Defines one fixed tax services catalog entry and a check that any product passes three exclusion
 * tests. createCalmeLioProduct builds a fresh ProductItem from literal values on every call. The
 * entry has a detail page with two sections of four items each, a partner block, and a
 * call-to-action button with a null URL. It also has three pricing tiers: one one-time tier at 699
 * and two monthly tiers at 99 and 49, and only the first tier carries a highlight. The first
 * tier's service string is the same value that the status block names as purchasedService.
 * isEligibleForCalmeLio is an extension on any ProductItem that holds no state of its own, so the
 * two functions do not depend on each other and can be called in any order.
 */
package app.calmelio.catalog

import app.product.ProductCtaButton
import app.product.ProductDetail
import app.product.ProductDetailSection
import app.product.ProductDetailSectionItem
import app.product.ProductHighlight
import app.product.ProductItem
import app.product.ProductPartner
import app.product.ProductPricing
import app.product.ProductStatus
import com.ixbevia.data.calsanex.data.ProductPricingInterval
import com.ixbevia.data.schema.data.IconType
import ui.text.holder.StringHolder

/**
 * Builds a new instance of the static tax services product.
 */
fun createCalmeLioProduct(): ProductItem = ProductItem(
    slug = "tax-services",
    description = "Streamline tax prep and filings.",
    detail = ProductDetail(
        ctaButton = ProductCtaButton(
            text = "Add to order",
            url = null,
        ),
        partner = ProductPartner(
            description = "Purchase and use of 1-800 Accountant services are governed by the [1800 Accountant License Service Terms and Conditions](https://1800accountant.com/terms-of-services)",
            imageAlt = "Image of 1-800-Accountant logo",
            imageURL = "https://res.cloudinary.com/example-cloud/c_scale,h_20/dpr_4.0/f_png/v1/shared-assets/s2/vector/partnership-1-800accountant.svg",
            title = "Powered by:",
            type = "accountant",
        ),
        pricingFinePrint = "*Yearly contract, billed monthly",
        sections = listOf(
            ProductDetailSection(
                title = "BENEFITS",
                items = listOf(
                    ProductDetailSectionItem(
                        description = "Avoid tax mistakes & stay on top of obligations.",
                        descriptionTextColor = "zuiTextSecondary",
                        iconType = IconType.SECURITY,
                        title = "Stay Compliant"
                    ),
                    ProductDetailSectionItem(
                        description = "Book one-on-one calls with tax professionals.",
                        descriptionTextColor = "zuiTextSecondary",
                        iconType = IconType.GAVEL,
                        title = "Talk to Experts Anytime"
                    ),
                    ProductDetailSectionItem(
                        description = "Get answers to your specific business tax questions.",
                        descriptionTextColor = "zuiTextSecondary",
                        iconType = IconType.CALENDAR_TODAY,
                        title = "Year-Round Tax Advice"
                    ),
                    ProductDetailSectionItem(
                        description = "Ensure accurate, timely filing with maximum deductions.",
                        descriptionTextColor = "zuiTextSecondary",
                        iconType = IconType.CASES,
                        title = "Hassle-Free Filing"
                    )
                )
            ),

            ProductDetailSection(
                title = "HOW IT WORKS",
                items = listOf(
                    ProductDetailSectionItem(
                        description = "Schedule a call with a tax expert.",
                        descriptionTextColor = "zuiTextSecondary",
                        title = "1. Book a Time",
                    ),
                    ProductDetailSectionItem(
                        description = "Discuss your tax needs in a private 1:1 session.",
                        descriptionTextColor = "zuiTextSecondary",
                        title = "2. Get Answers",
                    ),
                    ProductDetailSectionItem(
                        description = "Get answers to your specific business tax questions.",
                        descriptionTextColor = "zuiTextSecondary",
                        title = "3. Avoid Costly Mistakes",
                    ),
                    ProductDetailSectionItem(
                        description = "Ensure accurate, timely filing with maximum deductions.",
                        descriptionTextColor = "zuiTextSecondary",
                        title = "4. Accurate Filing",
                    )
                )
            ),
        ),
    ),

    imageURL = "https://res.cloudinary.com/example-cloud/q_auto/v1/shared-assets/s2/raster/tax-services.png",
    imageAlt = "3D icon of a document with a green percentage symbol, representing professional business tax services.",

    name = "Tax Services",
    pricing = listOf(
        ProductPricing(
            description = "Tax prep & filing for businesses that operated in 2024 and file in 2025.",
            features = "- Prep and filing of your business tax returns\n" +
                    "- Up to $12k average tax dollars saved per year\n" +
                    "- Info on IRS compliance",
            highlight = ProductHighlight(
                text = "Most Popular",
                unselectedColor = "zuiOrangeMain",
            ),
            price = 699f,
            priceInterval = ProductPricingInterval.ONETIME,
            title = "2024 Annual Tax Filing",
            service = "zb_biztax_prep_prior_year",
            servicePricingUuid = "b24851ab-8d0c-4edd-b11f-31de51088a84"
        ),
        ProductPricing(
            price = 99f,
            priceInterval = ProductPricingInterval.MONTHLY,
            title = "2024 Annual Tax Filing",
            description = "Tax prep & filing for businesses that operated in 2024 and file in 2025.",
            features = "- Prep and filing of your business tax returns\n" +
                    "- Up to $12k average tax dollars saved per year\n" +
                    "- Info on IRS compliance",
            highlight = null,
            service = "zb_tax_advice_biztax_prep",
            servicePricingUuid = "6ea4037b-56d0-4c65-87cb-78799cbb3baa"
        ),

        ProductPricing(
            price = 49f,
            priceInterval = ProductPricingInterval.MONTHLY,
            servicePricingUuid = "939f0bb3-4e8a-4ba4-8d37-b02115b0a82c",
            service = "zb_tax_advice",
            title = "2024 Annual Tax Filing",
            description = "Tax prep & filing for businesses that operated in 2024 and file in 2025.",
            features = "- Prep and filing of your business tax returns\n" +
                    "- Up to $12k average tax dollars saved per year\n" +
                    "- Info on IRS compliance",
            highlight = null,
        ),
    ),
    status = ProductStatus(
        backgroundColor = "zuiBackgroundBlack",
        purchasedService = "zb_biztax_prep_prior_year",
        textColor = "zuiTextWhite",
        text = StringHolder.TextValue("Buy"),
    ),
)

/**
 * Eligibility is determined by:
 * 1. Service not already purchased
 * 2. Not an amendment product
 * 3. Not an annual report product
 */
fun ProductItem.isEligibleForCalmeLio(): Boolean {
    // The purchase check runs first, so an item that reports a purchased service is rejected
    // whatever its slug holds. How hasPurchasedService decides this depends on ProductItem, not on
    // this function.
    if (hasPurchasedService()) return false
    // The slug is lowercased before matching, so case does not matter: "Tax-Amendment" becomes
    // "tax-amendment" and is rejected. This is a plain substring test, so "amendment" anywhere in
    // the slug matches, including inside longer words such as "state-amendments". An empty slug
    // contains neither this text nor the annual-report text, so only the purchase check can reject
    // it.
    if (slug.lowercase().contains(other = "amendment")) return false
    // The match text includes the hyphen, so a slug such as "annual-report-filing" is rejected,
    // but "annual_report" or "annualreport" passes. The "tax-services" slug built above contains
    // neither substring, so for that entry only the purchase check decides the result.
    if (slug.lowercase().contains(other = "annual-report")) return false
    // The result is true only when all three checks fall through. Each check is an independent
    // early return with no side effects, so reordering them would not change the answer for any
    // item.
    return true
}
