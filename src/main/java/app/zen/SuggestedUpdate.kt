/*
 * Holds an update's version, title and description, all of them required strings.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class SuggestedUpdate(
	val version: String,
	val title: String,
	val description: String,
) : Fragment.Data {

	override fun toString() = """ZenSuggestedUpdate(version=$version, title=$title, description=$description)"""
}
