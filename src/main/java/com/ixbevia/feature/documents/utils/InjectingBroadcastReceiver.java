/*
 * Injects a receiver's dependencies lazily: onReceive calls injectOnce, which casts the context's
 * component and hands it this receiver, cast to DocumentShareFileReceiver; a mismatched type
 * throws ClassCastException. Subclasses overriding onReceive must call super first.
 */
package com.ixbevia.feature.documents.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import injection.ComponentLookup;
import casts.ReceiverLookup;

abstract class InjectingBroadcastReceiver extends BroadcastReceiver {
    /**
     * Volatile, so a thread that skips the lock still sees that injection has finished.
     */
    private volatile boolean injected = false;
    private final Object injectLock = new Object();

    // Injects the receiver's dependencies only once, on the first broadcast.
    protected void injectOnce(Context context) {
        if (!this.injected) {
            synchronized (this.injectLock) {
                // Rechecked under the lock so concurrent broadcasts inject only once; if inject
                // throws, the flag stays false and the next broadcast retries.
                if (!this.injected) {
                    ((DocumentShareFileReceiverComponent) ComponentLookup.get(context)).inject((DocumentShareFileReceiver)
                            ReceiverLookup.get(InjectingBroadcastReceiver.this));
                    InjectingBroadcastReceiver.this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        injectOnce(context);
    }
}
