package ahd.com.qlz.ui.home;

import ahd.com.qlz.Backend;
import ahd.com.qlz.R;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void eachTabShowsItsFragment() {
        View decor = start();
        assertTrue(decor.findViewById(R.id.gold_receive).isShown());
        assertNull(decor.findViewById(R.id.prize_tab));

        Backend.click(decor, "奖品");
        assertTrue(decor.findViewById(R.id.prize_tab).isShown());
        assertFalse(decor.findViewById(R.id.gold_receive).isShown());

        Backend.click(decor, "我的");
        assertTrue(decor.findViewById(R.id.my_exchange).isShown());
        assertFalse(decor.findViewById(R.id.prize_tab).isShown());
    }

    @Test
    public void failingRequestsDoNotCrash() {
        backend.server.stop();
        View decor = start();
        Backend.click(decor, "奖品");
        Backend.click(decor, "我的");
        assertTrue(decor.findViewById(R.id.my_exchange).isShown());
    }

    private static View start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        for (String tab : new String[]{"龙珠", "奖品", "我的"}) {
            assertNotNull(tab, Backend.find(decor, tab));
        }
        return decor;
    }
}
