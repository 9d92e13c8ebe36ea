/*
 * Wraps a list of log requests as a BatchedLogRequest value. toString, equals and hashCode all
 * depend only on that list.
 */
package telemetry;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogRequest;

import java.util.List;

public final class LogRequestBatchImpl extends BatchedLogRequest {

    public final List<LogRequest> logRequests;

    public LogRequestBatchImpl(
            List<LogRequest> logRequests) {
        // Rejecting null here is what lets equals and hashCode call methods on the list without
        // checking it.
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }

    @Override
    public List<LogRequest> getLogRequests() {
        return logRequests;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{"
                + "logRequests=" + logRequests
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BatchedLogRequest) {
            BatchedLogRequest that = (BatchedLogRequest) o;
            return this.logRequests.equals(that.getLogRequests());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // The result is 1000003 XOR the list's hash. An empty list hashes to 1 under the List
        // contract, so an empty batch hashes to 1000002.
        h$ ^= this.logRequests.hashCode();
        return h$;
    }

}
