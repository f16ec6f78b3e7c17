/*
 * Robolectric tests of MyFriendActivity, which is reached from the 邀请记录 item of the 我的 tab.
 * openRecord clicks that item and builds the activity from the intent MainActivity queued. It then
 * idles the main looper so the list request's answer gets shown. One test has two more users enter
 * the signed-in user's invite code and checks both rows. The other test removes the network first
 * and expects a toast and an empty list.
 */
package ahd.com.qlz.ui.friend;

import ahd.com.qlz.Backend;
import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static ahd.com.qlz.ui.fragment_my.MyFragmentTest.openMyTab;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFriendActivityTest {
    @Rule
    public Backend backend = new Backend();

    private Activity openRecord(Activity main) {
        Backend.click(main.getWindow().getDecorView(), "邀请记录");
        // getNextStartedActivity takes the intent the click queued. Building from that intent
        // passes on whatever extras the screen reads.
        Activity record = Robolectric.buildActivity(MyFriendActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        return record;
    }

    @Test
    public void listsTheUsersWhoEnteredMyCodeAndGoesBack() throws Exception {
        Activity main = openMyTab();
        String[] friends = new String[2];
        for (int i = 0; i < 2; i++) {
            // Signs in two more devices, friend1 and friend2. The regex keeps only the digits
            // after "user_id": in each answer, leaving each new user's id.
            friends[i] = Backend.get("api/deviceLogin?device_id=friend" + (i + 1)).replaceAll(".*\"user_id\":(\\d+).*", "$1");
        }
        for (String friend : friends) {
            // Each friend enters the invite code stored for the user that openMyTab signed in. The
            // device_code differs for each friend.
            Backend.get("qlz/addInviteCode?user_id=" + friend + "&invite_code=" + SPUtils.getInstance().getString(Const.inviteCode) + "&device_code=d" + friend);
        }
        Activity record = openRecord(main);
        View screen = record.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.my_friend_rv);
        // Row i is expected to hold friends[i], so the rows follow the order in which the codes
        // were entered.
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals("ID：" + friends[i], ((TextView) row.findViewById(R.id.item_ft_my_friend_rv_id)).getText().toString());
            // Only the 邀请时间：20 prefix is checked, so any time whose year starts with 20 passes.
            assertTrue(((TextView) row.findViewById(R.id.item_ft_my_friend_rv_btn)).getText().toString().startsWith("邀请时间：20"));
        }
        ArrayList<View> back = new ArrayList<>();
        // The back control is found by its content description, not by its text.
        screen.findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(record.isFinishing());
    }

    @Test
    public void withoutANetworkSaysSo() {
        Activity main = openMyTab();
        // A null active network makes the screen report that there is no connection. The outcome
        // shows in the toast and in the empty adapter.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity record = openRecord(main);
        assertNotNull(Backend.find(ShadowToast.getLatestToast().getView(), "无网络连接"));
        assertEquals(0, ((RecyclerView) record.findViewById(R.id.my_friend_rv)).getAdapter().getItemCount());
    }
}
