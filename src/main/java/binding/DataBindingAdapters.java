package binding;

/**
 * Character checks used by the password meter.
 */
public final class DataBindingAdapters {

    private DataBindingAdapters() {
    }

    /**
     * A symbol is any character that is neither a letter nor a digit, so every character is an
     * upper case letter, a lower case letter, a digit or a symbol for evaluatePassword.
     */
    public static boolean isSymbol(final char c) {
        return !Character.isLetterOrDigit(c);
    }
}
