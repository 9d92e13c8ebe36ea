package app.cache.key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import imagecache.CacheKey;

public final class KeyRegistry {
    /**
     * Shared by the whole process. ConcurrentHashMap rejects null keys and values.
     */
    public static final ConcurrentMap<String, CacheKey> keyRegistry =
            new ConcurrentHashMap<>();
}
