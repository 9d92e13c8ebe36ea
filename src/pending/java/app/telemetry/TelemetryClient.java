/*
 * Binds to the Play services client-telemetry service: it names the service by descriptor and
 * start action, turns the returned binder into a ClientTelemetryProxy, and sends the options' api
 * string with each service request. TelemetryClientBuilder creates it from the options handed to
 * the API.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import gmsapi.ConnectionCallbacks;
import gmsapi.OnConnectionFailedListener;

import gmscommon.Feature;

import gmsinternal.Features;

import gmstelemetry.TelemetryLoggingOptions;

import java.util.Objects;

public final class TelemetryClient extends GmsClient {
    public final TelemetryLoggingOptions options;

    public TelemetryClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local object for the same descriptor is reused only if it is already a
        // ClientTelemetryProxy; any other binder, including a remote one, gets a new proxy
        // wrapping it.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof ClientTelemetryProxy ? (ClientTelemetryProxy) queryLocalInterface : new ClientTelemetryProxy(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return Features.ALL;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryLoggingOptions loggingOptions = this.options;
        // Null options throw NullPointerException here; options with a null api yield an empty
        // Bundle, and a non-null api is added under the key api.
        Objects.requireNonNull(loggingOptions);
        Bundle bundle = new Bundle();
        String str = loggingOptions.api;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor in createServiceInterface and ClientTelemetryProxy, or the
        // local-interface lookup and the proxy disagree.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
