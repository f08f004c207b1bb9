/*
 * Lists the auth operations, each paired with a fixed snake_case string in value.
 */
package com.ixbevia.core.errors.zb.auth

enum class AuthErrorOperation(
    val value: String,
) {
    LOGIN("login"),
    LOGOUT("logout"),
    GET_TOKEN("get_token"),
    REFRESH_TOKEN("refresh_token"),
    DECODE_TOKEN("decode_token"),
}
