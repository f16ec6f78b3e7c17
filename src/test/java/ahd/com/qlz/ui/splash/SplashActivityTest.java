/*
 * Robolectric tests of SplashActivity's agreement dialog and its sign-in. With no stored identity
 * the dialog shows. Pressing 继续使用 signs the device in, stores the id, token and invite code in
 * SPUtils, and opens MainActivity. Pressing 退出 finishes the screen, and a failed sign-in leaves
 * the dialog open. assertOpenedMain checks that the next started intent targets MainActivity and
 * that the splash is finishing.
 */
package ahd.com.qlz.ui.splash;

import ahd.com.qlz.Backend;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.ui.about.PrivacyActivity;
import ahd.com.qlz.ui.home.MainActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ahd.com.qlz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void firstLaunchSignsInThenSecondGoesStraightOn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        Backend.click(agreement.getWindow().getDecorView(), "继续使用");

        SPUtils sp = SPUtils.getInstance();
        // The first sign-in must store user id 10001, a non-empty token and a six-character invite
        // code.
        assertEquals(10001, sp.getInt(Const.id));
        assertFalse(sp.getString(Const.token).isEmpty());
        String code = sp.getString(Const.inviteCode);
        assertEquals(6, code.length());
        assertFalse(agreement.isShowing());
        assertOpenedMain(splash);

        // the same device keeps its user; the stored identity skips the agreement
        sp.clear();
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With storage cleared, the dialog shows again and continuing signs in once more,
        // returning the same id and invite code.
        Backend.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续使用");
        assertEquals(10001, sp.getInt(Const.id));
        assertEquals(code, sp.getString(Const.inviteCode));
        assertOpenedMain(again);

        // ShadowDialog.reset clears the record of the latest dialog. The null check below
        // therefore proves that the third launch, with an identity stored, opened no dialog.
        ShadowDialog.reset();
        assertOpenedMain(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitClosesAndPrivacyLinkOpens() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView text = agreement.findViewById(R.id.dialog_user_text);
        Spanned spanned = (Spanned) text.getText();
        // Fires the first clickable span in the agreement text directly, just as a tap on that
        // link would.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), link.getComponent().getClassName());

        Backend.click(agreement.getWindow().getDecorView(), "退出");
        assertTrue(splash.isFinishing());
        // Exiting must start no activity and store no token.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(SPUtils.getInstance().getString(Const.token).isEmpty());
    }

    @Test
    public void refusedSignInKeepsTheAgreementOpen() {
        // Stopping the server makes the sign-in request fail.
        backend.server.stop();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        Backend.click(agreement.getWindow().getDecorView(), "继续使用");
        assertTrue(agreement.isShowing());
        assertFalse(splash.isFinishing());
        assertTrue(SPUtils.getInstance().getString(Const.token).isEmpty());
    }

    private static void assertOpenedMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
