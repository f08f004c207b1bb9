/*
 * Sealed marker type for navigation commands; it declares no members.
 */
package com.ixbevia.app.activities.main

sealed interface NavCommand
