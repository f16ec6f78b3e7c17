/*
 * The Builder inflates content and collects the animation and cancelable settings. show() creates
 * a BaseDialog, hands it to a new fragment through a field, and shows that fragment;
 * onCreateDialog then returns the prepared dialog. setContentView must come before findViewById or
 * show, and dismiss acts only after show.
 */
package ahd.com.qlz.customize.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows a BaseDialog made by a Builder as a DialogFragment, so it follows the activity.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Set only by Builder.show before the fragment is shown; it is not saved in instance state,
     * which is why a recreated fragment finds it null.
     */
    private BaseDialog mDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mDialog == null) {
            // Recreated by the system without its builder: nothing to show.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return mDialog;
    }

    /**
     * Builds the content of a dialog; B is the concrete builder, so chained calls keep its type.
     */
    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;
        private View mContentView;
        private int mAnimStyle;
        private boolean mCancelable = true;
        private BaseDialog mDialog;
        private BaseDialogFragment mDialogFragment;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public B setContentView(int id) {
            return setContentView(LayoutInflater.from(mActivity)
                    .inflate(id, new FrameLayout(mActivity), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // Unchecked cast; it is correct only when each subclass passes its own type as B.
            return (B) this;
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return (B) this;
        }

        /**
         * Before show the flag is only stored; after show it is also passed to the live fragment.
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialogFragment != null) {
                mDialogFragment.setCancelable(cancelable);
            }
            return (B) this;
        }

        /**
         * Needs setContentView first; with no content view, this call throws a
         * NullPointerException.
         */
        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        /**
         * Each call makes a new dialog and a new fragment and replaces the earlier references; the
         * fragment is tagged with the builder's class name.
         */
        public BaseDialog show() {
            mDialog = new BaseDialog(mActivity);
            mDialog.setContentView(mContentView);
            // 0 means no animation style was set, so the window keeps its default.
            if (mAnimStyle != 0) {
                mDialog.setWindowAnimations(mAnimStyle);
            }
            mDialogFragment = new BaseDialogFragment();
            mDialogFragment.mDialog = mDialog;
            // DialogFragment passes its own flag on to the dialog.
            mDialogFragment.setCancelable(mCancelable);
            mDialogFragment.show(mActivity.getSupportFragmentManager(), getClass().getName());
            return mDialog;
        }

        /**
         * Does nothing before show; dismissAllowingStateLoss also works after the activity has
         * saved its state, without throwing.
         */
        public void dismiss() {
            if (mDialogFragment != null) {
                mDialogFragment.dismissAllowingStateLoss();
            }
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public BaseDialogFragment getDialogFragment() {
            return mDialogFragment;
        }

        public Context getContext() {
            return mActivity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }
    }
}
