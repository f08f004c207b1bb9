/*
 * FileProvider subclass that passes DocumentAuthority.AUTHORITY to the androidx FileProvider
 * constructor that takes an authority.
 */
package com.ixbevia.app.framework

import androidx.core.content.FileProvider
import app.di.DocumentAuthority

class SharedDocFileProvider : FileProvider(DocumentAuthority.AUTHORITY)
