package com.ixbevia.data.featureflag.impl

/**
 * Private, so usable only in this file; kind holds each context-kind string.
 */
private enum class ZenLDContextKind(val kind: String) {
    APP("app"),
    USER("user"),
    ACCOUNT("account"),
    BUSINESS("business")
}
