/*
 * Wraps any non-null object as a Glide cache key: equality and hash follow the object's own equals
 * and hashCode, while the disk-cache digest follows its toString, so the two must agree for memory
 * and disk lookups to match.
 */
package app.cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        // A null argument throws NullPointerException here, so later methods never see null.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
