/*
 * Exercises the 我的 tab of MainActivity against the Backend rule's server. Tests usually reopen the
 * tab through openMyTab so the counts are read fresh, then check labels, the exchange button's
 * colour, dialogs, toasts, the clipboard and share log lines. Server state is changed either
 * through the UI or directly with Backend helpers. The rule clears the store before each test, so
 * each one signs in as a new user.
 */
package ahd.com.qlz.ui.fragment_my;

import ahd.com.qlz.Backend;
import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.customize.SettingBar;
import ahd.com.qlz.ui.about.AboutActivity;
import ahd.com.qlz.ui.home.MainActivity;
import ahd.com.qlz.ui.win.WinActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public Backend backend = new Backend();
    private Activity main;
    private View tab;

    /** Starts the app (signing in the first time) and shows the 我的 tab. */
    public static Activity openMyTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class, Backend.signIn()).setup().get();
        shadowOf(getMainLooper()).idle();
        Backend.click(main.getWindow().getDecorView(), "我的");
        return main;
    }

    private void openTab() {
        // Rebuilding the whole activity is how a test sees counts changed on the server, since tab
        // is then searched from the new window.
        main = openMyTab();
        tab = main.getWindow().getDecorView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private String writtenCode() {
        return ((SettingBar) tab.findViewById(R.id.my_write_invite_code)).getRightText().toString();
    }

    private static String shownMessage() {
        // Reads toast_text from the most recent dialog, which is where the tab's message dialogs
        // put their text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.toast_text)).getText().toString();
    }

    private int buttonColour() {
        // The button's fill colour: grey 0xFF9E9E9E when there are too few beads, amber 0xFFFFC107
        // once seven are held.
        return ((GradientDrawable) tab.findViewById(R.id.my_exchange).getBackground()).getColor().getDefaultColor();
    }

    /** What the last share handed to its platform, once the picture has loaded on Glide's threads. */
    private static String shared() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, until something is logged under
        // ShareAction; returns the latest message, or null.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("ShareAction").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private void enterCode(String code) {
        Backend.click(tab, "填写邀请码");
        Dialog input = ShadowDialog.getLatestDialog();
        // The title check makes sure the code goes into the invite-code dialog and not some other
        // input.
        assertEquals("邀请码", ((TextView) input.findViewById(R.id.tv_input_title)).getText().toString());
        ((EditText) input.findViewById(R.id.et_input_message)).setText(code);
        Backend.click(input.getWindow().getDecorView(), "确定");
    }

    @Test
    public void tabShowsTheUserAndCopiesTheInviteCode() {
        openTab();
        assertEquals("ID：" + SPUtils.getInstance().getInt(Const.id), text(R.id.my_id));
        assertEquals("0", text(R.id.my_gold));
        assertEquals("0", text(R.id.my_gold_bar));
        // A new user has no beads, so the exchange button is grey.
        assertEquals(0xFF9E9E9E, buttonColour());
        String code = SPUtils.getInstance().getString(Const.inviteCode);
        // The user's invite code is shown as text; clicking it copies it and confirms with a
        // message dialog.
        Backend.click(tab, code);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制到剪切板", shownMessage());
    }

    @Test
    public void exchangeMergesSevenBeadsIntoAShenlong() throws Exception {
        openTab();
        // Claims seven beads on the server; the open tab does not see them until it is opened
        // again.
        Backend.claimSevenBeads(false);
        openTab();
        assertEquals("7", text(R.id.my_gold));
        // Seven beads turn the button amber; merging then resets the beads to 0, adds one shenlong
        // and turns the button grey again.
        assertEquals(0xFFFFC107, buttonColour());
        Backend.click(tab, "合成神龙");
        assertEquals("合成成功", shownMessage());
        assertEquals("0", text(R.id.my_gold));
        assertEquals("1", text(R.id.my_gold_bar));
        assertEquals(0xFF9E9E9E, buttonColour());
    }

    @Test
    public void aRefusedExchangeShowsWhyAndKeepsTheCounts() {
        openTab();
        // With no beads the merge is refused and the shenlong count stays 0.
        Backend.click(tab, "合成神龙");
        assertEquals("龙珠不足，无法合成", shownMessage());
        assertEquals("0", text(R.id.my_gold_bar));
    }

    @Test
    public void anInviteCodeIsWrittenOnceAndRemembered() throws Exception {
        // Signs in a second device directly through the server and cuts its invite code out of the
        // JSON with a regex, so there is a real code to enter.
        String friendCode = Backend.get("api/deviceLogin?device_id=friend").replaceAll(".*\"invite_code\":\"(\\w+)\".*", "$1");
        openTab();
        enterCode(friendCode);
        assertEquals("填写成功", shownMessage());
        assertEquals(friendCode, writtenCode());
        assertEquals(friendCode, SPUtils.getInstance().getString(Const.writeInvite));
        // After reopening, the written code is still shown, and clicking it refuses a second
        // entry.
        openTab();
        Backend.click(tab, friendCode);
        assertEquals("已经填写过邀请码", shownMessage());
    }

    @Test
    public void inviteCodeRules() {
        openTab();
        enterCode("");
        assertEquals("请输入邀请码", shownMessage());
        // The user's own code in lower case is still refused.
        enterCode(SPUtils.getInstance().getString(Const.inviteCode).toLowerCase());
        assertEquals("请不要填写自己的邀请码哦！", shownMessage());
        int shown = ShadowDialog.getShownDialogs().size();
        enterCode("NOSUCH");
        // An unknown code shows exactly one more dialog and leaves the written code empty.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("", writtenCode());
    }

    @Test
    public void invitingFriendsSharesTheLinkWithItsPictureThroughInstalledAppsOnly() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers the com.tencent.mm package so the WEIXIN targets count as installed; nothing
        // is registered for the share_qq target, whose click only toasts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        openTab();
        Backend.click(tab, "邀请好友");
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_wx).performClick();
        String link = shared();
        // The share carries the download link on the server's port and a 120 by 120 image.
        assertTrue(link, link.matches("WEIXIN http://127\\.0\\.0\\.1:\\d+/download/app\\.apk image 120x120"));
        share.findViewById(R.id.share_friend).performClick();
        share.findViewById(R.id.share_qq).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("KLog").stream().anyMatch(l -> l.msg.equals("onResult WEIXIN")));
        assertTrue(ShadowLog.getLogsForTag("KLog").stream().anyMatch(l -> l.msg.equals("onResult WEIXIN_CIRCLE")));
        assertNotNull(Backend.find(ShadowToast.getLatestToast().getView(), main.getString(R.string.share_qq)));
        View close = share.findViewById(R.id.share_circle);
        assertFalse(close.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(close.isEnabled());
        close.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(share.isShowing());
    }

    @Test
    public void countsThatArriveAfterTheScreenClosedAreDropped() {
        Intent start = Backend.signIn();
        // The TestScheduler holds the tab's io work until triggerActions, so the answers arrive
        // only after the activity is destroyed.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, start).setup();
        Backend.click(screen.get().getWindow().getDecorView(), "我的");
        screen.pause().stop().destroy();
        io.triggerActions();
        shadowOf(getMainLooper()).idle();
        // Passes when no NullPointerException naming MyFragment was logged, meaning the late
        // results were dropped.
        assertFalse(ShadowLog.getLogsForTag("KLog").stream()
                .anyMatch(l -> l.msg.contains("NullPointerException") && l.msg.contains("MyFragment")));
    }

    @Test
    public void winAndAboutRowsOpenTheirScreensUnderTheBanner() {
        openTab();
        assertNotNull(Backend.find(tab.findViewById(R.id.my_banner_container), "广告"));
        View row = (View) Backend.find(tab, "关于我们").getParent();
        // Scrolls the row on screen and checks that it is visible, so the banner does not leave it
        // unreachable.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        assertTrue(row.getGlobalVisibleRect(new Rect()));
        Backend.click(tab, "中奖信息");
        Intent win = shadowOf(main).getNextStartedActivity();
        assertEquals(WinActivity.class.getName(), win.getComponent().getClassName());
        // The win row starts WinActivity with no extras, and that screen then hides win_image.
        assertNull(win.getExtras());
        WinActivity winScreen = Robolectric.buildActivity(WinActivity.class, win).setup().get();
        assertEquals(View.GONE, winScreen.findViewById(R.id.win_image).getVisibility());
        Backend.click(tab, "关于我们");
        Intent about = shadowOf(main).getNextStartedActivity();
        Activity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The about screen shows 版本 followed by the app's versionName, here 1.0.0.
        assertEquals("版本 1.0.0", ((TextView) aboutScreen.findViewById(R.id.about_version)).getText().toString());
        aboutScreen.findViewById(R.id.about_back).performClick();
        assertTrue(aboutScreen.isFinishing());
    }
}
