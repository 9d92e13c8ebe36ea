/*
 * Wraps a telemetry service binder, tagging it with the interface descriptor that TelemetryClient
 * also uses.
 */
package app.telemetry;

import android.os.IBinder;

import gmsinternal.BaseBinderProxy;

public final class ClientTelemetryProxy extends BaseBinderProxy {
    public ClientTelemetryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
