/*
 * Declares the inject call InjectingBroadcastReceiver makes on the looked-up component.
 */
package com.ixbevia.feature.documents.utils;

public interface DocumentShareFileReceiverComponent {
    void inject(DocumentShareFileReceiver receiver);
}
