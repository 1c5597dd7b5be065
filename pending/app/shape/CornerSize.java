/*
 * Contract that resolves a corner size to a float from a d1.b_2 density and a long shape size.
 */
package app.shape;

public interface CornerSize {

    float resolve(d1.b_2 density, long size);
}
