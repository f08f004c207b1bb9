/*
 * Declares an analytics contract made of three argument-free lifecycle calls, user identification,
 * super properties and one track method per event, plus the nested enums and value types those
 * methods take. Each enum constant carries an underlying string that differs from the constant's
 * name, so anything that compares or stores these values should use underlying. Most track methods
 * share a context group of appOrigin, appSection, experienceOrigin, appPageName and
 * dynamicProperties. The interaction events add an element group of text, name, asset, style,
 * position, value and id, in which only elementName is non-null.
 */
package com.ixbevia.core.analytics

interface Avo {
  fun reset()

  /**
   * userId_ is the only non-null parameter; every other identifier and contact field may be passed
   * as null.
   */
  fun identifyUser(
    userId_: String,
    userUuid: String?,
    leadUuid: String?,
    firstname: String?,
    lastname: String?,
    email: String?,
    phone: String?,
  )

  fun flush()

  fun initialize()

  /**
   * channel, formFactor, trackingConsent and marketingConsent must be supplied, and the rest may
   * be null. entitlements is a nullable list, so null and an empty list are separate inputs.
   * deviceType and formFactor are different enums even though both have DESKTOP and TABLET
   * carrying "desktop" and "tablet", so one cannot be passed for the other.
   */
  fun setSuperProperties(
    deviceType: DeviceType?,
    visitUuid: String?,
    appFontSize: String?,
    channel: Channel,
    formFactor: FormFactor,
    accountUuid: String?,
    trackingConsent: List<TrackingConsent>,
    displayTheme: DisplayTheme?,
    businessEntityUuid: String?,
    entitlements: List<String>?,
    marketingConsent: Boolean,
  )

  /**
   * Code, type and message are required here, whereas trackPlaidExit accepts all three as null and
   * requires only plaidExitStatus.
   */
  fun trackPlaidError(
    dynamicProperties: DynamicProperties?,
    plaidErrorCode: String,
    plaidErrorType: String,
    plaidErrorMessage: String,
    plaidInstitutionName: String?,
  )

  fun trackPromptShown(
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
    promptType: PromptType,
  )

  /**
   * Takes exactly the five context parameters; trackFlowStarted takes the same five but with
   * dynamicProperties first, so arguments copied positionally between them will not line up.
   */
  fun trackScreenViewed(
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
  )

  /**
   * Element fields come before the context group here and in trackButtonClicked,
   * trackButtonNavigated and trackBannerInteraction, but after it in trackLinkClicked and
   * trackFormSubmit. With many adjacent String? parameters, a positional call copied between these
   * methods can compile and still swap values, so named arguments are the reliable form.
   */
  fun trackButtonTapped(
    elementText: String?,
    elementName: String,
    elementAsset: String?,
    elementStyle: ElementStyle?,
    elementPosition: String?,
    elementValue: String?,
    elementId: String?,
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
  )

  fun trackPlaidExit(
    dynamicProperties: DynamicProperties?,
    plaidExitStatus: String,
    plaidErrorCode: String?,
    plaidErrorMessage: String?,
    plaidErrorType: String?,
    plaidInstitutionName: String?,
  )

  /**
   * The only track method without dynamicProperties or a context group; all three values are
   * required strings, including the previous value.
   */
  fun trackPermissionUpdated(
    permissionType: String,
    permissionValue: String,
    previousPermissionValue: String,
  )

  fun trackFlowStarted(
    dynamicProperties: DynamicProperties?,
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
  )

  /**
   * canonicalPath sits between experienceOrigin and appPageName, and both it and appPageName are
   * String?, so a positional call that leaves one out shifts the other into its place without a
   * compile error.
   */
  fun trackLinkClicked(
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    canonicalPath: String?,
    appPageName: String?,
    elementText: String?,
    elementName: String,
    elementAsset: String?,
    elementStyle: ElementStyle?,
    elementPosition: String?,
    elementValue: String?,
    elementId: String?,
    dynamicProperties: DynamicProperties?,
  )

  /**
   * Carries nothing but the optional dynamicProperties.
   */
  fun trackAppClosed(dynamicProperties: DynamicProperties?)

