/*
 * Declares an empty Outcome interface with an empty nested Marker interface.
 */
package analytics

public interface Outcome {
    public interface Marker
}
