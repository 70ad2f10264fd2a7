/*
 * Swatch shapes; the adapter only special-cases CIRCLE, giving the card a corner radius.
 */
package app.colorpicker.shape;

public enum ColorShape
{
    SQUARE,
    CIRCLE
}
