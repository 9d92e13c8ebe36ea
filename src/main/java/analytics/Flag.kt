/*
 * Declares a class whose only constructor takes a Boolean.
 */
package analytics

public class Flag {

    public constructor(value: Boolean)
}
