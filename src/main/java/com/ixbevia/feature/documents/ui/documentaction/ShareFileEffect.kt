/*
 * DocumentActionEffect bundling a Uri with the ZenDocument it is shared for.
 */
package com.ixbevia.feature.documents.ui.documentaction

import android.net.Uri
import app.zen.ZenDocument

data class ShareFileEffect(
    val uri: Uri,
    val document: ZenDocument
) : DocumentActionEffect
