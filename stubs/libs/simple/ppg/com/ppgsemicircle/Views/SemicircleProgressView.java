/* Stand-in for SemicircleProgressView (simple.ppg.com.ppgsemicircle.Views), written from this app's
 * calls: the app only binds it, never sets a value, so it draws the empty half-circle track. */
package simple.ppg.com.ppgsemicircle.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SemicircleProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SemicircleProgressView(Context context) {
        this(context, null);
    }

    public SemicircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        track.setStrokeCap(Paint.Cap.ROUND);
        track.setColor(Color.LTGRAY);
    }

    /** The upper half of a circle as wide as the view (less the stroke), standing on the bottom edge. */
    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth() / 2;
        float radius = Math.min(getWidth() / 2f, getHeight()) - inset;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() - inset;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(oval, 180, 180, false, track);
    }
}
