// Replacement for WheelView (com.lukedeighton.wheelview), which no registry serves: a wheel of
// coloured segments drawn on a canvas that turns under the finger.
package com.lukedeighton.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WheelView extends View {
    private static final int[] SEGMENT_COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA, 0xFFFB8C00};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;
    private float lastTouchAngle;
    private OnWheelAngleChangeListener listener;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnWheelAngleChangeListener {
        void onWheelAngleChange(float angle);
    }

    public void setOnWheelAngleChangeListener(OnWheelAngleChangeListener listener) {
        this.listener = listener;
    }

    /** The number of segments the wheel is drawn with. */
    public int getWheelItemCount() {
        // This stub always returns six, the length of its fixed colour table, while the library
        // takes the item count from the view's configuration rather than a fixed value.
        return SEGMENT_COLORS.length;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle % 360f;
        if (listener != null) {
            listener.onWheelAngleChange(this.angle);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float sweep = 360f / SEGMENT_COLORS.length;
        for (int i = 0; i < SEGMENT_COLORS.length; i++) {
            paint.setColor(SEGMENT_COLORS[i]);
            canvas.drawArc(bounds, angle + i * sweep, sweep, true, paint);
        }
    }

    /** Dragging turns the wheel by the angle the finger moves around its centre. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchAngle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = touchAngle;
                return true;
            case MotionEvent.ACTION_MOVE:
                setAngle(angle + touchAngle - lastTouchAngle);
                lastTouchAngle = touchAngle;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
