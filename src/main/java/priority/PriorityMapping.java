/*
 * Keeps two static lookup tables between Priority and int, both filled once in the static
 * initializer. The reverse table is built from the forward one, so both hold the same three pairs,
 * and each lookup throws on anything outside them.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

/**
 * Maps each {@link Priority} to an integer value and back.
 */
public final class PriorityMapping {

    public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // HashMap order is unspecified, but SparseArray.append falls back to an ordered insert
        // when a key is not larger than the last one, so the reverse table stays correctly sorted.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * For example, VERY_LOW gives 1; a Priority not in the map throws IllegalStateException.
     */
    public static int priorityToValue(Priority priority) {
        Integer properValue = valueByPriority.get(priority);
        if (properValue == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return properValue;
    }

    /**
     * Only 0, 1 and 2 resolve, for example 2 gives HIGHEST; any other value throws
     * IllegalArgumentException.
     */
    public static Priority valueToPriority(int value) {
        Priority properPriority = priorityByValue.get(value);
        if (properPriority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return properPriority;
    }
}
