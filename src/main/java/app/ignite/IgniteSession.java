package app.ignite;

import callback.ServiceCallback;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import support.IgniteHelper;

/**
 * Ignite client abstraction.
 */
public final class IgniteSession {

    /**
     * Callback passed in on construction.
     */
    public ServiceCallback listener;

    /**
     * Helper bound to this session.
     */
    public IgniteHelper helper;

    /**
     * Ignite service interface.
     */
    public com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI service;

    /**
     * @param service the Ignite service interface
     * @param callback the callback to keep
     */
    public IgniteSession(com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI service, ServiceCallback callback) {
        this.listener = callback;
        // The helper gets this session before service is assigned, so service still reads null if
        // the helper's constructor looks at it.
        this.helper = new IgniteHelper(this);
        this.service = service;
    }
}
