package app.cache.key;

import java.security.MessageDigest;

import imagecache.CacheKey;

public final class EmptySignature implements CacheKey {

    /**
     * Equality is identity-based, so callers share this single instance.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDigest(MessageDigest md) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
