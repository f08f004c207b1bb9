/*
 * Abstracts the source of an anonymous identifier string for callers.
 */
package com.ixbevia.data.featureflag

interface AnonymousIdProvider {
  fun getAnonymousId(): String
}
