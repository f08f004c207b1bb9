/*
 * Pairs each constant with a lowercase domain string in value.
 */
package com.ixbevia.core.errors.utils

enum class BreadcrumbsExcludedDomains(val value: String) {
    LAUNCHDARKLY("launchdarkly"),
    INTERCOM("intercom"),
    PLAID("plaid"),
}
