/*
 * Builds a dialog fragment from dialog_share with three share targets and a close control. The
 * builder listens to all four views, and onClick maps each view id to one OnListener callback. The
 * three share callbacks get the built dialog, while onClose gets the dialog fragment. A
 * four-second countdown started in the constructor keeps the close control disabled and numbered,
 * then turns it into a close icon.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.R;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

public final class ShareDialog {

    public interface OnListener  {

        void onShareFriend(BaseDialog dialog);

        void onShareWx(BaseDialog dialog);

        void onShareQq(BaseDialog dialog);

        /**
         * This is the one callback typed to BaseDialogFragment, because onClick passes
         * getDialogFragment() for the close view.
         */
        void onClose(BaseDialogFragment dialog);
    }

    public final static class Builder   extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final AppCompatImageView mShareFriend;

        private final AppCompatImageView mShareWx;

        private final AppCompatImageView mShareQq;

        private final AppCompatTextView  textView;

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share);
            setAnimStyle(R.style.IOSAnimStyle);

            mShareFriend    = findViewById(R.id.share_friend);
            mShareWx        = findViewById(R.id.share_wx);
            mShareQq        = findViewById(R.id.share_qq);
            textView        = findViewById(R.id.share_circle);


            // For four seconds the close control stays disabled and shows the remaining seconds. A
            // disabled view does not fire clicks, so onClose cannot be reached until onFinish.
            new CountDownTimer(4 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    textView.setEnabled(false);
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Clearing the number before setting the close image leaves only the
                    // background icon visible.
                    textView.setText(null);
                    textView.setEnabled(true);
                    textView.setBackgroundResource(R.mipmap.close);
                }
            }.start();


            mShareFriend.setOnClickListener(this);
            mShareWx.setOnClickListener(this);
            mShareQq.setOnClickListener(this);
            textView.setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Without a listener every tap, including close, is ignored.
            if (mListener == null) {
                return;
            }

            switch (view.getId()) {
                case R.id.share_friend:
                    mListener.onShareFriend(getDialog());
                    break;
                case R.id.share_wx:
                    mListener.onShareWx(getDialog());
                    break;
                case R.id.share_qq:
                    mListener.onShareQq(getDialog());
                    break;
                // share_circle is the countdown/close view. Unlike the share targets, it is handed
                // the fragment rather than the dialog.
                case R.id.share_circle:
                    mListener.onClose(getDialogFragment());
                    break;
            }
        }
    }
}
