package app.document.viewer

/**
 * What the document viewer signaler hands its collectors: open a document natively, or fall back.
 */
sealed interface DocumentViewerEvent
