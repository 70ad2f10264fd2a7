/*
 * Draws a two-dimensional colour field for a single hue, so the user can see every saturation and
 * brightness of that hue. Each draw rebuilds two gradients from the current hsv values and
 * multiplies them into one shader. Calling setHue is the only step needed to recolour the view.
 */
package com.cysania.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ColorPickerView extends View {

    /**
     * Hue, saturation and value in the order HSVToColor expects; setHue changes only index 0.
     */
    public float[] hsv = {1.0f, 1.0f, 1.0f};
    public Shader brightnessShader;
    public Shader hueShader;
    public Paint paint;

    public ColorPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }



    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null){
            paint = new Paint();
        }

        // With saturation and value at 1 this is the pure hue, such as red for hue 0.
        int mColor = Color.HSVToColor(hsv);
        brightnessShader = new LinearGradient(0, 0, 0, this.getMeasuredHeight(), 0xffffffff, 0xff000000, Shader.TileMode.CLAMP);
        hueShader = new LinearGradient(0, 0, this.getMeasuredWidth(), 0, 0xffffffff, mColor, Shader.TileMode.CLAMP);
        // Multiplying white-to-black by white-to-hue gives white at top left, the pure hue at top
        // right and black along the bottom; halfway down the right edge the hue is scaled by about
        // 0.5.
        ComposeShader shader = new ComposeShader(brightnessShader, hueShader, PorterDuff.Mode.MULTIPLY);
        paint.setShader(shader);

        canvas.drawRect(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight(), paint);
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    /**
     * Hue is in degrees; invalidate schedules onDraw, which rebuilds both gradients from the new
     * value.
     */
    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }
}
