/*
 * Writes the given DocumentAnalytics into the receiver's documentCenterAnalytics field; a null
 * receiver throws NullPointerException.
 */
package com.ixbevia.feature.documents.utils;

import app.analytics.documents.DocumentAnalytics;

public final class DocumentShareFileReceiverMembersInjector {
  public static void injectDependency(DocumentShareFileReceiver receiver, DocumentAnalytics dependency) {
    receiver.documentCenterAnalytics = dependency;
  }
}
