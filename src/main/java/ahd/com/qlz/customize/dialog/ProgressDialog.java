/*
 * Builds a dialog fragment from dialog_progress that shows a message, a four-second countdown and
 * a cancel button. The countdown starts in the constructor, so it runs from when the builder is
 * created, not from when the dialog appears. When it ends, the countdown view is removed and the
 * cancel button is shown. Cancel taps reach OnListener.onCancel with the built dialog when a
 * listener is set.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.R;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

public final class ProgressDialog {

    public interface OnListener  {
        void onCancel(BaseDialog dialog);
    }

    public final static class Builder  extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final AppCompatButton appCompatButton;
        private final TextView textView;
        private final AppCompatTextView appCompatTextView;

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_progress);
            setAnimStyle(R.style.IOSAnimStyle);

            appCompatButton = findViewById(R.id.common_cancel1);
            textView        = findViewById(R.id.share_circle);
            appCompatTextView = findViewById(R.id.dialog_progress_text);
            appCompatButton.setOnClickListener(this);

            // Ticks once a second for four seconds. Integer division truncates the remaining time,
            // so 2950 ms left displays as 2.
            new CountDownTimer(4 * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    appCompatButton.setVisibility(View.VISIBLE);
                    // GONE also removes the countdown view from layout, so it takes up no space.
                    textView.setVisibility(View.GONE);
                }
            }.start();
        }
        public Builder   setContent(String  content){
            appCompatTextView.setText(content);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
