/*
 * Turns failures into user-facing error states and scores password strength, and has two helpers
 * that pass values on to a booklet item view. toErrorState reads an HTTP failure's status code and
 * JSON error body to choose an ErrorType, a string resource and an optional server message. It
 * maps any other failure by its exception kind. evaluatePassword adds points for length and
 * character classes and subtracts penalties for weak patterns and repeated characters. It then
 * multiplies the total by the character entropy and rounds it with roundToInt. Every method is
 * static, and no state is shared between calls.
 */
package app.presentation.util;

import android.graphics.drawable.Drawable;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.dogs.presentation.detail.DogDetailBookletItem;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

import binding.DataBindingAdapters;

import app.model.ErrorState;
import app.model.ErrorType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import password.PasswordStrength;

import retrofit2.HttpException;
import retrofit2.Response;

public class PresentationUtilsKt {
    /**
     * Converts a [Throwable] exception into an [ErrorState] for presentation purposes.
     *
     * If the exception is a Retrofit [HttpException] caused during a network call, this method
     * extracts the error body from the response and returns an [ErrorState] with the corresponding error type and message.
     *
     * Otherwise, it returns a general error state with a localized message.
     *
     * @param exception The throwable to convert.
     * @return An [ErrorState] representing the error for display to users.
     */
    public static final ErrorState toErrorState(final Throwable exception) {
        // The whole body sits in a try so that checked exceptions, such as an IOException while
        // reading the error body, are rethrown unchanged through sneakyThrow rather than mapped,
        // even though the method declares no throws clause.
        try {
            ErrorState errorStateData;
            // A null exception throws NullPointerException before any mapping happens.
            Intrinsics.checkNotNullParameter(exception, "exception");
            if (exception instanceof HttpException) {
                final Response<?> response = ((HttpException) exception).response();
                // An HttpException may carry no response, and then the generic type and message
                // are used.
                if (response == null) {
                    errorStateData = new ErrorState(ErrorType.GENERIC_ERROR, R.string.error_generic, null);
                } else {
                    Integer messageRes = null;
                    final int statusCode = response.code();
                    // The status picks the message first: 401 unauthorized, 500 server, 403
                    // forbidden and 404 not found. Any other status leaves messageRes null, so the
                    // body code can choose it later.
                    if (statusCode != 401) {
                        if (statusCode != 500) {
                            if (statusCode != 403) {
                                if (statusCode != 404) {
                                    messageRes = null;
                                } else {
                                    messageRes = R.string.error_not_found;
                                }
                            } else {
                                messageRes = R.string.error_forbidden;
                            }
                        } else {
                            messageRes = R.string.error_server;
                        }
                    } else {
                        messageRes = R.string.error_unauthorized;
                    }
                    // string() reads the body stream, and an IOException from it escapes through
                    // the outer catch.
                    final ResponseBody responseBody = response.errorBody();
                    final String errorBody;
                    if (responseBody == null) {
                        errorBody = null;
                    } else {
                        errorBody = responseBody.string();
                    }
                    JSONObject jsonObject;
                    if (errorBody != null) {
                        try {
                            // Only the nested "error" object is kept. A body that is not JSON, or
                            // that lacks this object, gives null, and then neither a server
                            // message nor a typed error is used.
                            jsonObject = new JSONObject(errorBody).getJSONObject("error");
                        } catch (final JSONException e) {
                            jsonObject = null;
                        }
                    } else {
                        jsonObject = null;
                    }
                    String message = null;
                    if (jsonObject != null) {
                        // Only a status without a fixed message looks at the code. For example, a
                        // 400 with code login_wrong_otp_credentials gives error_wrong_credentials,
                        // and a missing or other code gives error_generic.
                        if (messageRes == null) {
                            try {
                                final String code = jsonObject.getString("code");
                                if (Intrinsics.areEqual(code, "login_wrong_credentials") ? true : Intrinsics.areEqual(code, "login_wrong_otp_credentials")) {
                                    messageRes = R.string.error_wrong_credentials;
                                } else {
                                    messageRes = R.string.error_generic;
                                }
                            } catch (final JSONException e) {
                                messageRes = R.string.error_generic;
                            }
                        }
                        // This is read even when the status already chose the resource. A missing
                        // "message" leaves it null.
                        try {
                            message = jsonObject.getString("message");
                        } catch (JSONException ignored) {
                        }
                    }
                    int messageResId;
                    // messageRes is still null only when the body was absent or unparsable and the
                    // status was unmapped. For example, a 400 with an empty body ends as
                    // error_generic.
                    if (messageRes != null) messageResId = messageRes;
                    else messageResId = R.string.error_generic;
                    ErrorType errorType;
                    if (jsonObject == null) {
                        errorType = ErrorType.GENERIC_ERROR;
                    } else {
                        try {
                            // The type comes from the body code by its wire value, even when the
                            // status already chose the message. A code with no matching type
                            // falls back to GENERIC_ERROR.
                            final String code = jsonObject.getString("code");
                            Intrinsics.checkNotNullExpressionValue(code, "getString(\"code\")");
                            errorType = ErrorType.fromValue(code);
                        } catch (final IllegalArgumentException | JSONException e) {
                            errorType = ErrorType.GENERIC_ERROR;
                        }
                    }
                    // Example: a 404 whose body is {"error":{"code":"x","message":"m"}} gives
                    // error_not_found, the message "m", and the type that matches "x", or
                    // GENERIC_ERROR if none does.
                    errorStateData = new ErrorState(errorType, messageResId, message);
                }
            } else if (exception instanceof IOException) {
                errorStateData = new ErrorState(ErrorType.GENERIC_ERROR, R.string.error_io, null);
            } else {
                errorStateData = new ErrorState(ErrorType.GENERIC_ERROR, R.string.error_generic, null);
            }
            return errorStateData;
        } catch (Throwable thrown) {
            // sneakyThrow always throws by itself; the throw keyword only marks this path as
            // ending here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The drawable is set on the item as given, null included. Only the view is checked, and a
     * null view throws NullPointerException.
     */
    public static final void bindBookletImage(final DogDetailBookletItem view,
                                              final Drawable drawable) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setImage(drawable);
    }

    /**
     * Works like bindBookletImage but sets the title text, which is passed on as given, null
     * included.
     */
    public static final void bindBookletTitle(final DogDetailBookletItem view,
                                              final String title) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setTitle(title);
    }

