/*
 * Declares a one-method interface that supplies an Outcome when asked.
 */
package analytics

public interface OutcomeProvider {

    public fun getOutcome(): Outcome
}
