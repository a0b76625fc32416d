/*
 * Text helpers: replacing "%s" placeholders in order with argument strings, and printing a
 * fraction as a number with two decimals.
 */
package net.quanobex.j2me_utils;

public class StringFormatter {
    public static String format(String pattern, Object[] args) {
        int index = 0;
        int segmentStart = 0;
        StringBuffer buffer = new StringBuffer();
        // Stops when either args or placeholders run out: "a%sb%s" with one arg "X" gives "aXb%s",
        // and extra args are dropped.
        for (int argIndex = 0; argIndex < args.length && -1 != (index = pattern.indexOf("%s", index)); ++argIndex) {
            buffer.append(pattern.substring(segmentStart, index)).append(args[argIndex].toString());
            segmentStart = (index += 2);
        }
        return buffer.append(pattern.substring(segmentStart)).toString();
    }

    public static String format(String pattern, Object arg) {
        int placeholderIndex = pattern.indexOf("%s");
        String result = null;
        // Only the first "%s" is replaced; with none, the result is null rather than the pattern.
        if (placeholderIndex > -1) {
            result = pattern.substring(0, placeholderIndex) + arg.toString() + pattern.substring(placeholderIndex + 2);
        }
        return result;
    }

    public static class StrFloat {
        public static String get(int numerator, int denominator, String separator) {
            // A zero denominator throws ArithmeticException here.
            int integerPart = numerator / denominator;
            String integerText = new Integer(integerPart).toString();
            // The sign goes before the integer part only, also when that part is 0: -1/8 is "-0.12"
            if (integerPart == 0 && numerator % denominator * 100 / denominator < 0) {
                integerText = "-" + integerText;
            }
            // The fraction is truncated, not rounded: 1/8 gives 12, and -9/8 gives "-1.12".
            String fractionText = new Integer(Math.abs(numerator % denominator * 100 / denominator)).toString();
            // Two decimal digits: pad single-digit fractions with a leading zero
            if (fractionText.length() == 1) {
                fractionText = "0" + fractionText;
            }
            return integerText + separator + fractionText;
        }
    }
}
