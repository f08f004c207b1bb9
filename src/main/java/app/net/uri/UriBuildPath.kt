package app.net.uri

import android.net.Uri

/** This uri with its path replaced by [path]. */
fun Uri.buildPath(path: String): Uri = buildUpon().path(path).build()
