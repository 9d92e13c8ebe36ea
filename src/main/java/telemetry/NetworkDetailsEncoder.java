/*
 * Writes a NetworkConnectionInfo as two fields, networkType and then mobileSubtype, read through
 * its getters and handed to the encoder context, which decides how each is encoded. The
 * descriptors are static and the encoder holds no state, so the single INSTANCE is reused for
 * every call.
 */
package telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.io.IOException;

public final class NetworkDetailsEncoder implements ObjectEncoder<NetworkConnectionInfo> {
    public static final FieldDescriptor networkTypeKey =
            FieldDescriptor.of("networkType");
    public static final FieldDescriptor mobileSubtypeKey =
            FieldDescriptor.of("mobileSubtype");

    public static final NetworkDetailsEncoder INSTANCE = new NetworkDetailsEncoder();

    @Override
    public void encode(NetworkConnectionInfo o, ObjectEncoderContext objectEncoderContext) throws IOException {
        objectEncoderContext.add(networkTypeKey, o.getNetworkType());
        objectEncoderContext.add(mobileSubtypeKey, o.getMobileSubtype());
    }
}
