package app.di

/** The animations the app shows in place of an icon (web view loading). */
typealias IconIds = resources.R.raw
