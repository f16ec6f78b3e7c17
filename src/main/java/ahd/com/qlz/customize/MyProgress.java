/*
 * Draws a rounded track, fills part of it by progress relative to mMax, and writes "progress/max"
 * centered on top. The max used for the fill (mMax) and the text after the slash (mMaxText) are
 * kept apart. setMax sets both, while setProgress(int, String) changes only the text, so the two
 * can differ.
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
 * Horizontal bar with "progress/max" written on it.
 */
public class MyProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private int mMax = 100;
    private String mMaxText = "100";

    public MyProgress(Context context) {
        this(context, null);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the progress and the max shown in the text.
     */
    public void setProgress(int progress, String max) {
        // Only the label changes here; the fill still uses mMax.
        mMaxText = max;
        setProgress(progress);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        mMaxText = String.valueOf(max);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        mPaint.setColor(Color.parseColor("#3D4275"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // Skips the fill when there is no progress, and keeps mMax of 0 from being used as a
        // divisor.
        if (mMax > 0 && mProgress > 0) {
            mPaint.setColor(Color.parseColor("#B68EFF"));
            // Example: width 200, progress 3 and max 7 give a fill 85.7 px wide; progress above
            // max fills the whole bar.
            mRect.set(0, 0, w * Math.min(mProgress, mMax) / mMax, h);
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(h * 0.6f);
        // The ascent is negative and the descent positive, so subtracting half their sum moves the
        // baseline until the text sits vertically centered.
        float y = h / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(mProgress + "/" + mMaxText, w / 2, y, mPaint);
    }
}
