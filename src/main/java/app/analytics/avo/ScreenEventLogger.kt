package app.analytics.avo

import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.analytics.model.FormField
import com.ixbevia.core.analytics.model.FormFunction
import com.ixbevia.core.analytics.model.FormName
import com.ixbevia.core.analytics.model.PermissionType

/**
 * Screen event logging extension functions for Avo analytics.
 */

/**
 * Logs a screen view event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 * @param destination Optional destination (defaults to null)
 */
internal fun Avo.logScreenView(
  screenInfo: ScreenEvent,
  destination: String? = null,
) {
  // A screen view is sent as a redirect event. The screen name goes in appPageName and
  // destination in destination.
  val screenName = screenInfo.screenName.value
  trackRedirect(
    appOrigin = screenInfo.appOrigin,
    appSection = screenInfo.appSection.value,
    experienceOrigin = screenInfo.experienceOrigin,
    appPageName = screenName,
    dynamicProperties = null,
    destination = destination,
  )
}

/**
 * Logs a banner click event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 * @param bannerType The type of banner
 * @param elementId Optional identifier of the element
 * @param elementAsset Optional asset URL or identifier
 * @param elementName The name/identifier of the banner clicked
 * @param elementPosition Optional position of the element
 * @param elementStyle Optional element style - maps to Avo's elementStyle enum
 * @param elementText The text content of the banner
 * @param elementValue Optional value of the element
 */
internal fun Avo.logBannerClick(
  screenInfo: ScreenEvent,
  bannerType: Avo.BannerType,
  elementId: String? = null,
  elementAsset: String? = null,
  elementName: ElementName,
  elementPosition: String? = null,
  elementStyle: ElementStyle? = null,
  elementText: String? = null,
  elementValue: String? = null,
) {
  // The banner's text and name fill elementText and elementName. A null style stays null rather than
  // mapping to a default. appPageName is always null, so the screen name is not sent
  // with this event.
  trackBannerInteraction(
    bannerType = bannerType,
    elementText = elementText,
    elementName = elementName.value,
    elementAsset = elementAsset,
    elementStyle = elementStyle?.toAvoElementStyle(),
    elementPosition = elementPosition,
    elementValue = elementValue,
    elementId = elementId,
    appOrigin = screenInfo.appOrigin,
    appSection = screenInfo.appSection.value,
    experienceOrigin = screenInfo.experienceOrigin,
    appPageName = null,
    dynamicProperties = null,
  )
}

/**
 * Logs a button tap event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 * @param elementText The text content of the button
 * @param elementName The name/identifier of the button
 * @param elementAsset Optional asset URL or identifier
 * @param elementStyle Optional element style (PRIMARY, SECONDARY, TERTIARY, WARNING, MEDIUM, SMALL, ICON) - maps to Avo's elementStyle enum
 * @param elementPosition Optional position of the element
 * @param elementValue Optional value of the element
 */
internal fun Avo.logElementClick(
  screenInfo: ScreenEvent,
  elementText: String? = null,
  elementName: ElementName,
  elementAsset: String? = null,
  elementStyle: ElementStyle? = null,
  elementPosition: String? = null,
  elementValue: String? = null,
) {
  // A tap reports the current screen as appPageName. elementId is always null
  // here.
  val screenName = screenInfo.screenName.value
  val appOrigin = screenInfo.appOrigin
  val appSection = screenInfo.appSection.value
  val experienceOrigin = screenInfo.experienceOrigin
  
  trackButtonTapped(
    elementText = elementText,
    elementName = elementName.value,
    elementAsset = elementAsset,
    elementStyle = elementStyle?.toAvoElementStyle(),
    elementPosition = elementPosition,
    elementValue = elementValue,
    elementId = null,
    appOrigin = appOrigin,
    appSection = appSection,
    experienceOrigin = experienceOrigin,
    appPageName = screenName,
    dynamicProperties = null,
  )
}

