package banner

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.di.DrawableIds
import app.di.Strings

/**
 * The dashboard's promotion banners, stacked in a list; [id] is the key a dismissal is stored
 * under.
 */
sealed class BannerCard(val id: String) {

    /** A banner that offers a product: a title, a description and a call to action. */
    sealed class Promo(
        id: String,
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        @StringRes val ctaRes: Int,
        @DrawableRes val imageRes: Int,
    ) : BannerCard(id)

    /** Tax services (the CalmeLio catalog item). */
    data object CalmeLio : Promo(
        "tax_services",
        Strings.bannerTaxServicesTitle,
        Strings.bannerTaxServicesDescription,
        Strings.bannerTaxServicesCta,
        DrawableIds.bannerIcon,
    )

    /** The business license report. */
    data object Blr : Promo(
        "business_license_report",
        Strings.bannerBlrTitle,
        Strings.bannerBlrDescription,
        Strings.bannerBlrCta,
        DrawableIds.bannerIcon,
    )

    /** Lies under the others and shows once they are gone. */
    data class Placeholder(
        @StringRes val title: Int = Strings.bannerAllCaughtUpTitle,
        val subtitle: String = "\uD83C\uDF89",
    ) : BannerCard("all_caught_up")
}
