/*
 * Draws a thin line for the reached part, then the percent text, then a line for the rest in
 * another color, so the text slides along as progress grows. setProgress clamps the value to
 * 0..100 before redrawing.
 */
package ahd.com.qlz.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar out of 100 with the percent written at the end of the reached part.
 */
public class NumberProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * density);
        mPaint.setStrokeWidth(2 * density);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100; for example, 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = mProgress + "%";
        // The text gets a gap of twice the stroke width on each side.
        float gap = mPaint.getStrokeWidth() * 2;
        float textWidth = mPaint.measureText(text);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Room for the text and both gaps is reserved so that at 100 the text ends at the right
        // padding. Example: inner width 300, text width 30 and gap 8 leave 254 px, so at 50 the
        // text starts 127 px past the left padding.
        float textX = getPaddingLeft() + (width - textWidth - gap * 2) * mProgress / 100;
        mPaint.setColor(Color.parseColor("#7568F0"));
        if (mProgress > 0) {
            canvas.drawLine(getPaddingLeft(), centerY, textX, centerY, mPaint);
        }
        canvas.drawText(text, textX + gap, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        float endStart = textX + gap * 2 + textWidth;
        // The unreached line is drawn only if there is room left; at 100, endStart lands exactly
        // on the right edge, so it is skipped.
        if (endStart < getWidth() - getPaddingRight()) {
            mPaint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawLine(endStart, centerY, getWidth() - getPaddingRight(), centerY, mPaint);
        }
    }
}
