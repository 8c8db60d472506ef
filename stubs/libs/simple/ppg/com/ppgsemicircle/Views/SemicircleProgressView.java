/* Stand-in for SemicircleProgressView (simple.ppg.com.ppgsemicircle.Views), written from this app's
 * calls: a half-circle gauge; setProgress (0-100, the edit page's profile completeness) fills the
 * arc that share of the track from the left and shows the percentage in the middle. */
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
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public SemicircleProgressView(Context context) {
        this(context, null);
    }

    public SemicircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(8 * density);
        track.setStrokeCap(Paint.Cap.ROUND);
        track.setColor(Color.LTGRAY);
        bar.set(track);
        bar.setColor(Color.rgb(255, 45, 85));
        text.setColor(Color.WHITE);
        text.setTextSize(20 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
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
        canvas.drawArc(oval, 180, 180 * progress / 100f, false, bar);
        canvas.drawText(progress + "%", centerX, centerY - inset, text);
    }
}
