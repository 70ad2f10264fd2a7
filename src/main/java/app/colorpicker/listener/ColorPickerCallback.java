package app.colorpicker.listener;

/**
 * Marks the object that ColorAdapter hands its clicks to; ColorPaletteDialog is the one.
 */
public interface ColorPickerCallback
{
}
