/*
 * Returns a new random UUID string each call, exposed to Java as UuidGenerator.
 */
@file:JvmName("UuidGenerator")

package com.halilibo.richtext.ui.util

import java.util.UUID

fun randomUuid(): String = UUID.randomUUID().toString()
