/*
 * Writes a ClientInfo as two named fields, clientType and androidClientInfo, in that order,
 * through the Firebase encoders context. The context decides how each value, including the nested
 * Android client details, is encoded. The encoder holds no state, so the static descriptors and
 * the single INSTANCE serve every call.
 */
package telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.android.datatransport.cct.internal.ClientInfo;

import java.io.IOException;

public final class ClientDetailsEncoder implements ObjectEncoder<ClientInfo> {
    public static final FieldDescriptor clientTypeKey =
            FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoKey =
            FieldDescriptor.of("androidClientInfo");

    public static final ClientDetailsEncoder INSTANCE = new ClientDetailsEncoder();

    @Override
    public void encode(ClientInfo o, ObjectEncoderContext objectEncoderContext) throws IOException {
        objectEncoderContext.add(clientTypeKey, o.getClientType());
        objectEncoderContext.add(androidClientInfoKey, o.getAndroidClientInfo());
    }
}
