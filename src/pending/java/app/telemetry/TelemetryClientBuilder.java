/*
 * Creates the TelemetryClient behind the telemetry API, passing its arguments through.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;

import gmsapi.ConnectionCallbacks;
import gmsapi.OnConnectionFailedListener;

import gmstelemetry.TelemetryLoggingOptions;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final TelemetryClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The options arrive untyped: a non-TelemetryLoggingOptions object throws
        // ClassCastException here, while null passes the cast and fails only later, when the
        // service request extras are built.
        return new TelemetryClient(context, looper, clientSettings, (TelemetryLoggingOptions) obj, connectionCallbacks, connectionFailedListener);
    }
}
