/*
 * The Builder inflates the input layout, finds its title, input and two buttons, and handles both
 * button clicks itself, passing them on to OnListener. Confirm always dismisses after the listener
 * runs. Cancel dismisses only when there is no listener, so a listener must close the dialog
 * itself on cancel.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * Dialog with a title and one input line. Confirm hands the text to the listener and closes the
 * dialog; cancel is left to the listener.
 */
public final class InputDialog {

    public interface OnListener {

        /**
         * Receives the input as a plain String, which may be empty.
         */
        void onConfirm(BaseDialog dialog, String content);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final EditText mInputView;
        private final View mCancelView;
        private final View mConfirmView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            // The content must be set before the findViewById calls below, which search this
            // inflated view.
            setContentView(R.layout.dialog_input);
            setAnimStyle(R.style.IOSAnimStyle);
            mTitleView = findViewById(R.id.tv_input_title);
            mInputView = findViewById(R.id.et_input_message);
            mCancelView = findViewById(R.id.tv_input_cancel);
            mConfirmView = findViewById(R.id.tv_input_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        public Builder setTitle(CharSequence title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setContent(CharSequence content) {
            mInputView.setText(content);
            // Puts the cursor at the end of the prefilled text.
            mInputView.setSelection(mInputView.getText().length());
            return this;
        }

        /**
         * The most lines the input shows; the length of the entry is not limited.
         */
        public Builder setTextMax(int lines) {
            mInputView.setMaxLines(lines);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == mConfirmView) {
                if (mListener != null) {
                    // The listener runs before the dismissal, so it can still use the dialog it is
                    // given.
                    mListener.onConfirm(getDialog(), mInputView.getText().toString());
                }
                dismiss();
            } else if (view == mCancelView) {
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                } else {
                    dismiss();
                }
            }
        }
    }
}
