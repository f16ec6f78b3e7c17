package ahd.com.qlz;

import ahd.com.qlz.app.Const;
import ahd.com.qlz.app.Url;
import ahd.com.qlz.ui.splash.SplashActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the backend stand-in on a free loopback port, points the app's domains at it, makes the
 * requests synchronous and clears the stored identity; stops it all afterwards.
 */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start(0, Paths.get(System.getProperty("qlz.backendData", "stubs/backend/data")));
        Url.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        Url.qlzUrl = Url.baseUrl + "qlz/";
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        SPUtils.getInstance().clear();
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    /**
     * Starts the app as a user does: launches SplashActivity and, if no identity is stored yet, agrees
     * with 继续使用, which signs the device in. Returns the Intent the start sent to open MainActivity.
     */
    public static Intent signIn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (SPUtils.getInstance().getString(Const.token).isEmpty()) {
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续使用");
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    /** A plain GET of this path (relative to Url.baseUrl) straight to the stand-in; returns the body. */
    public static String get(String path) {
        try (InputStream in = new URL(Url.baseUrl + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Fills all seven tasks of the signed-in user through the stand-in and claims their beads; with
     * compound, merges the seven beads into a shenlong (which starts the tasks afresh).
     */
    public static void claimSevenBeads(boolean compound) {
        String user = "?user_id=" + SPUtils.getInstance().getInt(Const.id);
        for (int type = 0; type < 7; type++) {
            while (get("qlz/addTask" + user + "&type=" + type).contains("\"status\":1")) ;
            get("qlz/getProps" + user + "&type=" + type);
        }
        if (compound) {
            get("qlz/compoundProps" + user);
        }
    }

    /** Clicks the view showing exactly this text, or its nearest clickable ancestor. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
