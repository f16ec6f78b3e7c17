/*
 * Draws a full track circle and then, over it, an arc for the progress out of 100, starting at the
 * top and going clockwise; setProgress stores the value and asks for a redraw.
 */
package ahd.com.qlz.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by progress out of 100.
 */
public class CircularProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp converted to pixels; onDraw insets the oval by half this width so the stroke is not
        // clipped at the view's edges.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(Color.parseColor("#3D4275"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#B68EFF"));
        // Starting at -90 degrees puts the arc's start at the top. Progress 25 sweeps 90 degrees,
        // and anything above 100 is drawn as a full ring.
        canvas.drawArc(mRect, -90, 360f * Math.min(mProgress, 100) / 100, false, mPaint);
    }
}
