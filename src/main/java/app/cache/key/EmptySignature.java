/*
 * A shared Key that writes nothing into the disk-cache digest; equality is identity, so reuse
 * INSTANCE.
 */
package app.cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
