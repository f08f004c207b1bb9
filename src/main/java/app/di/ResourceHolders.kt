package app.di

typealias Strings = resources.R.string

typealias DrawableIds = resources.R.drawable

/** The paths XML of the app's document file provider. */
object DocumentAuthority {
    val AUTHORITY: Int = resources.R.xml.shared_documents
}