/**
 * Logs an element select event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 * @param elementText The text content of the element
 * @param elementName The name/identifier of the element
 * @param elementAsset Optional asset URL or identifier
 * @param elementStyle Optional element style (PRIMARY, SECONDARY, TERTIARY, WARNING, MEDIUM, SMALL, ICON) - maps to Avo's elementStyle enum
 * @param elementPosition Optional position of the element
 * @param elementValue Optional value of the element
 */
internal fun Avo.logElementSelect(
  screenInfo: ScreenEvent,
  elementText: String? = null,
  elementName: ElementName,
  elementAsset: String? = null,
  elementStyle: ElementStyle? = null,
  elementPosition: String? = null,
  elementValue: String? = null,
) {
  val screenName = screenInfo.screenName.value
  val appOrigin = screenInfo.appOrigin
  val appSection = screenInfo.appSection.value
  val experienceOrigin = screenInfo.experienceOrigin
  
  // A select takes the same arguments as a tap but goes to trackButtonClicked, not
  // trackButtonTapped. Switching the call would merge the two kinds into one event.
  trackButtonClicked(
    elementText = elementText,
    elementName = elementName.value,
    elementAsset = elementAsset,
    elementStyle = elementStyle?.toAvoElementStyle(),
    elementPosition = elementPosition,
    elementValue = elementValue,
    elementId = null,
    appOrigin = appOrigin,
    appSection = appSection,
    experienceOrigin = experienceOrigin,
    appPageName = screenName,
    dynamicProperties = null,
  )
}

/**
 * Logs an element impression/viewed event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 * @param elementText The text content of the element
 * @param elementName The name/identifier of the element
 * @param elementAsset Optional asset URL or identifier
 * @param elementStyle Optional element style (PRIMARY, SECONDARY, TERTIARY, WARNING, MEDIUM, SMALL, ICON) - maps to Avo's elementStyle enum
 * @param elementPosition Optional position of the element
 * @param elementValue Optional value of the element
 */
internal fun Avo.logElementImpression(
  screenInfo: ScreenEvent,
  elementText: String? = null,
  elementName: ElementName,
  elementAsset: String? = null,
  elementStyle: ElementStyle? = null,
  elementPosition: String? = null,
  elementValue: String? = null,
) {
  val appOrigin = screenInfo.appOrigin
  val appSection = screenInfo.appSection.value
  val screenName = screenInfo.screenName.value

  // An impression is sent as a link-click event, with the screen name carried in appPageName.
  // canonicalPath and elementId are always null.
  trackLinkClicked(
    appOrigin = appOrigin,
    appSection = appSection,
    experienceOrigin = screenInfo.experienceOrigin,
    canonicalPath = null,
    appPageName = screenName,
    elementText = elementText,
    elementName = elementName.value,
    elementAsset = elementAsset,
    elementStyle = elementStyle?.toAvoElementStyle(),
    elementPosition = elementPosition,
    elementValue = elementValue,
    elementId = null,
    dynamicProperties = null,
  )
}

/**
 * Logs a form submit event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 * @param formName The name/identifier of the form
 * @param fieldChanges The list of form fields that were changed
 * @param formFunction The function of the form; not forwarded to the event
 */
internal fun Avo.logFormSubmit(
  screenInfo: ScreenEvent,
  formName: FormName,
  fieldChanges: List<FormField>,
  formFunction: FormFunction,
) {
  val screenName = screenInfo.screenName.value
  // formFunction is never sent. fieldChanges carries only the field values, and all other form
  // properties are null.
  trackFormSubmit(
    appOrigin = screenInfo.appOrigin,
    appSection = screenInfo.appSection.value,
    experienceOrigin = screenInfo.experienceOrigin,
    appPageName = screenName,
    elementText = null,
    elementName = formName.value,
    elementAsset = null,
    elementStyle = null,
    elementPosition = null,
    elementValue = null,
    elementId = null,
    dynamicProperties = null,
    formFieldsChanged = fieldChanges.toValueList(),
  )
}

