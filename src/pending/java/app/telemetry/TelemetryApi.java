/*
 * Exposes the client telemetry service as a GoogleApi: the static API ties its name to
 * TelemetryClientBuilder, and sendData turns one TelemetryData into a remote call.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

import gmsapi.TaskApiCall;

import gmscalls.TelemetryLogCall;

import gmscommon.Feature;

import gmsinternal.Features;

import gmstelemetry.TelemetryLoggingClient;
import gmstelemetry.TelemetryLoggingOptions;

public final class TelemetryApi extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final Api<TelemetryLoggingOptions> API;

    static {
        // A fresh ClientKey identifies this API; the builder creates the TelemetryClient that
        // carries out the calls.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        API = new Api<>("ClientTelemetry.API", new TelemetryClientBuilder(), clientKey);
    }

    public TelemetryApi(Context context, TelemetryLoggingOptions options) {
        super(context, null, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task<Void> sendData(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.features = new Feature[]{Features.CLIENT_TELEMETRY};
        // The call requires the client-telemetry feature and, with auto-resolution off, does not
        // try to obtain it when the service lacks it.
        builder.autoResolveMissingFeatures = false;
        builder.remoteCall = new TelemetryLogCall(telemetryData);
        return b(2, builder.build());
    }
}
