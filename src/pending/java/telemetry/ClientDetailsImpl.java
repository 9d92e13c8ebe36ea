package telemetry;

/**
 * Neither field is checked, so both may be null. equals accepts any ClientDetails and compares
 * through its getters.
 */
public final class ClientDetailsImpl extends ClientDetails {

    public final ClientDetails.ClientType clientType;
    public final AndroidClientDetails androidClientInfo;

    public ClientDetailsImpl(
            ClientDetails.ClientType clientType,
            AndroidClientDetails androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public AndroidClientDetails getAndroidClientInfo() {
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
        // Another ClientDetails subclass with equal values compares equal, so it must hash the
        // same way.
        if (o instanceof ClientDetails) {
            ClientDetails that = (ClientDetails) o;
            return ((this.clientType == null) ? (that.getClientType() == null) : this.clientType.equals(that.getClientType()))
                    && ((this.androidClientInfo == null) ? (that.getAndroidClientInfo() == null) : this.androidClientInfo.equals(that.getAndroidClientInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The same multiply-then-XOR scheme as the other value classes. With both fields null,
        // 1000003 * 1000003 wraps in int to -721379959.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (clientType == null) ? 0 : this.clientType.hashCode();
        h$ *= 1000003;
        h$ ^= (androidClientInfo == null) ? 0 : this.androidClientInfo.hashCode();
        return h$;
    }

}
