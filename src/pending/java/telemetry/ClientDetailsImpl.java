/*
 * Holds a client type and its Android client details as a ClientInfo value, returning both through
 * the ClientInfo getters. toString, equals and hashCode are all derived from the two fields alone.
 */
package telemetry;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo;

/**
 * Neither field is checked, so both may be null. equals accepts any ClientInfo and compares
 * through its getters.
 */
public final class ClientDetailsImpl extends ClientInfo {

    public final ClientInfo.ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientDetailsImpl(
            ClientInfo.ClientType clientType,
            AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public AndroidClientInfo getAndroidClientInfo() {
        return androidClientInfo;
    }

    @Override
    public ClientType getClientType() {
        return clientType;
    }

    @Override
    public String toString() {
        return "ClientInfo{"
                + "clientType=" + clientType + ", "
                + "androidClientInfo=" + androidClientInfo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Another ClientInfo subclass with equal values compares equal, so it must hash the
        // same way.
        if (o instanceof ClientInfo) {
            ClientInfo that = (ClientInfo) o;
            // Each field is compared null-safely: a null field matches only when the other
            // object's getter also returns null, and otherwise equals decides.
            return ((this.clientType == null) ? (that.getClientType() == null) : this.clientType.equals(that.getClientType()))
                    && ((this.androidClientInfo == null) ? (that.getAndroidClientInfo() == null) : this.androidClientInfo.equals(that.getAndroidClientInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XORing its hash, with null
        // counting as 0. The order matters: swapping the two values gives a different hash.
        // Example: both fields null gives 1000003, then 1000003 × 1000003 = 1000006000009, which
        // wraps in int arithmetic to -721379959.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (clientType == null) ? 0 : this.clientType.hashCode();
        h$ *= 1000003;
        h$ ^= (androidClientInfo == null) ? 0 : this.androidClientInfo.hashCode();
        return h$;
    }

}
