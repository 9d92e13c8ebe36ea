package helpers;

import java.util.Map;

/**
 * Fills a mapper's tag-to-layout table four entries at a time: the first layout id, the table,
 * the first tag, then id/tag pairs.
 */
public final class LayoutTagHelper {

    private LayoutTagHelper() {
    }

    public static void putLayoutTags(int firstLayoutId, Map<String, Integer> tagToLayoutId, String firstTag,
            Object... layoutIdTagPairs) {
        tagToLayoutId.put(firstTag, firstLayoutId);
        for (int i = 0; i + 1 < layoutIdTagPairs.length; i += 2) {
            tagToLayoutId.put((String) layoutIdTagPairs[i + 1], (Integer) layoutIdTagPairs[i]);
        }
    }
}
