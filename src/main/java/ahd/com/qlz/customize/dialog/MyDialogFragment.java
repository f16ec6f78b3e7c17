/*
 * Provides a generic builder base that the app's dialog builders extend. It adds toast shortcuts
 * and a setContentView override typed to the subclass.
 */
package ahd.com.qlz.customize.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import me.goldze.mvvmhabit.utils.ToastUtils;

public final class MyDialogFragment {
    public static class Builder<B extends Builder>  extends BaseDialogFragment.Builder<B>{

        public Builder(FragmentActivity activity) {
            super(activity);
        }


        @Override
        public B setContentView(View view){
            return (B) super.setContentView(view);
        }

        public void toast(CharSequence text) {
            ToastUtils.showShort(text);
        }

        public void toast(int id) {
            ToastUtils.showShort(id);
        }

        public void toast(Object object) {
            // String.valueOf turns a null argument into the text "null" instead of throwing.
            ToastUtils.showShort(String.valueOf(object));
        }



    }
}
