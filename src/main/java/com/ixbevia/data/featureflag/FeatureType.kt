/*
 * Value kinds a flag can hold: a boolean toggle or a string.
 */
package com.ixbevia.data.featureflag

enum class FeatureType {
  BOOLEAN,
  STRING
}
