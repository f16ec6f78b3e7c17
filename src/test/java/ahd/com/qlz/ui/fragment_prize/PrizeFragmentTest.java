/*
 * Robolectric tests of the 奖品 tab of MainActivity, run against the server that the Backend rule
 * provides. The static helpers open the tab and reach each ViewPager page's view through its
 * FragmentPagerAdapter. They also collect the 立即兑换 rows of the first page and find a started
 * activity by its class. WinActivityTest reuses prizeTab, rows, shenlongs and started. Tests that
 * need the server to know the user sign in first. Calling claimSevenBeads(true) leaves the user
 * with one shenlong; withoutShenlongTheRowSaysTooFew skips that call.
 */
package ahd.com.qlz.ui.fragment_prize;

import ahd.com.qlz.Backend;
import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.app.Url;
import ahd.com.qlz.ui.fragment_prize.fragment.RecyclerViewAdapter;
import ahd.com.qlz.ui.home.MainActivity;
import ahd.com.qlz.ui.win.WinActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrizeFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /** The signed-in user's shenlongs as the stand-in counts them. */
    public static int shenlongs() {
        // Uses the user id that signing in stored in SPUtils, so call this only after
        // Backend.signIn.
        String body = Backend.get("qlz/myInit?user_id=" + SPUtils.getInstance().getInt(Const.id));
        // Walks data.shenlong_num in the JSON answer. A missing key or a body that is not an
        // object throws, so the calling test fails instead of getting zero.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("shenlong_num").getAsInt();
    }

    /** MainActivity with the 奖品 tab shown. */
    public static Activity prizeTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page views exist only after this click has shown the prize fragment, so page and
        // rows depend on it.
        Backend.click(main.getWindow().getDecorView(), "奖品");
        return main;
    }

    /**
     * Returns the root view of the fragment that the pager's adapter gives for position. getView
     * is null while that fragment has no view.
     */
    static View page(Activity main, int position) {
        ViewPager pager = main.findViewById(R.id.prize_view);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    public static ArrayList<View> rows(Activity main) {
        ArrayList<View> texts = new ArrayList<>();
        // Each prize row has one 立即兑换 text, so the number of matches is the number of rows on the
        // first page.
        page(main, 0).findViewsWithText(texts, "立即兑换", View.FIND_VIEWS_WITH_TEXT);
        return texts;
    }

    public static Intent started(Activity activity, Class<?> screen) {
        // Drains the queue of started intents in order. Intents for other screens are consumed
        // along the way, so a second call will not see them.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        // Null means no intent for screen was left in the queue.
        return null;
    }

    @Test
    public void tabShowsTheCategoriesWithTheirPrizeRows() {
        Backend.signIn();
        Backend.claimSevenBeads(true);
        Activity main = prizeTab();

        TabLayout tabs = main.findViewById(R.id.prize_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("话费", tabs.getTabAt(2).getText().toString());
        // The two expected picture names for each of the first two pages, in the order the adapter
        // holds them. The third page is not checked.
        String[][] images = {{"prize_red.png", "prize_blue.png"}, {"prize_green.png", "prize_yellow.png"}};
        for (int i = 0; i < images.length; i++) {
            RecyclerView list = page(main, i).findViewById(R.id.fragment_prize_recycler_rv);
            // The adapter holds full URLs. For example, prize_red.png becomes baseUrl +
            // "images/prize_red.png".
            assertEquals(Arrays.asList(Url.baseUrl + "images/" + images[i][0], Url.baseUrl + "images/" + images[i][1]),
                    ((RecyclerViewAdapter) list.getAdapter()).getData());
        }
        // The parent of the second button is its row, so the texts below are looked up within that
        // row only.
        View row = (View) rows(main).get(1).getParent();
        assertNotNull(Backend.find(row, "需要神龙：x1"));
        // The count is 1 because claimSevenBeads(true) gave a single shenlong.
        assertNotNull(Backend.find(row, "当前拥有：1"));

        // The third tab drops the first page's view; coming back rebuilds it from one answer.
        for (String tab : new String[]{"家居", "话费", "数码"}) {
            Backend.click(tabs, tab);
        }
        // Still two rows rather than four, so the rebuilt page did not append its list to the old
        // one.
        assertEquals(2, rows(main).size());
    }

    @Test
    public void showingTheTabTwiceBeforeItsAnswerListsEachCategoryOnce() {
        Backend.signIn();
        // Routing IO work through a TestScheduler keeps the server answer pending while the tab is
        // shown, left and shown again.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String tab : new String[]{"奖品", "龙珠", "奖品"}) {
            Backend.click(main.getWindow().getDecorView(), tab);
        }
        // Releases every queued request at once. The idle call then runs the main-thread callbacks
        // those requests posted.
        io.triggerActions();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, ((TabLayout) main.findViewById(R.id.prize_tab)).getTabCount());
        // Three tabs and two rows show that the doubled request did not add any category twice.
        assertEquals(2, rows(main).size());
    }

    @Test
    public void aRecreatedScreenKeepsEachPageCategory() {
        Backend.signIn();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.click(screen.get().getWindow().getDecorView(), "奖品");
        // recreate destroys and rebuilds the activity, so the pager's fragments come back from
        // saved state rather than being created fresh.
        screen.recreate();
        shadowOf(getMainLooper()).idle();
        Backend.click(screen.get().getWindow().getDecorView(), "奖品");
        RecyclerView list = page(screen.get(), 1).findViewById(R.id.fragment_prize_recycler_rv);
        // After recreation, page 1 must still hold the second category, whose first picture is
        // prize_green.png.
        assertEquals(Url.baseUrl + "images/prize_green.png", ((RecyclerViewAdapter) list.getAdapter()).getData().get(0));
    }

    @Test
    public void rowOpensWinActivityWithItsPicture() {
        Backend.signIn();
        Backend.claimSevenBeads(true);
        Activity main = prizeTab();
        // Taps the second row, whose picture is prize_blue.png.
        rows(main).get(1).performClick();

        Intent win = started(main, WinActivity.class);
        assertEquals(Url.baseUrl + "images/prize_blue.png", win.getStringExtra("url"));
    }

    @Test
    public void withoutShenlongTheRowSaysTooFew() {
        Backend.signIn();
        Activity main = prizeTab();
        // Without claimSevenBeads the user has no shenlong, so the tap must show a dialog and
        // start nothing.
        rows(main).get(0).performClick();

        assertNotNull(Backend.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "神龙数量不足"));
        assertNull(started(main, WinActivity.class));
    }
}
