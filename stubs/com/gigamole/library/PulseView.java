// Stand-in for the com.gigamole.library PulseView widget. Idle, it shows a solid circle;
// startPulse() starts the pulse, rings that grow from the circle and fade, over and over, and
// finishPulse() ends it.
package com.gigamole.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class PulseView extends View {

    private static final int RINGS = 3;
    private static final long PERIOD = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long pulseStart = -1;

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
    }

    public void startPulse() {
        pulseStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void finishPulse() {
        pulseStart = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) / 3;
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, radius, paint);
        if (pulseStart < 0) {
            return;
        }
        float phase = (SystemClock.uptimeMillis() - pulseStart) % PERIOD / (float) PERIOD;
        for (int ring = 0; ring < RINGS; ring++) {
            float grown = (phase + ring / (float) RINGS) % 1;
            paint.setAlpha((int) (255 * (1 - grown) / 2));
            canvas.drawCircle(cx, cy, radius * (1 + 2 * grown), paint);
        }
        postInvalidateOnAnimation();
    }
}
