/*
 * Function-call form of reading manager from SdkManagerHolder's companion.
 */
package app.sdk

import app.sdkmanager.SdkManager

fun SdkManagerHolder.Companion.getManager(): SdkManager = manager
