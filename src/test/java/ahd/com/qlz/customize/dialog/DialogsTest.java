/*
 * Shows each dialog over an AboutActivity host without the Backend rule. It checks that the ad
 * view appears inside the dialog frame and that closing reaches the listener. The shared closed
 * slot records which dialog the listener received.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.Backend;
import ahd.com.qlz.R;
import ahd.com.qlz.ui.about.AboutActivity;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh host activity and an empty
     * closed slot.
     */
    private final FragmentActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
    private final Dialog[] closed = new Dialog[1];

    /**
     * Runs queued main-looper work so show() has taken effect before the dialog is asserted
     * visible.
     */
    private static View shown(Dialog dialog) {
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static void assertAdIn(View content) {
        assertNotNull(Backend.find(content.findViewById(R.id.dialog_frame), "广告"));
    }

    @Test
    public void goldDialogShowsItsAdAndCloseReachesTheListener() {
        BaseDialog dialog = new GoldDialog.Builder(host).setListener(d -> closed[0] = d).show();
        View view = shown(dialog);
        assertAdIn(view);
        Backend.click(view, "关闭");
        // assertSame proves the listener received this very dialog instance, not merely that it
        // was called.
        assertSame(dialog, closed[0]);
    }

    @Test
    public void progressBarDialogShowsItsAdAndCloseReachesTheListener() {
        BaseDialog dialog = new ProgressBarDialog.Builder(host).setProgress(30, "100")
                .setListener(d -> closed[0] = d).show();
        View view = shown(dialog);
        assertAdIn(view);
        Backend.click(view, "关闭");
        assertSame(dialog, closed[0]);
    }

    @Test
    public void winDialogClosesOnlyOnceItsCountdownEnds() {
        boolean[] close = new boolean[1];
        WinDialog dialog = new WinDialog(host, host).setListener(() -> close[0] = true);
        dialog.show();
        View circle = shown(dialog).findViewById(R.id.toast_circle);
        // The close circle starts disabled; after four seconds of looper time it is enabled, and a
        // click then runs the listener.
        assertFalse(circle.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(circle.isEnabled());
        circle.performClick();
        assertTrue(close[0]);
    }
}
