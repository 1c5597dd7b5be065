/*
 * Represents a polynomial over a GaloisField with its coefficients stored highest degree first. It
 * is kept in a canonical form with no leading zeros, so the zero polynomial is always {0}.
 * Addition XORs the coefficients, and toString writes each coefficient as a power of the generator
 * a using the field's logTable.
 */
package coding.galois;

public final class GaloisPoly {
    public final int[] coefficients;
    public final GaloisField field;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Leading zeros are trimmed, so {0, 0, 5, 1} becomes {5, 1} and an all-zero array becomes
        // {0}; degree() and the zero test in add both rely on this form.
        if (length > 1 && coefficients[0] == 0) {
            int i = 1;
            while (i < length && coefficients[i] == 0) {
                i++;
            }
            if (i == length) {
                this.coefficients = new int[]{0};
                return;
            } else {
                int[] trimmed = new int[length - i];
                this.coefficients = trimmed;
                System.arraycopy(coefficients, i, trimmed, 0, trimmed.length);
                return;
            }
        }
        this.coefficients = coefficients;
    }

    public final GaloisPoly add(GaloisPoly other) {
        GaloisField otherField = other.field;
        GaloisField galoisField = this.field;
        if (!galoisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        int[] larger = this.coefficients;
        // Because of the trimming, a leading 0 means the whole polynomial is zero, so the other
        // operand is the sum.
        if (larger[0] == 0) {
            return other;
        }
        int[] smaller = other.coefficients;
        if (smaller[0] == 0) {
            return this;
        }
        if (larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sum = new int[larger.length];
        int length = larger.length - smaller.length;
        // The extra high-order terms of the longer polynomial are copied, and the aligned
        // low-order terms are XORed: {1, 2, 3} plus {4, 5} gives {1, 2^4, 3^5} = {1, 6, 6}; any
        // leading terms that cancel are trimmed by the constructor.
        System.arraycopy(larger, 0, sum, 0, length);
        for (int i = length; i < larger.length; i++) {
            sum[i] = smaller[i - length] ^ larger[i];
        }
        return new GaloisPoly(galoisField, sum);
    }

    public final int degree() {
        return this.coefficients.length - 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(degree() * 8);
        for (int degree = degree(); degree >= 0; degree--) {
            int[] coeffs = this.coefficients;
            int coefficient = coeffs[(coeffs.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is left out except on the constant term: in the 16-element
                // field with primitive 19, {1, 2, 0, 3} prints as x^3 + ax^2 + a^4, because
                // logTable[2] is 1 and logTable[3] is 4.
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        galoisField.getClass();
                        throw new IllegalArgumentException();
                    }
                    int exponent = galoisField.logTable[coefficient];
                    if (exponent == 0) {
                        sb.append('1');
                    } else if (exponent == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(exponent);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