  /**
   * formFieldsChanged is a nullable list, so passing null and passing an empty list are distinct
   * inputs.
   */
  fun trackFormSubmit(
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    elementText: String?,
    elementName: String,
    elementAsset: String?,
    elementStyle: ElementStyle?,
    elementPosition: String?,
    elementValue: String?,
    elementId: String?,
    dynamicProperties: DynamicProperties?,
    formFieldsChanged: List<String>?,
  )

  /**
   * trackNotificationOpened, trackNotificationReceived and trackNotificationDismissed share this
   * exact parameter list: title and message are required and destination is optional.
   */
  fun trackNotificationOpened(
    notificationTitle: String,
    notificationMessage: String,
    destination: String?,
    dynamicProperties: DynamicProperties?,
  )

  /**
   * Same parameter list as trackProductViewed. Every product field is required except
   * productInterval, and only a unit price and quantity are passed, with no currency or total.
   */
  fun trackProductAdded(
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
    ecommProductUuid: String,
    ecommProductName: String,
    ecommProductPrice: Double,
    ecommProductQuantity: Int,
    ecommProductSku: String,
    productInterval: ProductInterval?,
    ecommProductCategory: EcommProductCategory,
  )

  /**
   * Unlike trackOrderCompleted and trackCheckoutStep, ecommOrderUuid is non-null here, and the
   * order fields come before the context group. Total, discount and revenue are separate Doubles,
   * so the interface does not tie them together; the caller supplies each one.
   */
  fun trackPlanPurchased(
    ecommOrderUuid: String,
    ecommOrderTotal: Double,
    ecommOrderDiscount: Double?,
    ecommOrderAffiliate: String?,
    ecommOrderProducts: List<EcommOrderProduct>,
    ecommOrderCurrencyCode: String,
    ecommOrderPaymentMethod: String,
    ecommOrderCoupon: String?,
    ecommOrderRevenue: Double,
    dynamicProperties: DynamicProperties?,
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    planPurchase: PlanPurchase?,
  )

  /**
   * Same list as trackButtonTapped with destination appended after dynamicProperties.
   */
  fun trackButtonNavigated(
    elementText: String?,
    elementName: String,
    elementAsset: String?,
    elementStyle: ElementStyle?,
    elementPosition: String?,
    elementValue: String?,
    elementId: String?,
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
    destination: String?,
  )

  /**
   * Context group first, then order fields; the order uuid is nullable here, unlike in
   * trackPlanPurchased.
   */
  fun trackOrderCompleted(
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
    ecommOrderUuid: String?,
    ecommOrderTotal: Double,
    ecommOrderDiscount: Double?,
    ecommOrderAffiliate: String?,
    ecommOrderProducts: List<EcommOrderProduct>,
    ecommOrderCurrencyCode: String,
    ecommOrderPaymentMethod: String,
    ecommOrderCoupon: String?,
    ecommOrderRevenue: Double,
  )

  /**
   * plaidIsUpdateMode is a String rather than a Boolean, so its values are whatever text the
   * caller passes.
   */
  fun trackPlaidUpdateMode(dynamicProperties: DynamicProperties?, plaidIsUpdateMode: String)

  fun trackNotificationReceived(
    notificationTitle: String,
    notificationMessage: String,
    destination: String?,
    dynamicProperties: DynamicProperties?,
  )

  /**
   * totalSteps is nullable and there is no parameter for the current step's position.
   */
  fun trackCheckoutStep(
    ecommOrderUuid: String?,
    ecommOrderTotal: Double,
    ecommOrderDiscount: Double?,
    ecommOrderAffiliate: String?,
    ecommOrderProducts: List<EcommOrderProduct>,
    ecommOrderCurrencyCode: String,
    ecommOrderPaymentMethod: String,
    ecommOrderCoupon: String?,
    ecommOrderRevenue: Double,
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
    totalSteps: Int?,
  )

  fun trackProductViewed(
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
    ecommProductUuid: String,
    ecommProductName: String,
    ecommProductPrice: Double,
    ecommProductQuantity: Int,
    ecommProductSku: String,
    productInterval: ProductInterval?,
    ecommProductCategory: EcommProductCategory,
  )

  /**
   * alertText and alertTitle are adjacent Strings in that order, so swapping them positionally
   * compiles. Both error and success outcomes go through this method, chosen by alertType.
   */
  fun trackAlert(
    dynamicProperties: DynamicProperties?,
    alertText: String,
    alertTitle: String,
    alertType: AlertType,
  )