    /**
     * Scores a password from its character classes, runs of the same class,
     * repeated characters and character entropy.
     */
    public static final PasswordStrength evaluatePassword(final String s) {
        int score;
        // Null or one-character input skips scoring and scores 0. The three flags further down are
        // still computed from the string.
        if (s != null && s.length() >= 2) {
            // Each character is worth 4 points, so a 10-character string starts at 40.
            double lengthScore = 0 + s.length() * 4;
            final StringBuilder upperBuilder = new StringBuilder();
            for (int index = 0; index < s.length(); index++) {
                final char ch = s.charAt(index);
                if (Character.isUpperCase(ch)) {
                    upperBuilder.append(ch);
                }
            }
            final String upper = upperBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(upper, "filterTo(StringBuilder(), predicate).toString()");
            final StringBuilder lowerBuilder = new StringBuilder();
            for (int index = 0; index < s.length(); index++) {
                final char ch = s.charAt(index);
                if (Character.isLowerCase(ch)) {
                    lowerBuilder.append(ch);
                }
            }
            final String lower = lowerBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(lower, "filterTo(StringBuilder(), predicate).toString()");
            final StringBuilder digitBuilder = new StringBuilder();
            for (int index = 0; index < s.length(); index++) {
                final char ch = s.charAt(index);
                if (Character.isDigit(ch)) {
                    digitBuilder.append(ch);
                }
            }
            final String digits = digitBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(digits, "filterTo(StringBuilder(), predicate).toString()");
            final StringBuilder symbolBuilder = new StringBuilder();
            for (int index = 0; index < s.length(); index++) {
                final char ch = s.charAt(index);
                if (DataBindingAdapters.isSymbol(ch)) {
                    symbolBuilder.append(ch);
                }
            }
            final String symbols = symbolBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(symbols, "filterTo(StringBuilder(), predicate).toString()");
            // tail holds every character after the first, the last one included. Each digit or
            // symbol in it earns 2 more points.
            final String tail = StringsKt.slice(s, RangesKt.until(1, s.length()));
            final StringBuilder middleBuilder = new StringBuilder();
            for (int index = 0; index < tail.length(); index++) {
                final char ch = tail.charAt(index);
                if (DataBindingAdapters.isSymbol(ch) | Character.isDigit(ch)) {
                    middleBuilder.append(ch);
                }
            }
            final String middle = middleBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(middle, "filterTo(StringBuilder(), predicate).toString()");
            // Each character that is not uppercase adds 2, each that is not lowercase adds 2, each
            // digit 4 and each symbol 6. For "1234", leaving out any symbol hits, this gives 16 +
            // 8 + 8 + 16 + 6 = 54, and the digits-only rule then takes away 64.
            double baseScore = lengthScore
                    + (s.length() - upper.length()) * 2
                    + (s.length() - lower.length()) * 2
                    + digits.length() * 4
                    + symbols.length() * 6
                    + middle.length() * 2;
            // Letters only
            if (s.length() == lower.length() + upper.length()) {
                // One point per character is taken off, so "abcd" loses 4.
                baseScore -= s.length();
            }
            // Digits only
            if (s.length() == digits.length()) {
                baseScore -= s.length() * 16;
            }
            final int length = s.length();
            int upperRuns = 0;
            // Each adjacent pair of the same class costs 2. "ABCd" has two uppercase pairs, AB and
            // BC, and loses 4.
            for (int i = 1; i < length; i++) {
                if (Character.isUpperCase(s.charAt(i - 1)) && Character.isUpperCase(s.charAt(i))) {
                    upperRuns++;
                }
            }
            final double afterUpperRuns = baseScore - upperRuns * 2;
            int lowerRuns = 0;
            for (int i = 1; i < length; i++) {
                if (Character.isLowerCase(s.charAt(i - 1)) && Character.isLowerCase(s.charAt(i))) {
                    lowerRuns++;
                }
            }
            final double afterLowerRuns = afterUpperRuns - lowerRuns * 2;
            int digitRuns = 0;
            for (int i = 1; i < length; i++) {
                if (Character.isDigit(s.charAt(i - 1)) && Character.isDigit(s.charAt(i))) {
                    digitRuns++;
                }
            }
            double adjusted = afterLowerRuns - digitRuns * 2;
            final String rest = StringsKt.slice(s, RangesKt.until(1, s.length()));
            // This checks the characters after the first. Together with an uppercase first
            // character it catches a capitalized word such as "Hello", which loses 5.
            boolean restAllLower = true;
            for (int index = 0; index < rest.length(); ++index) {
                if (!Character.isLowerCase(rest.charAt(index))) {
                    restAllLower = false;
                    break;
                }
            }
            Intrinsics.checkNotNullParameter(s, "<this>");
            if (s.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            // Only the first letter capitalized
            if (Character.isUpperCase(s.charAt(0)) && restAllLower) {
                adjusted -= s.length();
            }
            final String head = StringsKt.slice(s, RangesKt.until(0, s.length() - 1));
            // head holds every character except the last. A symbol found only in the last place
            // costs one point per character, so an 8-character string loses 8.
            boolean headWithoutSymbol = true;
            for (int index = 0; index < head.length(); ++index) {
                if (DataBindingAdapters.isSymbol(head.charAt(index))) {
                    headWithoutSymbol = false;
                    break;
                }
            }
            Intrinsics.checkNotNullParameter(s, "<this>");
            if (s.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            // Only symbol placed at the end
            if (DataBindingAdapters.isSymbol(s.charAt(StringsKt.getLastIndex(s))) && headWithoutSymbol) {
                adjusted -= s.length();
            }
            if (s.length() - 1 < 0) {
                throw new NoSuchElementException("Char sequence contains no character matching the predicate.");
            }
            // Scans back past trailing symbols to the last non-symbol character. If every
            // character is a symbol, the scan stops at the first one and no digit penalty applies.
            int position = s.length() - 1;
            while (true) {
                final int previous = position - 1;
                if (!DataBindingAdapters.isSymbol(s.charAt(position)) || previous < 0) {
                    // Last non-symbol character is a digit
                    if (Character.isDigit(s.charAt(position))) {
                        // The penalty is one point per character, so a six-character string loses
                        // 6.
                        adjusted -= s.length();
                    }
                    // Penalty for repeated characters, weighted by their distance
                    double repetition = 0.0;
                    int repeatedCount = 0;
                    // For each index, every other equal character adds length / distance, using
                    // integer division and made positive. After each repeated index, the running
                    // total is divided by the length minus the number of repeated indexes so far,
                    // at least 1. For "aa": 2/1 = 2, divided by 1 it stays 2. The second index
                    // then adds |2/-1| = 2 for a total of 4, divided by max(0, 1) it stays 4.
                    for (int first = 0; first < s.length(); first++) {
                        final char firstChar = s.charAt(first);
                        boolean repeated = false;
                        for (int second = 0; second < s.length(); second++) {
                            final char secondChar = s.charAt(second);
                            if (first != second && firstChar == secondChar) {
                                repetition += Math.abs(s.length() / (second - first));
                                repeated = true;
                            }
                        }
                        if (repeated) {
                            repeatedCount++;
                            repetition /= Math.max(s.length() - repeatedCount, 1);
                        }
                    }
                    final double withoutRepetition = adjusted - repetition;
                    // Counts how often each distinct character appears. The order of insertion
                    // does not change the sum below.
                    final LinkedHashMap<Character, Integer> counts = new LinkedHashMap<>();
                    for (int index = 0; index < s.length(); ++index) {
                        final char ch = s.charAt(index);
                        if (counts.containsKey(ch)) {
                            final Integer count = counts.get(ch);
                            Intrinsics.checkNotNull(count);
                            counts.put(ch, count + 1);
                        } else {
                            counts.put(ch, 1);
                        }
                    }
                    final double totalLength = s.length();
                    double entropy = 0.0;
                    for (Character key : counts.keySet()) {
                        final Integer count = counts.get(key);
                        Intrinsics.checkNotNull(count);
                        final double probability = count.doubleValue() / totalLength;
                        // This sums p·log2 p, which is zero or negative, so negating it gives the
                        // Shannon entropy in bits. For "aab", p = 2/3 and p = 1/3 give about
                        // 0.918.
                        entropy += Math.log(probability) / Math.log(2.0) * probability;
                    }
                    // A string made of one repeated character has entropy 0, so it scores 0
                    // whatever the penalties. A negative result is raised to 0.
                    double finalScore = withoutRepetition * -entropy;
                    if (finalScore < 0.0d) {
                        finalScore = 0.0;
                    }
                    // break leaves the scan loop once the score is set. The loop goes on only
                    // while trailing symbols are being skipped.
                    score = roundToInt(finalScore);
                    break;
                }
                if (previous < 0) {
                    throw new NoSuchElementException("Char sequence contains no character matching the predicate.");
                }
                position = previous;
            }
        } else {
            score = roundToInt(0.0);
        }
        // These flags do not depend on the score. They test for at least 8 characters, for both an
        // uppercase and a lowercase letter, and for any digit. Null input sets all three to false.
        final boolean longEnough = s != null && s.length() >= 8;
        boolean mixedCase;
        if (s != null) {
            boolean hasUpper = false;
            for (int index = 0; index < s.length(); ++index) {
                if (Character.isUpperCase(s.charAt(index))) {
                    hasUpper = true;
                    break;
                }
            }
            boolean hasLower = false;
            for (int index = 0; index < s.length(); ++index) {
                if (Character.isLowerCase(s.charAt(index))) {
                    hasLower = true;
                    break;
                }
            }
            mixedCase = hasUpper & hasLower;
        } else {
            mixedCase = false;
        }
        boolean hasDigit = false;
        if (s != null) {
            for (int index = 0; index < s.length(); ++index) {
                if (Character.isDigit(s.charAt(index))) {
                    hasDigit = true;
                    break;
                }
            }
        }
        return new PasswordStrength(score, longEnough, mixedCase, hasDigit);
    }

    /**
     * Rounds halves upward through Math.round and clamps to the int range, and NaN throws
     * IllegalArgumentException. For example, 2.5 gives 3 and -2.5 gives -2.
     */
    private static int roundToInt(final double n) {
        if (Double.isNaN(n)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        if (n > 2.147483647E9) {
            return Integer.MAX_VALUE;
        }
        if (n < -2.147483648E9) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round(n);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so thrown leaves as it is. The RuntimeException return type
        // lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
