/*
 * Declares five error levels, in ordinal order from ERROR to SILENT.
 */
package com.ixbevia.core.errors.zb

enum class ErrorLevel {
    ERROR,
    WARN,
    INFO,
    BREADCRUMB,
    SILENT,
}
