/*
 * Base broadcast receiver that injects its dependencies on the first onReceive, using
 * double-checked locking so concurrent broadcasts inject only once.
 */
package com.ixbevia.data.notifications.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class AbstractDismissReceiver extends BroadcastReceiver {
	private volatile boolean injected = false;

	private final Object lock = new Object();

	/** Injects this receiver's members once, guarded by the lock. */
	protected void inject(Context context) {
		if (!injected) {
			synchronized (lock) {
				if (!injected) {
					((DismissReceiverInjector) B9.e_2.a(context)).injectReceiver((PushNotificationDismissReceiver) D9.d_2.a(this));
					// Set only after injection returns, so an injection that throws leaves the
					// flag false and is retried next broadcast.
					injected = true;
				}
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	    inject(context);
	}
}
