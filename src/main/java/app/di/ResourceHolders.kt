package app.di

typealias Strings = resources.R.string

typealias DrawableIds = resources.R.drawable
