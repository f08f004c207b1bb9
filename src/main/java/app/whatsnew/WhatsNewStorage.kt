/*
 * Abstracts storage of the menu-viewed flag and the last-seen version check.
 */
package app.whatsnew

interface WhatsNewStorage {
  fun isViewedFromMenu(): Boolean

  fun markViewedFromMenu()

  fun saveLastSeenVersion()

  fun isLastSeenVersionCurrent(): Boolean
}
