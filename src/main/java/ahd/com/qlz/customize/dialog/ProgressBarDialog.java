/*
 * Builds a dialog fragment from dialog_progress_bar, showing a MyProgress bar, an ad slot whose
 * load is requested during construction, and a cancel button. Callers push progress through
 * setProgress and hear about cancel taps through OnListener. onCancel receives the built dialog
 * and is skipped when no listener is set.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.customize.MyProgress;
import ahd.com.qlz.ttad.CSJNativeExpressAd;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

public final class ProgressBarDialog {

    public interface OnListener  {
        void onCancel(BaseDialog dialog);
    }

    public  final static class Builder  extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final AppCompatButton appCompatButton;

        private OnListener mListener;

        private final MyProgress myProgress;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_progress_bar);
            setAnimStyle(R.style.IOSAnimStyle);

            myProgress = findViewById(R.id.dialog_my_bar_pro1);

            appCompatButton = findViewById(R.id.common_cancel1);


            FrameLayout frameLayout = findViewById(R.id.dialog_frame);
            new CSJNativeExpressAd(frameLayout,activity).loadExpressAd(Const.Express_AD);
            appCompatButton.setOnClickListener(this);

        }

        /**
         * The maximum arrives as a string and is passed to MyProgress both raw and parsed. max
         * must be a plain decimal integer such as "100". Otherwise Integer.parseInt throws
         * NumberFormatException after the first two calls have already run, and the chain breaks.
         */
        public Builder setProgress(int progress, String max) {
            myProgress.setProgress(progress,max);
            myProgress.setProgress(progress);
            myProgress.setMax(Integer.parseInt(max));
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
