package unit

// The first commit's names for library classes, kept for the files that import them.
typealias DpSize = androidx.compose.ui.unit.DpSize
