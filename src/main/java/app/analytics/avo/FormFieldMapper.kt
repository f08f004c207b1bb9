package app.analytics.avo

import com.ixbevia.core.analytics.model.FormField

/**
 * Maps a list of [FormField] objects to a list of their values for Avo analytics.
 * This extracts just the values needed by Avo.trackFormSubmit's fieldChanges parameter.
 */
internal fun List<FormField>.toValueList(): List<String> {
  // Only values are kept, in list order, and field identity is dropped. An empty list gives an
  // empty list.
  return map { it.value }
}
