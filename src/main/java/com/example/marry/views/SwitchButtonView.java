package com.example.marry.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.marry.R;

/**
 * An on/off switch: a rounded track (coloured when on, grey when off) with a white knob at the
 * right when on and at the left when off. A tap flips it; a touch listener set on it sees the
 * tap before the switch flips.
 */
public class SwitchButtonView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean switchStatus;

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only redraws; nothing is told about the change, whether it comes from code or a tap.
     */
    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
        invalidate();
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 48 × 28 dp by default. resolveSize keeps an EXACTLY size from the parent and caps the
        // default at an AT_MOST one.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height, so the track's ends are semicircles and the knob fits inside one end.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(getResources().getColor(switchStatus ? R.color.teal_FF2D55 : R.color.text_ccc));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(getResources().getColor(R.color.white));
        // The knob's centre is one radius from the end it sits at. Being 3 px smaller than the end
        // leaves a rim of track colour around it.
        canvas.drawCircle(switchStatus ? getWidth() - radius : radius, radius, radius - 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Flips on any release, even one that ends outside the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setSwitchStatus(!switchStatus);
        }
        // Every event is consumed so the ACTION_UP arrives. performClick is never called here, so
        // a click listener on the switch is not run by a tap.
        return true;
    }
}
