/*
 * Draws a bitmap cut to a circle by filling a circle with a paint whose BitmapShader samples that
 * bitmap. The canvas is scaled from the bitmap's size to the drawable's bounds. Alpha and the
 * colour filter are set on the same paint, and the intrinsic size is the bitmap's own.
 */
package com.elraRio.ZeeGwatTV.mobile.P004_Home;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A round drawable of a bitmap, for profile pictures.
 */
public class C004_CircleImage extends Drawable {
    private final Bitmap bitmap;
    /**
     * ANTI_ALIAS_FLAG smooths the circle's edge.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public C004_CircleImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        // Uses the shorter side, so a 200x100 bitmap gives radius 50 centred at (100, 50) and its
        // left and right ends are cut off.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        canvas.save();
        // A 100x100 bitmap in 200x200 bounds gets factors of 2 on both axes; bounds that are not
        // square stretch the circle into an ellipse.
        canvas.scale(getBounds().width() / (float) bitmap.getWidth(), getBounds().height() / (float) bitmap.getHeight(),
                getBounds().left, getBounds().top);
        canvas.translate(getBounds().left, getBounds().top);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, radius, paint);
        // Restoring undoes the scale and translate so later drawing on the canvas is not affected.
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the area outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }
}
