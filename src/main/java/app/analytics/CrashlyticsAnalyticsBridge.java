/*
 * Holds a receiver and a connector that start as defaults and are replaced by analytics-backed
 * objects once connectorProvider supplies a connector. The constructor subscribes at once. The
 * callback registers an AnalyticsEventListener, builds an X3.d_2 and an X3.c_2, replays the queued
 * items into the X3.d_2, and then swaps both fields while holding the instance lock.
 * getBundleListener and getMessageListener return lambdas that read the fields on every call, so
 * the same lambdas keep working after the swap.
 */
package app.analytics;

import X3.f;

import W3.g;

import Y3.b_2;
import Y3.c_2;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import t4.a_2;

public class CrashlyticsAnalyticsBridge {

    /**
     * Source of the connector; subscribeToConnector registers a callback on it instead of reading
     * a value directly.
     */
    public final a_2<Q3.a_2> connectorProvider;

    /**
     * Volatile because the swap in the provider callback and the reads in getBundleListener's
     * lambda may run on different threads.
     */
    public volatile X3.a_2 connector;
    public volatile b_2 listener;

    /**
     * Holds items passed to getMessageListener's lambda while the receiver is still a c_2, so they
     * can be replayed into the new receiver. Both that lambda and the swap lock this instance
     * around it.
     */
    @GuardedBy("this")
    public final List<Y3.a_2> pendingListeners;

    public CrashlyticsAnalyticsBridge(a_2<Q3.a_2> connectorProvider) {
        // Starts with a c_2 receiver and an f connector until the real connector arrives.
        this(connectorProvider, new c_2(), new f());
    }

    public CrashlyticsAnalyticsBridge(
            a_2<Q3.a_2> connectorProvider,
            @NonNull b_2 listener,
            @NonNull X3.a_2 connector) {
        this.connectorProvider = connectorProvider;
        this.listener = listener;

        this.pendingListeners = new ArrayList<>();
        this.connector = connector;

        // Subscribing comes last, after every field is set, because the callback may run
        // immediately and uses pendingListeners and both fields.
        subscribeToConnector();
    }

    /**
     * Registers the listener under the "clx" origin, falling back to the "crash" origin.
     */
    public static Q3.a_2.a_3 registerListener(
            @NonNull Q3.a_2 analyticsConnector, @NonNull AnalyticsEventListener listener) {
        // Tries origin "clx" first; a null result means that attempt failed.
        Q3.a_2.a_3 registration =
                analyticsConnector.g("clx", listener);
        if (registration == null) {
            g.f().b("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            registration =
                    analyticsConnector.g("crash", listener);
            if (registration != null) {
                g
                        .f()
                        .k(
                                "A new version of the Google Analytics for Firebase SDK is now available. "
                                    + "For improved performance and compatibility with Crashlytics, please update to the "
                                    + "latest version.");
            }
        }
        // Null when both origins failed, which the caller treats as a failed registration.
        return registration;
    }

    public X3.a_2 getBundleListener() {
        // Reads the connector field on each call instead of capturing it, so after the swap the
        // same lambda forwards to the X3.c_2.
        return (topic, bundle) -> connector.a(topic, bundle);
    }

    public b_2 getMessageListener() {
        return logger -> {
            // The lock keeps the instanceof check, the queueing and the forwarding atomic with the
            // swap, so no item falls between the replay and the new receiver.
            synchronized (this) {
                if (listener instanceof c_2) {
                    // Queued only while the receiver is a c_2, and still forwarded to that
                    // receiver on the next line.
                    pendingListeners.add(logger);
                }
                listener.a(logger);
            }
        };
    }

    /** Switches to the analytics-backed receiver and logger once the AnalyticsConnector becomes available. */
    public final void subscribeToConnector() {
        connectorProvider.a(
                provider -> {
                    g.f().b("AnalyticsConnector now available.");

                    Q3.a_2 connector = provider.get();

                    X3.e crash = new X3.e(connector);

                    AnalyticsEventListener listener = new AnalyticsEventListener();

                    // On failure the fields keep their defaults and nothing is replayed.
                    if (registerListener(connector, listener) == null) {
                        g
                                .f()
                                .k(
                                        "Could not register Firebase Analytics listener; a listener is already registered.");
                        return;
                    }

                    g.f().b("Registered Firebase Analytics listener.");
                    X3.d_2 breadcrumbHandler =
                            new X3.d_2();
                    X3.c_2 breadcrumbHandoffConnector =
                            new X3.c_2(crash, 500, TimeUnit.MILLISECONDS);
                    synchronized (CrashlyticsAnalyticsBridge.this) {
                        // The replay runs inside the same lock and before the fields change, so
                        // earlier items reach breadcrumbHandler in arrival order, ahead of new
                        // ones.
                        for (Y3.a_2 pendingListener : pendingListeners) {
                            breadcrumbHandler.a(pendingListener);
                        }
                        listener.setFallbackListener(breadcrumbHandler);
                        listener.setCrashListener(breadcrumbHandoffConnector);
                        // From here on, the message lambda forwards to breadcrumbHandler.
                        CrashlyticsAnalyticsBridge.this.listener = breadcrumbHandler;
                        CrashlyticsAnalyticsBridge.this.connector = breadcrumbHandoffConnector;
                    }
                });
    }
}