  fun trackPlaidView(
    dynamicProperties: DynamicProperties?,
    plaidViewName: String,
    plaidInstitutionName: String?,
  )

  /**
   * The three permission lists are non-null but may be empty; only devicePasscodeEnabled is
   * optional, and it is a String.
   */
  fun trackDevicePermissions(
    dynamicProperties: DynamicProperties?,
    devicePasscodeEnabled: String?,
    permissionsGranted: List<String>,
    permissionsDenied: List<String>,
    permissionsNotDetermined: List<String>,
  )

  fun trackNotificationDismissed(
    notificationTitle: String,
    notificationMessage: String,
    destination: String?,
    dynamicProperties: DynamicProperties?,
  )

  /**
   * Identical signature to trackButtonTapped, so the method name alone decides which event is
   * recorded.
   */
  fun trackButtonClicked(
    elementText: String?,
    elementName: String,
    elementAsset: String?,
    elementStyle: ElementStyle?,
    elementPosition: String?,
    elementValue: String?,
    elementId: String?,
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
  )

  /**
   * documentCategory is one of four enum values, while documentType is free text; the other four
   * document and share fields are required Strings.
   */
  fun trackDocumentShared(
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
    shareMethod: String,
    documentTitle: String,
    documentCategory: DocumentCategory,
    documentType: String,
    documentUuid: String,
  )
  /**
   * The institution name is required here but nullable in trackPlaidError, trackPlaidExit and
   * trackPlaidView.
   */
  fun trackPlaidInstitutionSelected(
    dynamicProperties: DynamicProperties?,
    plaidInstitutionName: String,
  )

  fun trackRedirect(
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
    destination: String?,
  )

  /**
   * bannerType leads, followed by the same element-then-context order as trackButtonTapped.
   */
  fun trackBannerInteraction(
    bannerType: BannerType,
    elementText: String?,
    elementName: String,
    elementAsset: String?,
    elementStyle: ElementStyle?,
    elementPosition: String?,
    elementValue: String?,
    elementId: String?,
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: DynamicProperties?,
  )

  /**
   * Records a type and new value only, with no previous value as trackPermissionUpdated requires.
   */
  fun trackPermissionGranted(
    dynamicProperties: DynamicProperties?,
    appOrigin: AppOrigin,
    appSection: String,
    experienceOrigin: ExperienceOrigin,
    appPageName: String?,
    permissionType: String,
    permissionValue: String,
  )
  /**
   * Taken by trackPlanPurchased, where it is nullable.
   */
  enum class PlanPurchase(
    val underlying: String,
  ) {

    PREMIUM("premium"),

    PRO("pro"),

    STARTER("starter"),

    RA_PRO("ra_pro"),

    RA_STARTER("ra_starter"),
  }

  /**
   * A hand-written value holder rather than a data class. The init block copies each constructor
   * argument into a same-typed val, and equals, hashCode and toString are written out, so adding a
   * field means updating all four places.
   */
  class EcommOrderProduct(
    ecommProductSku: String,
    ecommProductName: String,
    ecommProductPrice: Double,
    ecommProductQuantity: Int,
    ecommProductUuid: String,
    ecommProductCategory: EcommProductCategory,
  ) {

    val sku: String

    val productName: String

    val price: Double

    val quantity: Int

    val uuid: String

    val category: EcommProductCategory

    init {
      sku = ecommProductSku
      productName = ecommProductName
      price = ecommProductPrice
      quantity = ecommProductQuantity
      uuid = ecommProductUuid
      category = ecommProductCategory
    }

    /**
     * Two products are equal only when all six fields match; identity short-circuits first and any
     * non-EcommOrderProduct is unequal.
     */
    override fun equals(
      other: Any?,
    ): Boolean {
      if (this === other) return true

      if (other !is EcommOrderProduct) return false

      if (sku != other.sku) return false
      if (productName != other.productName) return false
      // Double.compare treats two NaN prices as equal and 0.0 and -0.0 as different, which matches
      // how Double.hashCode treats them, so equal objects keep equal hashes.
      if (java.lang.Double.compare(price, other.price) != 0) return false
      if (quantity != other.quantity) return false
      if (uuid != other.uuid) return false
      if (category != other.category) return false

      return true
    }

    /**
     * Folds fields in the same order equals checks them. For example, with the sku hashing to 1
     * and the name hashing to 2, the running value is 31 * 1 + 2 = 33 before the price is mixed
     * in.
     */
    override fun hashCode(): Int {
      var result = sku.hashCode()
      result = 31 * result + productName.hashCode()
      result = 31 * result + price.hashCode()
      result = 31 * result + quantity.hashCode()
      result = 31 * result + uuid.hashCode()
      result = 31 * result + category.hashCode()

      return result
    }

    /**
     * Labels use the constructor parameter names, such as ecommProductSku, under the prefix
     * EcommOrderProducts rather than the property names.
     */
    override fun toString(): String =
      "EcommOrderProducts(" +
        "ecommProductSku=$sku, " +
        "ecommProductName=$productName, " +
        "ecommProductPrice=$price, " +
        "ecommProductQuantity=$quantity, " +
        "ecommProductUuid=$uuid, " +
        "ecommProductCategory=$category" +
        ")"
  }

