/*
 * Builds a dialog fragment from the dialog_gold layout, with an ad slot in dialog_frame and a
 * single cancel button. The builder is its own click listener. A tap passes the built dialog to
 * OnListener.onCancel, and nothing happens if setListener was never called.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.ttad.CSJNativeExpressAd;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

public final class GoldDialog {

    public interface OnListener {
        void onCancel(BaseDialog dialog);
    }

    public final static class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final AppCompatButton appCompatButton;

        private OnListener mListener;


        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_gold);
            setAnimStyle(R.style.IOSAnimStyle);
            appCompatButton = findViewById(R.id.common_cancel1);
            appCompatButton.setOnClickListener(this);
            FrameLayout frameLayout = findViewById(R.id.dialog_frame);
            // The ad load is requested while the builder is being constructed, before any show
            // call. The frame is made visible right after the request is issued.
            new CSJNativeExpressAd(frameLayout,activity).loadExpressAd(Const.Express_AD);
            frameLayout.setVisibility(View.VISIBLE);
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
