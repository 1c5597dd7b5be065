/*
 * Holds the bar-width tables for EAN and UPC symbols and the modulo-10 check-digit arithmetic.
 * computeCheckDigit scores a digit string. isValidCheckDigit splits a code into its payload and
 * final digit and compares the two. A non-digit in the payload leaves as a stackless exception
 * that is rethrown unchecked.
 */
package barcode;

import app.zenvitra.NavHelper;
import errors.SharedStacklessException;
import errors.StacklessException;

public abstract class EanPatterns extends NavHelper {

    /**
     * Guard widths in modules: three elements for the start guard, five for the centre guard and
     * six for the UPC end guard.
     */
    public static final int[] startGuard = { 1, 1, 1 };
    public static final int[] centerGuard = { 1, 1, 1, 1, 1 };
    public static final int[] upcEndGuard = { 1, 1, 1, 1, 1, 1 };

    /**
     * Each row holds four bar and space widths that sum to seven modules.
     */
    public static final int[][] leftPatterns = {
            { 3, 2, 1, 1 },
            { 2, 2, 2, 1 },
            { 2, 1, 2, 2 },
            { 1, 4, 1, 1 },
            { 1, 1, 3, 2 },
            { 1, 2, 3, 1 },
            { 1, 1, 1, 4 },
            { 1, 3, 1, 2 },
            { 1, 2, 1, 3 },
            { 3, 1, 1, 2 }
    };

    // First ten entries are the left patterns, the last ten the same patterns mirrored.
    public static final int[][] reversedPatterns = new int[20][];
    static {
        // Only row references are copied, so entries 0 to 9 share their arrays with leftPatterns;
        // entry 10 becomes {1, 1, 2, 3}, the mirror of {3, 2, 1, 1}.
        System.arraycopy(leftPatterns, 0, reversedPatterns, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = leftPatterns[i - 10];
            int[] reversedWidths = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            reversedPatterns[i] = reversedWidths;
        }
    }

    public static boolean isValidCheckDigit(String barcode) {
        int length = barcode.length();
        // A one-character code has an empty payload, which scores 0, so "0" passes and any other
        // single digit fails.
        if (length == 0) return false;
        int expectedCheckDigit = Character.digit(barcode.charAt(length - 1), 10);
        CharSequence payload = barcode.subSequence(0, length - 1);
        int calculatedCheckDigit = computeCheckDigit(payload);
        return calculatedCheckDigit == expectedCheckDigit;
    }

    public static int computeCheckDigit(CharSequence barcode) {
        try {
            int digitsSum = 0;
            // Weight 3 goes to the rightmost payload digit and every second digit leftwards, and
            // weight 1 to the rest. For payload 03600029145: (5+1+2+0+6+0)×3 = 42, plus 4+9+0+0+3
            // = 16, gives 58, and (1000 − 58) % 10 = 2.
            for (int i = barcode.length() - 1; i >= 0; i -= 2) {
                int digit = barcode.charAt(i) - '0';
                if (digit < 0 || digit > 9) {
                    // Test runs get a new exception object each time, while other runs reuse the
                    // single shared instance.
                    if (StacklessException.inTestRun) {
                        throw new SharedStacklessException();
                    } else {
                        throw SharedStacklessException.instance;
                    }
                }
                digitsSum += digit;
            }
            digitsSum *= 3;
            for (int i = barcode.length() - 2; i >= 0; i -= 2) {
                int digit = barcode.charAt(i) - '0';
                if (digit < 0 || digit > 9) {
                    if (StacklessException.inTestRun) {
                        throw new SharedStacklessException();
                    } else {
                        throw SharedStacklessException.instance;
                    }
                }
                digitsSum += digit;
            }
            return (1000 - digitsSum) % 10;
        } catch (Throwable thrown) {
            // The call itself always throws, and the throw keyword only tells the compiler that
            // the method ends here.
            throw rethrowUnchecked(thrown);
        }
    }

    // Passes the format exception on without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
