// Stand-in for Android-SpinKit's DoubleBounce sprite (JitPack only, not on the registry): two concentric
// circles, the inner one half the size, in the bounds it is given.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DoubleBounce extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoubleBounce() {
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * Drawn still, unlike the library's DoubleBounce, whose two circles grow and shrink through an
     * animation.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f;
        paint.setAlpha(128);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, paint);
        paint.setAlpha(255);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r / 2f, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