  /**
   * The underlying string, not the constant name, is the value carried: BANKING_MINUSUI holds
   * "banking-ui", so matching on name() will not find these values.
   */
  enum class AppOrigin(
    val underlying: String,
  ) {

    ZENREGV2("zenregv2"),

    ZENDASH("zendash"),

    WORDPRESS("wordpress"),

    ZENREGV1("zenregv1"),

    BANKING_MINUSUI("banking-ui"),

    PIPES_MINUSUI("pipes-ui"),

    MONEY_MINUSUI("money-ui"),

    EDUCATION_MINUSUI("education-ui"),

    WEBSITES_MINUSUI("websites-ui"),

    IXBEVIA_MINUSWP("ixbevia-wp"),

    ECOMM_MINUSSERVICES_MINUSUI("ecomm-services-ui"),

    COMPLIANCE_MINUSUI("compliance-ui"),

    INSIGHTS_MINUSUI("insights-ui"),

    DOCUMENTS_MINUSUI("documents-ui"),

    MERCHANTS_MINUSUI("merchants-ui"),

    SUBSCRIPTIONS_MINUSUI("subscriptions-ui"),

    ANDROID("android"),

    IOS("ios"),

    BUSINESS_MINUSOPERATIONS_MINUSUI("business-operations-ui"),

    SHOPPING_MINUSUI("shopping-ui"),

    ZENGARDEN("zengarden"),

    ADMIN_MINUSUI("admin-ui"),
  }

  /**
   * Every underlying value starts with error_ or success_, except ERROR, which is exactly "error".
   */
  enum class AlertType(
    val underlying: String,
  ) {

    ERROR_INVALID_CREDENTIALS("error_invalid_credentials"),

    ERROR_UNAUTHORIZED("error_unauthorized"),

    ERROR_INVALID_EMAIL("error_invalid_email"),

    ERROR_OFFLINE("error_offline"),

    ERROR_UNEXPECTED_RESPONSE("error_unexpected_response"),

    ERROR_MISSING_REFRESH_TOKEN("error_missing_refresh_token"),

    ERROR_MISSING_TOKEN("error_missing_token"),

    ERROR_WEB_VIEW_UNEXPECTED("error_web_view_unexpected"),

    ERROR_WEB_VIEW_WITH_DESCRIPTION("error_web_view_with_description"),

    ERROR_INVALID_RESPONSE("error_invalid_response"),

    ERROR_MISSING_DATA("error_missing_data"),

    ERROR_BAD_REQUEST("error_bad_request"),

    ERROR("error"),

    ERROR_MISSING_ACCESS_TOKEN("error_missing_access_token"),

    ERROR_UNSUPPORTED_DEEP_LINK("error_unsupported_deep_link"),

    ERROR_UNAPPROVED_DEEP_LINK("error_unapproved_deep_link"),

    ERROR_UNSUPPORTED_VERSION("error_unsupported_version"),

    ERROR_NOT_FOUND("error_not_found"),

    ERROR_VALIDATION("error_validation"),

    ERROR_UNEXPECTED_STATUS("error_unexpected_status"),

    ERROR_UNEXPECTED_ERROR("error_unexpected_error"),

    ERROR_PAYMENT("error_payment"),

    ERROR_CONFLICT("error_conflict"),

    ERROR_TOKEN_SAVE_FAILED("error_token_save_failed"),

    SUCCESS_PAYMENT("success_payment"),

    ERROR_TIMEOUT("error_timeout"),

    ERROR_INTERRUPTED("error_interrupted"),

    ERROR_PAYMENT_STATUS_CHECK("error_payment_status_check"),

    SUCCESS_EDIT_EXPENSE("success_edit_expense"),

    SUCCESS_APPROVE_EXPENSE("success_approve_expense"),

    SUCCESS_ARCHIVE_EXPENSE("success_archive_expense"),

    ERROR_FIELD_VALIDATION("error_field_validation"),

    ERROR_TOKEN_RENEW_FAILED("error_token_renew_failed"),

    ERROR_APP_INTEGRITY("error_app_integrity"),

    ERROR_GOOGLE_SERVICES("error_google_services"),

    ERROR_CHECK_DEPOSIT_INIT("error_check_deposit_init"),
  }

