/*
 * Draws a 270-degree arc and turns it by rescheduling one runnable every 16 ms through the
 * drawable's own schedule. start, stop and setVisible share the running flag, which keeps the
 * runnable queued at most once. Each turn advances startAngle and invalidates, and draw reads that
 * angle.
 */
package com.calderio.wear.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Indeterminate circular progress: an arc of the given colour and border width that turns while
 * the drawable runs.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

    private static final int FRAME_MS = 16;
    /**
     * At 6 degrees per 16 ms frame, one full turn takes 60 frames, about 960 ms.
     */
    private static final float DEGREES_PER_FRAME = 6f;
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float borderWidth;
    private float startAngle = 0f;
    private boolean running = false;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The modulo keeps the angle below 360, e.g. 354 + 6 gives 0.
            startAngle = (startAngle + DEGREES_PER_FRAME) % 360f;
            invalidateSelf();
            // Reschedules itself until stop removes it; scheduling goes through the drawable's
            // callback, so with no callback set nothing turns.
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    };

    public CircularProgressDrawable(int color, float borderWidth) {
        this.borderWidth = borderWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(getBounds());
        // The stroke is centred on the arc's path, so insetting by half its width keeps the whole
        // stroke inside the bounds.
        bounds.inset(borderWidth / 2f, borderWidth / 2f);
        canvas.drawArc(bounds, startAngle, SWEEP, false, paint);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            // Showing starts the turning and hiding stops it, so a hidden drawable queues no
            // frames.
            start();
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(turn, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(turn);
    }

    @Override
    public boolean isRunning() {
        return running;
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
