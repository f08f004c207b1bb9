package com.ixbevia.core.resource

/** An error resource's cause, under the name the login landing, money pro and product checkout view models read. */
val Resource.Error<*>.throwable: Throwable get() = cause
