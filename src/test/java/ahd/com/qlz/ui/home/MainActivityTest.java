/*
 * Robolectric tests of MainActivity's start-up and bottom tabs, run against the Backend rule's
 * server. start builds the activity with the intent that Backend.signIn returns, then idles the
 * looper so the start-up requests finish. updateDialog reaches the update dialog through a
 * fragment tagged with the class name of UpdateDialog.Builder. offer starts a new server whose
 * data.json advertises a chosen version name and update type. showTabs builds MainActivity without
 * signing in and checks that all three tab labels are present.
 */
package ahd.com.qlz.ui.home;

import ahd.com.qlz.Backend;
import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.app.Url;
import ahd.com.qlz.customize.dialog.BaseDialogFragment;
import ahd.com.qlz.customize.dialog.UpdateDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Backend.signIn()).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static Dialog updateDialogWindow(MainActivity main) {
        BaseDialogFragment f = (BaseDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialog.Builder.class.getName());
        // Null when no update dialog fragment was added, which is the expected result when no
        // newer version is offered.
        return f == null ? null : f.getDialog();
    }

    private static View updateDialog(MainActivity main) {
        Dialog dialog = updateDialogWindow(main);
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /** Serves a copy of the stand-in's data offering this version and update type. */
    private void offer(String name, int type) throws Exception {
        // Copies every file of stubs/backend/data into a fresh temporary folder, so the edited
        // data.json never changes the shared copy.
        Path src = Paths.get("stubs/backend/data"), dir = tmp.newFolder().toPath();
        for (File f : src.toFile().listFiles()) Files.copy(f.toPath(), dir.resolve(f.getName()));
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(src.resolve("data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Only version.name and version.type change. All other data stays as it is in the source
        // file.
        data.getAsJsonObject("version").addProperty("name", name);
        data.getAsJsonObject("version").addProperty("type", type);
        Files.write(dir.resolve("data.json"), data.toString().getBytes(StandardCharsets.UTF_8));
        // Stops the old server and starts a new one on port 0 so the system picks a free port.
        // That port is then read back into both base URLs.
        backend.server.stop();
        backend.server = BackendServer.start(0, dir);
        Url.baseUrl = "http://127.0.0.1:" + backend.server.port() + "/";
        // qlzUrl has to be rebuilt as well. It is baseUrl plus qlz/ and would otherwise still
        // point at the stopped server.
        Url.qlzUrl = Url.baseUrl + "qlz/";
        // Clearing SPUtils drops any identity stored by the old server.
        SPUtils.getInstance().clear();
    }

    @Test
    public void startSendsTheDeviceDetails() throws Exception {
        start();
        // Reads the server's private byToken map by reflection to find the user record for the
        // token the app stored. It then reads that record's device map.
        Field byToken = BackendServer.class.getDeclaredField("byToken");
        byToken.setAccessible(true);
        Object user = ((Map<?, ?>) byToken.get(backend.server)).get(SPUtils.getInstance().getString(Const.token));
        Field device = user.getClass().getDeclaredField("device");
        device.setAccessible(true);
        Map<?, ?> details = (Map<?, ?>) device.get(user);
        assertEquals(Const.app_id, details.get("app_id"));
        // os is sent as the string "0". For the other keys only their presence is checked, not
        // their values.
        assertEquals("0", details.get("os"));
        assertTrue(details.keySet().containsAll(java.util.Arrays.asList("imei", "os_id", "mac", "os_version", "device_make")));
    }

    @Test
    public void startOffersTheNewerVersionWhoseButtonDownloadsAndInstallsIt() throws Exception {
        View dialog = updateDialog(start());
        assertNotNull(Backend.find(dialog, "修复已知问题，优化使用体验"));
        // With the unedited data the dialog shows the release text and a visible close button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_update_close).getVisibility());

        Activity main = (Activity) dialog.findViewById(R.id.tv_update_update).getContext();
        // Granting install requests lets the button go straight to the download.
        // withoutTheInstallPermissionItOpensItsSettings covers the path where they are refused.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        Backend.click(dialog, "立即更新");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pb_update_progress).getVisibility());
        // The download must land at yqb/yqb.apk in the app's external Downloads folder and match
        // app.apk byte for byte.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yqb/yqb.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/app.apk")), Files.readAllBytes(apk.toPath()));
        // The next started intent must view that file with the APK MIME type, which hands it to
        // the installer.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/yqb/yqb.apk"));
    }

    @Test
    public void aForcedUpdateHasNoCloseNorBackAndTheSameVersionOpensNothing() throws Exception {
        // Offers version 1.0.1 with type 1, which the test expects to show the dialog without a
        // close button.
        offer("1.0.1", 1);
        MainActivity main = start();
        assertEquals(View.GONE, updateDialog(main).findViewById(R.id.iv_update_close).getVisibility());
        Dialog forced = updateDialogWindow(main);
        // Back is pressed on the dialog itself. After idling, the dialog must still be showing.
        forced.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(forced.isShowing());
        // An offer of 1.0.0 must lead to no update dialog fragment at all.
        offer("1.0.0", 1);
        assertNull(updateDialog(start()));
    }

    @Test
    public void withoutTheInstallPermissionItOpensItsSettings() {
        MainActivity main = start();
        // With install requests refused, tapping update must open the unknown-sources settings for
        // the app's own package.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(false);
        Backend.click(updateDialog(main), "立即更新");
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:ahd.com.qlz", settings.getDataString());
    }

    @Test
    public void eachTabShowsItsFragment() {
        View decor = showTabs();
        assertTrue(decor.findViewById(R.id.gold_receive).isShown());
        // The prize tab's views do not exist until that tab is first shown, so the lookup returns
        // null rather than a hidden view.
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
        // With the server stopped every request fails, yet the tabs must still switch and show the
        // 我的 page.
        backend.server.stop();
        View decor = showTabs();
        Backend.click(decor, "奖品");
        Backend.click(decor, "我的");
        assertTrue(decor.findViewById(R.id.my_exchange).isShown());
    }

    private static View showTabs() {
        // No sign-in here, so the activity is built without an intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        for (String tab : new String[]{"龙珠", "奖品", "我的"}) {
            assertNotNull(tab, Backend.find(decor, tab));
        }
        return decor;
    }
}