  /**
   * setSuperProperties takes a list of these, so several may be passed together, including ALL
   * alongside specific ones; nothing here rejects duplicates.
   */
  enum class TrackingConsent(
    val underlying: String,
  ) {

    ESSENTIAL("essential"),

    FUNCTIONAL("functional"),

    MARKETING("marketing"),

    ALL("all"),

    ANALYTICS("analytics"),

    PERSONALIZATION("personalization"),

    STORAGE("storage"),
  }

  enum class DeviceType(
    val underlying: String,
  ) {

    MOBILE("mobile"),

    TABLET("tablet"),

    DESKTOP("desktop"),

    NATIVE_MOBILE("native_mobile"),
  }

  enum class DocumentCategory(
    val underlying: String,
  ) {

    TEMPLATE("template"),

    BUSINESS_RECORD("business_record"),

    BUSINESS_GUIDE("business_guide"),

    CORPORATE_DOCS("corporate_docs"),
  }

  /**
   * Has no members, so equals is identity: two separate instances never compare equal. Every
   * method taking it also accepts null.
   */
  class DynamicProperties

  /**
   * Required, non-null, in setSuperProperties.
   */
  enum class Channel(
    val underlying: String,
  ) {

    WEB("web"),

    NATIVE("native"),
  }

  enum class BannerType(
    val underlying: String,
  ) {

    ALERT("alert"),

    INFO("info"),

    PLATFORM("platform"),

    PROMO("promo"),

    DEFAULT("default"),

    ACTION("action"),
  }

  enum class FormFactor(
    val underlying: String,
  ) {

    DESKTOP("desktop"),

    TABLET("tablet"),

    PHONE("phone"),
  }

  enum class ElementStyle(
    val underlying: String,
  ) {

    PRIMARY("primary"),

    SECONDARY("secondary"),

    TERTIARY("tertiary"),

    WARNING("warning"),

    MEDIUM("medium"),

    SMALL("small"),

    ICON("icon"),
  }

  /**
   * MARKETING here and TrackingConsent.MARKETING both carry "marketing" but are different types.
   */
  enum class ExperienceOrigin(
    val underlying: String,
  ) {

    FORMATION("formation"),

    DASHBOARD("dashboard"),

    MARKETING("marketing"),

    ACQUISITION("acquisition"),

    SHOP("shop"),

    ADMIN("admin"),
  }

  enum class FlowEntityType(
    val underlying: String,
  ) {

    CORP("corp"),

    LLC("llc"),

    SOLE_PROP("sole_prop"),
  }

  /**
   * Nullable in the product events and not held by EcommOrderProduct at all.
   */
  enum class ProductInterval(
    val underlying: String,
  ) {

    ANNUAL("annual"),

    MONTHLY("monthly"),

    ONETIME("onetime"),
  }

  /**
   * Required in both product events and in every EcommOrderProduct.
   */
  enum class EcommProductCategory(
    val underlying: String,
  ) {

    ADDON("addon"),

    PLAN("plan"),

    STANDALONE("standalone"),
  }

  enum class PromptType(
    val underlying: String,
  ) {

    CANCEL_CONFIRMATION("cancel_confirmation"),

    LOGOUT_CONFIRMATION("logout_confirmation"),

    SUGGESTED_UPDATE("suggested_update"),
  }

  /**
   * Nullable in setSuperProperties.
   */
  enum class DisplayTheme(
    val underlying: String,
  ) {

    DARK("dark"),

    LIGHT("light"),
  }
}
