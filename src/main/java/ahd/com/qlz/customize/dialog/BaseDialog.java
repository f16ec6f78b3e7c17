/*
 * A dialog whose window background is made transparent so the content layout's own background
 * shows. It remembers the last content view for getContentView and offers a guarded setter for
 * window animations.
 */
package ahd.com.qlz.customize.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog on a transparent window: the content layout draws its own background.
 */
public class BaseDialog extends AppCompatDialog {

    private View mContentView;

    public BaseDialog(Context context) {
        super(context);
        Window window = getWindow();
        // getWindow can return null, so the window is only touched when it exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated against a frame so the layout keeps its own size.
        setContentView(LayoutInflater.from(getContext())
                .inflate(layoutResID, new FrameLayout(getContext()), false));
    }

    /**
     * Both setContentView overloads end here, so mContentView always holds the view that was set
     * last.
     */
    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Does nothing when the dialog has no window.
     */
    public void setWindowAnimations(int id) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(id);
        }
    }
}
