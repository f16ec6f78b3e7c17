/*
 * Shows a result dialog whose circle button counts down for four seconds before it can be tapped,
 * then turns into a close icon that reports onClose to the listener.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.R;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class WinDialog
        extends BaseDialog
        implements View.OnClickListener {

    private AppCompatTextView mCircleTextView;
    /**
     * 监听器对象
     */
    private OnListener mListener;

    public WinDialog(Context context, Activity activity) {
        super(context);
        setContentView(R.layout.dialog_win);
        setWindowAnimations(R.style.IOSAnimStyle);
        mCircleTextView = findViewById(R.id.toast_circle);
        // Four-second countdown ticking once per second; the button stays disabled meanwhile so it
        // cannot be tapped early.
        new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mCircleTextView.setEnabled(false);
                // Integer division floors the remaining time, e.g. 3,999 ms shows "3".
                mCircleTextView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mCircleTextView.setText(null);
                mCircleTextView.setEnabled(true);
                // After the countdown the text is cleared and the close image takes its place as
                // the button background.
                mCircleTextView.setBackgroundResource(R.mipmap.close);
            }
        }.start();
        mCircleTextView.setOnClickListener(this);
    }

    public WinDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a listener is set.
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.toast_circle) {
            mListener.onClose();
        }
    }

    public interface OnListener {

        void onClose();
    }

}
