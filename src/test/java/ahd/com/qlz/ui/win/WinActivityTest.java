/*
 * Robolectric tests of WinActivity, where the user enters four contact details and submits them.
 * Submitting either redeems the prize passed as the url extra or, with no extra, only stores the
 * details. enter taps a detail row, reads the InputDialog's initial text, types a value and
 * confirms, and fill repeats this for every entry in DETAILS. submit scrolls the button into view,
 * taps it with real touch events and returns the message of the dialog that follows. Redeeming
 * spends the user's only shenlong, which is checked through PrizeFragmentTest.shenlongs.
 */
package ahd.com.qlz.ui.win;

import ahd.com.qlz.Backend;
import ahd.com.qlz.R;
import ahd.com.qlz.app.Url;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static ahd.com.qlz.ui.fragment_prize.PrizeFragmentTest.prizeTab;
import static ahd.com.qlz.ui.fragment_prize.PrizeFragmentTest.rows;
import static ahd.com.qlz.ui.fragment_prize.PrizeFragmentTest.shenlongs;
import static ahd.com.qlz.ui.fragment_prize.PrizeFragmentTest.started;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WinActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Row labels paired with the values fill enters, in that order. The last row, 手机号, is the one
     * that enables submit in submitIsEnabledOnlyWhileAllFourRowsAreFilled.
     */
    static final String[][] DETAILS = {{"姓名", "张三"}, {"QQ号", "1234567890"}, {"微信号", "wxid_abcdefghij123456"},
            {"手机号", "13800138000"}};

    static Activity open(Intent intent) {
        return Robolectric.buildActivity(WinActivity.class, intent).setup().get();
    }

    /** Taps the row, types into the InputDialog it opens and confirms; returns what the dialog showed first. */
    static String enter(Activity win, String row, String text) {
        Backend.click(win.getWindow().getDecorView(), row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input_message);
        // The text read before typing is what the dialog prefilled, which lets a test see a stored
        // value.
        String shown = input.getText().toString();
        input.setText(text);
        Backend.click(dialog.getWindow().getDecorView(), "确定");
        return shown;
    }

    static void fill(Activity win) {
        for (String[] row : DETAILS) enter(win, row[0], row[1]);
    }

    /** Scrolls the rows to their end and taps 提交 where it shows, as a user would. */
    static String submit(Activity win) {
        View button = win.findViewById(R.id.win_btn);
        // Assumes the button's grandparent is the ScrollView holding the rows. The cast fails if
        // the layout nests the button differently.
        ScrollView rows = (ScrollView) button.getParent().getParent();
        // ScrollView clamps scrollTo, so scrolling by the content's full height lands at the
        // bottom.
        rows.scrollTo(0, rows.getChildAt(0).getHeight());
        shadowOf(getMainLooper()).idle();
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The button must end above the top of win_frame, so that the tap below cannot fall on
        // that frame.
        assertTrue(at[1] + button.getHeight() <= win.findViewById(R.id.win_frame).getTop());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down event and an up event 10 px inside the button's top-left corner, in window
            // coordinates. Because they are dispatched through the window, the button gets the tap
            // only if nothing covers that point.
            win.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10, at[1] + 10, 0));
        }
        shadowOf(getMainLooper()).idle();
        // The result is read from the toast_text view of the latest dialog, not from a platform
        // Toast.
        View toast = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        return ((TextView) toast.findViewById(R.id.toast_text)).getText().toString();
    }

    static Intent withPrize() {
        // The url is the first category's first picture, the same one that row 0 of the prize tab
        // carries.
        return new Intent(RuntimeEnvironment.getApplication(), WinActivity.class)
                .putExtra("url", Url.baseUrl + "images/prize_red.png");
    }

    @Test
    public void redeemsThePrizeOfARow() {
        Backend.signIn();
        Backend.claimSevenBeads(true);
        Activity main = prizeTab();
        rows(main).get(0).performClick();
        Activity win = open(started(main, WinActivity.class));
        fill(win);

        assertEquals("兑换成功", submit(win));
        // Redeeming costs the single shenlong, and the QQ detail is kept in SPUtils under SPQq.
        assertEquals(0, shenlongs());
        assertEquals("1234567890", SPUtils.getInstance().getString("SPQq"));
        // The server refuses a second one: no shenlong is left.
        assertEquals("神龙数量不足", submit(win));
        assertEquals(0, shenlongs());
    }

    @Test
    public void storesTheDetailsWithoutAPrize() {
        // As the 我的 tab opens it (MyFragmentTest follows that join): no prize.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinActivity.class);
        Activity win = open(intent);
        fill(win);
        assertEquals("提交成功", submit(win));

        // Reopening with the same intent must show each stored value on its row and prefill the
        // input dialog with it.
        Activity again = open(intent);
        for (String[] row : DETAILS) {
            assertNotNull(Backend.find(again.getWindow().getDecorView(), row[1]));
        }
        assertEquals("1234567890", enter(again, "QQ号", "1234567890"));
        ArrayList<View> back = new ArrayList<>();
        again.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void submitIsEnabledOnlyWhileAllFourRowsAreFilled() {
        Activity win = open(withPrize());
        View submit = win.findViewById(R.id.win_btn);
        for (int i = 0; i < 3; i++) enter(win, DETAILS[i][0], DETAILS[i][1]);
        // With three of the four rows filled, the button stays disabled.
        assertFalse(submit.isEnabled());
        // getCurrent gives the drawable the background is showing for the current state. A
        // different drawable after enabling shows that the style follows the state.
        Drawable disabled = submit.getBackground().getCurrent();
        enter(win, "手机号", "13800138000");
        assertTrue(submit.isEnabled());
        assertNotSame(disabled, submit.getBackground().getCurrent());
        // Emptying any one row disables the button again.
        enter(win, "姓名", "");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void withoutANetworkItSaysSo() {
        Backend.signIn();
        Backend.claimSevenBeads(true);
        Activity win = open(withPrize());
        fill(win);
        // The network is removed only after filling, so the failure happens on submit and the
        // shenlong count stays at 1.
        shadowOf((ConnectivityManager) win.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A plain performClick is enough here because no result dialog is read.
        win.findViewById(R.id.win_btn).performClick();
        shadowOf(getMainLooper()).idle();

        assertNotNull(Backend.find(ShadowToast.getLatestToast().getView(), "无网络连接"));
        assertEquals(1, shenlongs());
    }
}
