/*
 * Combines a Glide key with an int tag so the same key under different tags is cached as separate
 * entries, both in memory and on disk.
 */
package app.cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class TaggedKey implements Key {

    public final Key key;
    public final int tag;

    public TaggedKey(int tag, Key key) {
        this.tag = tag;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // Four bytes hold the int tag.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // ByteBuffer defaults to big-endian, so tag 1 adds bytes 00 00 00 01 after the wrapped
        // key's bytes; reordering these steps changes the digest.
        buffer.putInt(tag);
        messageDigest.update(buffer.array());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TaggedKey) {
            TaggedKey otherKey = (TaggedKey) other;
            return tag == otherKey.tag && key.equals(otherKey.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, tag);
    }
}
