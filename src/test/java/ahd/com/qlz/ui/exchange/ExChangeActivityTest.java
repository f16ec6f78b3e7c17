/*
 * Checks ExChangeActivity after a sign-in: the manifest resolves it, creating it logs that the
 * reward video ad loaded, and the view described as 返回 finishes it.
 */
package ahd.com.qlz.ui.exchange;

import ahd.com.qlz.Backend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExChangeActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void opensLoadsItsAdsAndClosesWithItsBackView() {
        Backend.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // resolveActivity returns null when the activity is not declared in the manifest, so this
        // catches a removed declaration.
        assertNotNull(app.getPackageManager().resolveActivity(new Intent(app, ExChangeActivity.class), 0));

        Activity exchange = Robolectric.buildActivity(ExChangeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("KLog").stream().anyMatch(l -> l.msg.equals("rewardVideoAd loaded")));

        ArrayList<View> back = new ArrayList<>();
        // The back control is matched by content description, not text, hence the flag; get(0)
        // throws if nothing matches.
        exchange.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(exchange.isFinishing());
    }
}
