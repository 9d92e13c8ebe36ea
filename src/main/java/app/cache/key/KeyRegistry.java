/*
 * Holds one static, thread-safe map from strings to Glide keys.
 */
package app.cache.key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class KeyRegistry {
    public static final ConcurrentMap<String, Key> keyRegistry =
            new ConcurrentHashMap<>();
}
