/*
 * Small replacement for the material menu icon library (not served): a drawable that shows a
 * burger, an arrow, or the step between them.
 */
package com.balysv.materialmenu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    public enum IconState {
        BURGER, ARROW
    }

    public enum AnimationState {
        BURGER_ARROW
    }

    public enum Stroke {
        THIN(2);

        final int dp;

        Stroke(int dp) {
            this.dp = dp;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    /** 0 shows the burger, 1 the arrow, values between show the step between them. */
    private float transformation = 0f;

    public MaterialMenuDrawable(int color, Stroke stroke, float density) {
        size = (int) (24 * density);
        paint.setColor(color);
        paint.setStrokeWidth(stroke.dp * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setIconState(IconState state) {
        setTransformation(state == IconState.ARROW ? 1f : 0f);
    }

    /** BURGER_ARROW runs 0 (burger) to 1 (arrow) to 2 (burger again). */
    public void setTransformation(float offset) {
        transformation = offset <= 1f ? Math.max(0f, offset) : Math.max(0f, 2f - offset);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float left = b.left + b.width() * 0.2f;
        float right = b.right - b.width() * 0.2f;
        float midY = b.exactCenterY();
        float gap = b.height() * 0.22f;
        float t = transformation;
        canvas.drawLine(left, midY, right, midY, paint);
        float head = (right - left) * 0.4f;
        // the outer bars fold onto the left end of the middle bar to make the arrow head
        canvas.drawLine(left, lerp(midY - gap, midY, t), lerp(right, left + head, t), lerp(midY - gap, midY - head, t), paint);
        canvas.drawLine(left, lerp(midY + gap, midY, t), lerp(right, left + head, t), lerp(midY + gap, midY + head, t), paint);
    }

    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
