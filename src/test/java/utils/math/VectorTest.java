/*
 * Tests Vector arithmetic and its checks, every ENormalizer kind and UncheckedVector, using
 * vectors built from float varargs by v.
 */
package utils.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class VectorTest {

    private static Vector v(float... components) {
        // The Vector constructor takes a Float[], so the floats are boxed one by one.
        Float[] tmp = new Float[components.length];
        for (int i = 0; i < components.length; i++)
            tmp[i] = components[i];
        return new Vector(tmp);
    }

    private static void assertNormalized(ENormalizer n, double first, double second) {
        // Every normalizer gets [1, 3]. LINEAR gives 1/4 and 3/4. QUADRATIC gives 1 and 9 over 10,
        // and CUBIC gives 1 and 27 over 28. INVERSE swaps the LINEAR shares. LOGARITMIC matches ln
        // 2 and ln 4 = 2 ln 2 over their sum. SOFTMAX gives e and e^3 over their sum, that is
        // 1/(1+e^2) and e^2/(1+e^2).
        IVector out = n.normalize(v(1, 3));
        assertEquals(n.name(), first, out.get(0), 1e-5);
        assertEquals(n.name(), second, out.get(1), 1e-5);
    }

    @Test
    public void normalizers() {
        assertNormalized(ENormalizer.LINEAR, 0.25, 0.75);
        assertNormalized(ENormalizer.QUADRATIC, 0.1, 0.9);
        assertNormalized(ENormalizer.CUBIC, 1 / 28d, 27 / 28d);
        assertNormalized(ENormalizer.INVERSE, 0.75, 0.25);
        assertNormalized(ENormalizer.LOGARITMIC, 1 / 3d, 2 / 3d);
        double e2 = Math.exp(2);
        assertNormalized(ENormalizer.SOFTMAX, 1 / (1 + e2), e2 / (1 + e2));
    }

    @Test
    public void arithmetic() {
        assertEquals("[4.000, 6.000]", v(1, 2).sum(v(3, 4)).toCompactString());
        assertEquals("[3.000, 8.000]", v(1, 2).multiply(v(3, 4)).toCompactString());
        // toString prefixes the class name in brackets and uses braces, while toCompactString uses
        // only brackets.
        assertEquals("[utils.math.Vector]:{2.000, 4.000}", v(1, 2).scale(2).toString());
        Vector a = v(1, 2);
        assertEquals("[3.000, 8.000]", Vector.multiply(a, v(3, 4)).toCompactString());
        // The static multiply returns a new vector and leaves a as it was.
        assertEquals("[1.000, 2.000]", a.toCompactString());
        // 1*3 + 2*4 = 11; the distance from (0,0) to (3,4) is 5.
        assertEquals(11d, Vector.dot(a, v(3, 4)), 1e-9);
        assertEquals(5d, Vector.dist(v(0, 0), v(3, 4)), 1e-9);
        assertEquals(5f, v(3, 4).norm(2), 1e-6);
        assertEquals(7f, v(3, 4).norm(1), 1e-6);
        // norm(2) of (3,4) is 5 and norm(1) is 7, but norm(0) returns null.
        assertNull(v(3, 4).norm(0));
    }

    @Test
    public void rejectsMismatchesAndNulls() {
        try {
            // A null component is rejected when the vector is built, mismatched lengths are
            // rejected by dot and sum, and an index past the end surfaces as
            // ArrayIndexOutOfBoundsException.
            new Vector(new Float[] { 1f, null });
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            Vector.dot(v(1), v(1, 2));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            v(1).sum(v(1, 2));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            v(1).get(1);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void uncheckedVectorNormalizesAndMeasures() {
        // normalize divides (3,4) by its Euclidean length 5, giving (0.6, 0.8).
        UncheckedVector u = new UncheckedVector(new Float[] { 3f, 4f }).normalize();
        assertEquals(0.6f, u.get(0), 1e-6);
        assertEquals(0.8f, u.get(1), 1e-6);
        assertEquals(5d, UncheckedVector.dist(new UncheckedVector(new Float[] { 0f, 0f }),
                new UncheckedVector(new Float[] { 3f, 4f })), 1e-9);
    }
}