/**
 * Logs a link click event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 * @param elementText The text content of the link
 * @param elementName The name/identifier of the link
 * @param elementAsset Optional asset URL or identifier
 * @param elementStyle Optional element style (PRIMARY, SECONDARY, TERTIARY, WARNING, MEDIUM, SMALL, ICON) - maps to Avo's elementStyle enum
 * @param elementPosition Optional position of the element
 * @param elementValue Optional value of the element
 * @param linkDestination The destination URL
 */
internal fun Avo.logLinkClick(
  screenInfo: ScreenEvent,
  elementText: String,
  elementName: ElementName,
  elementAsset: String? = null,
  elementStyle: ElementStyle? = null,
  elementPosition: String? = null,
  elementValue: String? = null,
  linkDestination: String,
) {
  val screenName = screenInfo.screenName.value
  val appOrigin = screenInfo.appOrigin
  val appSection = screenInfo.appSection.value
  val experienceOrigin = screenInfo.experienceOrigin
  
  // A link click is sent as a button-navigated event. linkDestination goes only into
  // destination, and elementId stays null. Unlike the other element loggers,
  // elementText is required here.
  trackButtonNavigated(
    elementText = elementText,
    elementName = elementName.value,
    elementAsset = elementAsset,
    elementStyle = elementStyle?.toAvoElementStyle(),
    elementPosition = elementPosition,
    elementValue = elementValue,
    elementId = null,
    appOrigin = appOrigin,
    appSection = appSection,
    experienceOrigin = experienceOrigin,
    appPageName = screenName,
    dynamicProperties = null,
    destination = linkDestination,
  )
}

/**
 * Logs a permission grant event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 * @param permissionType The type of permission requested
 * @param permissionValue The status of the permission
 */
internal fun Avo.logPermission(
  screenInfo: ScreenEvent,
  permissionType: PermissionType,
  permissionValue: String,
) {
  val screenName = screenInfo.screenName.value
  // permissionValue is passed unchanged, whatever the caller reports, and dynamicProperties
  // is always null.
  trackPermissionGranted(
    dynamicProperties = null,
    appOrigin = screenInfo.appOrigin,
    appSection = screenInfo.appSection.value,
    experienceOrigin = screenInfo.experienceOrigin,
    appPageName = screenName,
    permissionType = permissionType.value,
    permissionValue = permissionValue,
  )
}

/**
 * Logs a prompt shown event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 * @param promptType The type of prompt shown
 */
internal fun Avo.logPrompt(
  screenInfo: ScreenEvent,
  promptType: Avo.PromptType,
) {
  val screenName = screenInfo.screenName.value
  // The prompt type is passed straight through, and dynamicProperties is always null.
  trackPromptShown(
    appOrigin = screenInfo.appOrigin,
    appSection = screenInfo.appSection.value,
    experienceOrigin = screenInfo.experienceOrigin,
    appPageName = screenName,
    dynamicProperties = null,
    promptType = promptType,
  )
}

/**
 * Logs a screen exit event to analytics.
 * 
 * @param screenInfo The screen event containing screen metadata
 */
internal fun Avo.logScreenExit(
  screenInfo: ScreenEvent,
) {
  val screenName = screenInfo.screenName.value
  // A screen exit is sent as a screen-viewed event, with the screen name in appPageName.
  trackScreenViewed(
    appOrigin = screenInfo.appOrigin,
    appSection = screenInfo.appSection.value,
    experienceOrigin = screenInfo.experienceOrigin,
    appPageName = screenName,
    dynamicProperties = null,
  )
}

/**
 * Identifies a user for analytics.
 * 
 * @param userId The unique identifier for the user, passed for both the id and the email
 */
internal fun Avo.identifyUser(userId: String) {
  // The same string is sent as both user id and user email. The other profile fields are passed as
  // null.
  identifyUser(
    userId_ = userId,
    userUuid = null,
    leadUuid = null,
    firstname = null,
    lastname = null,
    email = userId,
    phone = null,
  )
}
