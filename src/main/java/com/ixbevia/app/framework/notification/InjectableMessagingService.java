package com.ixbevia.app.framework.notification;

import B9.h_2;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * A {@code MessagingService} that provides the capacity to be injected.
 */
public abstract class InjectableMessagingService extends FirebaseMessagingService implements D9.b_2 {

    /** Component manager for this service, created lazily. */
    private volatile h_2 component;

    /**
     * Guards only the creation of component; the injected flag is not read under it.
     */
    private final Object lock = new Object();

    /**
     * Set before inject runs, so if inject throws it is not attempted again.
     */
    private boolean injected = false;

    /** Returns the component manager, creating it once under the lock. */
    public final h_2 getComponent() {
        // Double-checked locking; component is volatile so a fully built instance is visible to
        // other threads.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }

        return component;
    }

    @Override
    public final Object d() {
        return getComponent().d();
    }

    /** Default implementation for creating the {@link h_2}. */
    protected h_2 createComponent() {
        return new h_2(this);
    }

    /** Injects this service's members the first time it is called. */
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) d()).inject((FirebaseCloudMessagingService) D9.d_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Members are injected before super.onCreate, so they are set when the superclass starts.
        injectMembers();
        super.onCreate();
    }

}
