/*
 * Marker interface with no members, so implementing it requires nothing.
 */
package com.ixbevia.feature.documents.ui.documentcenter

interface DocumentCenterNavigable
