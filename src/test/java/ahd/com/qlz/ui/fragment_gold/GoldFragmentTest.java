/*
 * Exercises the first tab of MainActivity against the Backend rule's server. Tests seed task
 * counts directly with qlz calls, open the screen, then read widget state: circle visibility,
 * private progress fields by reflection, dialog texts and toasts. next keeps the sign-in Intent,
 * so a test signs in once and can seed data between sign-in and opening. openWithAds also grants
 * the permission list so the tab does not ask for it.
 */
package ahd.com.qlz.ui.fragment_gold;

import ahd.com.qlz.Backend;
import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.ui.home.MainActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 龙珠 tab as MainActivity hosts it, after sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoldFragmentTest {
    /**
     * The exact list the tab requests; adSettingsBannerAndARefusedPermission compares it element
     * by element, so the order matters.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * The seven task circles in order; circles() turns them into a seven-letter pattern.
     */
    private static final int[] CIRCLES = {R.id.gold_progress_1, R.id.gold_progress_2, R.id.gold_progress_3,
            R.id.gold_progress_4, R.id.gold_progress_5, R.id.gold_progress_6, R.id.gold_progress_7};
    /**
     * Steps that fill each task: 50 for the first five and 100 for the last two. A 50-step circle
     * shows two percent per step, so 3 steps read 6.
     */
    private static final int[] SIZES = {50, 50, 50, 50, 50, 100, 100};

    @Rule
    public Backend backend = new Backend();
    /**
     * Kept so receive can pause and resume the same activity.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    /**
     * Null until the first sign-in; openWithAds reuses it rather than signing in a second time.
     */
    private Intent next;

    private View open() {
        screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = screen.get();
        shadowOf(getMainLooper()).idle();
        // The tab is the first fragment the manager holds, and its root view is what every lookup
        // searches.
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Signs in and opens the tab with the permissions granted, so its ads load. */
    private View openWithAds() {
        // Granted before the activity is built, so the tab finds the permissions already held and
        // makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        if (next == null) next = Backend.signIn();
        return open();
    }

    /** Taps 领取; the ad that plays covers the app as its own screen does, and the next one loads on resume. */
    private void receive(View root) {
        click(root, R.id.gold_receive);
        screen.pause().resume();
        shadowOf(getMainLooper()).idle();
    }

    /** A qlz call of the signed-in user straight to the stand-in, made this many times. */
    private static void qlz(String call, int times) {
        for (int i = 0; i < times; i++) {
            // The user id is appended with &, so call must already carry a query; for example
            // addTask?type=0 becomes qlz/addTask?type=0&user_id=N.
            Backend.get("qlz/" + call + "&user_id=" + SPUtils.getInstance().getInt(Const.id));
        }
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * getDeclaredField looks only at the view's own class, so a field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private static int value(View root, int id, String name) throws Exception {
        Field field = root.findViewById(id).getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(root.findViewById(id));
    }

    private static String circles(View root) {
        StringBuilder s = new StringBuilder();
        // o for a visible circle and - otherwise; two visible circles give oo-----.
        for (int id : CIRCLES) s.append(root.findViewById(id).getVisibility() == View.VISIBLE ? 'o' : '-');
        return s.toString();
    }

    /** blankj's ToastUtils puts its text in a view of its own. */
    private static void assertToast(String text) {
        assertNotNull(text, Backend.find(ShadowToast.getLatestToast().getView(), text));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void openingDrawsTheTasksAndTheBeadBar() throws Exception {
        // Seeds data before opening: task 0 full at 50 steps with its bead claimed, and task 1 at
        // 3 steps. Opening must then draw two circles at 100 and 6 percent, and one of seven beads
        // on the bar.
        next = Backend.signIn();
        qlz("addTask?type=0", 50);
        qlz("getProps?type=0", 1);
        qlz("addTask?type=1", 3);
        View root = openWithAds();
        assertEquals("oo-----", circles(root));
        assertEquals(100, value(root, R.id.gold_progress_1, "mProgress"));
        assertEquals(6, value(root, R.id.gold_progress_2, "mProgress"));
        assertEquals(1, value(root, R.id.gold_bar_progress, "mProgress"));
        assertEquals(7, value(root, R.id.gold_bar_progress, "mMax"));
        // Null because openWithAds granted every permission first.
        assertNull(shadowOf(main).getLastRequestedPermission());
        View banner = ((ViewGroup) root.findViewById(R.id.gold_banner_container)).getChildAt(0);
        // The banner spans the full screen width at the xhdpi density set for this test.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, banner.getLayoutParams().width);
    }

    @Test
    public void withoutNetworkItToastsAndGoesOn() {
        next = Backend.signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tab toasts and shows all seven circles instead of closing.
        shadowOf(cm).setActiveNetworkInfo(null);
        View root = open();
        assertToast("无网络连接");
        assertEquals("ooooooo", circles(root));
        assertFalse(main.isFinishing());
    }

    @Test
    public void receivePlaysAnAdThenStepsTheTaskRecordsThePlayAndOpensTheProgressDialog() throws Exception {
        View root = openWithAds();
        receive(root);
        // One 领取 steps task 0 once; at 50 steps each step is 2 percent, so the circle reads 2.
        assertEquals(2, value(root, R.id.gold_progress_1, "mProgress"));
        // The server's count of plays for today shows the ad play was recorded for this token.
        assertTrue(Backend.get("api/getUserAdPlayToday?token=" + SPUtils.getInstance().getString(Const.token))
                .contains("\"total_ad_num\":1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("任务进度已更新，继续加油", text(dialog, R.id.dialog_progress_text));
        View close = dialog.findViewById(R.id.common_cancel1);
        // The close button is hidden at first and becomes visible after four seconds of looper
        // time.
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void receiveAfterTheDaysLastAdStepsNothing() throws Exception {
        next = Backend.signIn();
        // Records 51 plays for today through the server before opening, so the next 领取 is refused
        // with the daily-limit toast and steps nothing.
        for (int i = 0; i < 51; i++) Backend.get("api/adPlayRecord?token=" + SPUtils.getInstance().getString(Const.token));
        View root = openWithAds();
        receive(root);
        assertToast("已达每日播放上限");
        assertEquals(0, value(root, R.id.gold_progress_1, "mProgress"));
    }

    @Test
    public void tappingABeadClaimsItAndTheBarFollows() throws Exception {
        next = Backend.signIn();
        qlz("addTask?type=0", 50);
        View root = open();
        // Task 0 is full but its bead is unclaimed, so tapping the first bead claims it and the
        // bar moves to 1.
        click(root, R.id.gold_beads_1);
        assertEquals("领取成功", text(ShadowDialog.getLatestDialog(), R.id.toast_text));
        assertEquals(1, value(root, R.id.gold_bar_progress, "mProgress"));
    }

    @Test
    public void adSettingsBannerAndARefusedPermission() {
        // Blanks both static settings so the asserts below prove that opening the tab loaded them
        // from the server.
        Const.secondChan = "";
        Const.cMax = 0;
        next = Backend.signIn();
        View root = open();
        assertEquals("GDT", Const.secondChan);
        assertEquals(10, Const.cMax);
        assertEquals("广告", ((TextView) ((ViewGroup) root.findViewById(R.id.gold_banner_container)).getChildAt(0)).getText());
        // Without granted permissions the tab asks for all of PERMISSIONS; denying every one
        // toasts and finishes MainActivity.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Robolectric does not answer permission requests itself, so the result is delivered by
        // calling the callback directly.
        main.onRequestPermissionsResult(request.requestCode, PERMISSIONS, denied);
        shadowOf(getMainLooper()).idle();
        assertToast("没有权限无法正常使用");
        assertTrue(main.isFinishing());
    }

    @Test
    public void circlesFollowTheCurrentTaskDoubledAtFifty() throws Exception {
        View root = openWithAds();
        assertEquals("o------", circles(root));
        for (int k = 0; k < 6; k++) {
            // fill task k (the press before stepped its first view) and claim its bead; the press steps k + 1
            qlz("addTask?type=" + k, SIZES[k] - (k == 0 ? 0 : 1));
            qlz("getProps?type=" + k, 1);
            receive(root);
            // After round k, k + 2 circles show: k = 0 gives oo----- and k = 5 gives ooooooo.
            assertEquals("ooooooo".substring(0, k + 2) + "-----".substring(k), circles(root));
        }
        assertEquals(100, value(root, R.id.gold_progress_5, "mProgress"));
        // The loop's final press stepped task 6 once; at 100 steps per task that reads 1.
        assertEquals(1, value(root, R.id.gold_progress_7, "mProgress"));
        // 99 more steps fill task 6; claiming bead 7 then switches the bar and content images to
        // gold_bar_receive and gold_content_y.
        qlz("addTask?type=6", 99);
        click(root, R.id.gold_beads_7);
        ImageView receive = root.findViewById(R.id.gold_bar_receive_no);
        ImageView content = root.findViewById(R.id.gold_content);
        assertEquals(R.mipmap.gold_bar_receive, shadowOf(receive.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.gold_content_y, shadowOf(content.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFinishedTaskIsTextedAndTheNextStepRefused() throws Exception {
        next = Backend.signIn();
        // 49 steps leave task 0 one short; the receive below completes it and shows
        // dialog_progress_text_1.
        qlz("addTask?type=0", 49);
        View root = openWithAds();
        receive(root);
        assertEquals(root.getContext().getString(R.string.dialog_progress_text_1),
                text(ShadowDialog.getLatestDialog(), R.id.dialog_progress_text));
        // Still one circle, because task 0 is full but its bead has not been claimed.
        assertEquals("o------", circles(root));
        receive(root);
        Dialog refusal = ShadowDialog.getLatestDialog();
        // A further 领取 on a full task is refused with a dialog whose close circle is enabled only
        // after four seconds.
        assertEquals("该任务已完成", text(refusal, R.id.toast_text));
        View close = refusal.findViewById(R.id.toast_circle);
        assertFalse(close.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        close.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(refusal.isShowing());
    }
}
