/*
 * Shows a plain dialog with a message set through setContent and a circular close control. A
 * four-second countdown started in the constructor keeps the control disabled and shows the
 * seconds left. It then swaps in a close icon and re-enables the control, and only after that can
 * a tap reach OnListener.onClose.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.R;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ToastDialog extends BaseDialog implements View.OnClickListener {

    private AppCompatTextView mCircleTextView;
    private AppCompatTextView textView;
    private OnListener mListener;

    public ToastDialog(Context context, Activity activity) {
        super(context);

        setContentView(R.layout.dialog_toast);
        setWindowAnimations(R.style.IOSAnimStyle);

        textView =findViewById(R.id.toast_text);
        mCircleTextView = findViewById(R.id.toast_circle);




        // The control is disabled on each tick and re-enabled only in onFinish. Integer division
        // shows 3950 ms remaining as 3.
        new CountDownTimer(4 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mCircleTextView.setEnabled(false);

                mCircleTextView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mCircleTextView.setText(null);
                mCircleTextView.setEnabled(true);
                mCircleTextView.setBackgroundResource(R.mipmap.close);

            }
        }.start();


        // While the countdown keeps the view disabled, Android delivers no clicks to this
        // listener.
        mCircleTextView.setOnClickListener(this);
    }

    public ToastDialog setContent(String content){
        textView.setText(content);
        return this;
    }

    public ToastDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the close control reports, and only when a listener is set. onClose receives no
        // argument.
        if (mListener != null && view.getId() == R.id.toast_circle) {
            mListener.onClose();
        }
    }

    public interface OnListener {

        void onClose();
    }
}
