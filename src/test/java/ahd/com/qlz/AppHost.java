/*
 * Drives one pass through the app in a fixed order. It builds the splash screen, captures and
 * accepts the agreement, then starts MainActivity from the Intent the splash sent and captures
 * three tabs in turn. Each step depends on the one before, because that Intent exists only after
 * sign-in succeeds against the Backend rule's server.
 */
package ahd.com.qlz;

import ahd.com.qlz.ui.home.MainActivity;
import ahd.com.qlz.ui.splash.SplashActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app run in Robolectric as its host (README: mvn test -Dtest=AppHost): the launcher with the
 * backend stand-in serving, through the agreement to each of MainActivity's tabs, saving a PNG of
 * each screen under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void run() throws Exception {
        // setup() runs onCreate; the rule has cleared the store, so there is no token and the
        // agreement dialog is shown for getLatestDialog to pick up.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        shot(agreement.getWindow().getDecorView(), "1-agreement");
        Backend.click(agreement.getWindow().getDecorView(), "继续使用");

        // The sign-in request ran synchronously under the rule's trampoline schedulers, so by now
        // the click has stored the identity and started MainActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        shot(decor, "2-gold");
        Backend.click(decor, "奖品");
        shot(decor, "3-prize");
        Backend.click(decor, "我的");
        shot(decor, "4-my");
    }

    private static void shot(View view, String name) throws Exception {
        // Pictures arrive from Glide's own threads: a second for them to come in.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Runs pre-draw listeners so views that update themselves just before drawing have done so
        // before the capture.
        view.getViewTreeObserver().dispatchOnPreDraw();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The output directory can be moved with the qlz.screenshotDir system property; mkdirs
        // creates it on the first shot.
        File file = new File(System.getProperty("qlz.screenshotDir", "target/screenshots"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
