/*
 * Four fixed link categories in the menu package.
 */
package com.ixbevia.app.features.menu

enum class LinkType {
    ACCOUNT, BUSINESS, FEATURE, PRIMARY
}
