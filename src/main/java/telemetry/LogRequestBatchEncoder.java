/*
 * Encodes a BatchedLogRequest as one field, logRequest, that holds its whole list of log requests;
 * the encoder context handles the list and each element in it. The encoder holds no state, so one
 * shared INSTANCE serves every call.
 */
package telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import java.io.IOException;

public final class LogRequestBatchEncoder implements ObjectEncoder<BatchedLogRequest> {
    public static final FieldDescriptor logRequestKey =
            FieldDescriptor.of("logRequest");

    public static final LogRequestBatchEncoder INSTANCE = new LogRequestBatchEncoder();

    @Override
    public void encode(BatchedLogRequest o, ObjectEncoderContext objectEncoderContext) throws IOException {
        objectEncoderContext
                .add(logRequestKey, o.getLogRequests());
    }
}
