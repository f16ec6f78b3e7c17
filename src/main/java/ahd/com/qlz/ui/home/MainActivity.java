/*
 * Hosts a three-tab home screen and, when it starts, reports device identifiers to the server and
 * checks for a newer app version. initData drives the setup in order: it finds the navigation bar,
 * starts the device-info upload, starts the version request and then attaches the three fragments
 * to the bar. Both network calls run asynchronously through RxHttp, and the version result is
 * moved onto the UI thread before it can open an update dialog. A separate permission request uses
 * code 123, and onRequestPermissionsResult closes the screen if any of the five permissions is
 * still missing.
 */
package ahd.com.qlz.ui.home;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.customize.dialog.UpdateDialog;
import ahd.com.qlz.databinding.ActivityMainBinding;
import ahd.com.qlz.entity.ResultEntity;
import ahd.com.qlz.ui.fragment_gold.GoldFragment;
import ahd.com.qlz.ui.fragment_my.MyFragment;
import ahd.com.qlz.ui.fragment_prize.PrizeFragment;
import ahd.com.qlz.utils.MobileInfoUtil;
import ahd.com.qlz.utils.Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.next.easynavigition.view.EasyNavigitionBar;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rxhttp.RxHttp;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * tabText, normalIcon and selectIcon are parallel arrays indexed by tab position, and their
     * order must match the order in which initFragment adds the fragments.
     */
    private String[] tabText = { "龙珠", "奖品", "我的"};
    private int[] normalIcon = { R.mipmap.gold_normal, R.mipmap.prize_normal, R.mipmap.my_normal};
    private int[] selectIcon = { R.mipmap.gold_select,  R.mipmap.prize_select,  R.mipmap.my_select};
    /**
     * Checked as one group: PermissionUtils.isGranted is true only when all five are held.
     */
    private static String[] PERMISSIONS1 = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    private AlertDialog dialog;
    private String uniqueDeviceId;
    private EasyNavigitionBar easyNavigitionBar;
    /**
     * Filled by initFragment; each call appends three more fragments, so it must run only once per
     * activity.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // initView must run before initFragment, because initFragment calls methods on the bar
        // that initView looks up; reversing them would throw a NullPointerException.
        initView();
        uploadInfo();
        // Only the local version-name lookup can throw here; the failure is logged and setup still
        // goes on to build the tabs.
        try {
            getAppVersion();
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e(e);
        }
        initFragment();

    }
    private void initPermission() {
        if (!PermissionUtils.isGranted(PERMISSIONS1)) {
            // 123 is the request code that onRequestPermissionsResult filters on, so the two
            // values must stay equal.
            ActivityCompat.requestPermissions(this, PERMISSIONS1, 123);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            KLog.e("onRequestPermissionsResult");
            // Rechecks the whole group instead of reading grantResults, so even a partial grant
            // ends the activity with a toast.
            if (!PermissionUtils.isGranted(PERMISSIONS1)) {
                ToastUtils.showLong("没有权限无法正常使用");
                finish();
            }
        }
    }
    /**
     * 上传设备信息
     */
    @SuppressLint("CheckResult")
    public void uploadInfo() {
        String token = SPUtils.getInstance().getString(Const.token);
        String imei = MobileInfoUtil.getIMEI(this);
        String device_make = DeviceUtils.getManufacturer();
        String version = DeviceUtils.getSDKVersionName();
        String macAddress = DeviceUtils.getMacAddress();
        String oaid = MobileInfoUtil.getOaid();
        String androidID = DeviceUtils.getAndroidID();
        KLog.e("oaid:  "+oaid+"   androidID  "+androidID+"   channel   "+ Const.UMENG_CHANNEL+"manufacturer:  "+device_make+"sdkVersionName:  "+version);
        // os is always sent as "0". The response code and any error are only logged, so the upload
        // is fire-and-forget with no retry and no effect on the UI.
        RxHttp.postForm("/spr/userDeviceInfo")
                .add("app_id", Const.app_id)
                .add("token", token)
                .add("channel", Const.UMENG_CHANNEL)
                .add("imei", imei )
                .add("os", "0")
                .add("os_id", androidID)
                .add("oaid", oaid)
                .add("mac", macAddress)
                .add("os_version", version)
                .add("device_make", device_make)
                .asClass(ResultEntity.class)
                .subscribe(s -> KLog.e(s.getCode()), throwable -> KLog.e(throwable));

    }
    /**
     * 版本检测
     */
    @SuppressLint("CheckResult")
    public void getAppVersion() throws PackageManager.NameNotFoundException {
        // The local version name is compared as a plain string with the server's version after
        // every "V" is removed: the server's "V1.2.0" becomes "1.2.0", which equals a local
        // "1.2.0", so no dialog appears.
        String version_name = Utils.getVersionName(this);
        RxHttp.get("/api/getAppVersion?app_id=" + Const.app_id)
                .asClass(VersionEntity.class)
                .subscribe(result -> {
                    int code = result.getCode();
                    // Any non-zero code skips the check silently, and request errors are only
                    // logged.
                    if(code == 0){
                        VersionEntity.ResultBean entityResult = result.getResult();
                        // The subscribe callback can run off the main thread, so the dialog is
                        // built inside runOnUiThread.
                        runOnUiThread(() -> {
                            if (!version_name.equals(entityResult.getVersion().replace("V", ""))){
                                // A dialog appears only when the versions differ and upgrade is 1;
                                // type 1 makes it a forced update, and any other type makes it
                                // optional.
                                if (entityResult.getUpgrade() == 1){
                                    int type = entityResult.getType();
                                    if (type ==1){
                                        updateDialog(entityResult.getDown(),true,String.valueOf(entityResult.getMsg()));
                                    }else {
                                        updateDialog(entityResult.getDown(),false,String.valueOf(entityResult.getMsg()));
                                    }
                                }

                            }

                        })  ;
                    }
                }, throwable -> KLog.e(throwable));

    }
    /**
     * 版本更新弹窗
     */

    public void updateDialog(String url, boolean enforce, String info){
        // enforce is passed to setForceUpdate and info is shown as the update log; because the
        // caller uses String.valueOf, a null server message appears as the text "null".
        new UpdateDialog.Builder(this)
                .setDownloadUrl(url)
                // 是否强制更新
                .setForceUpdate(enforce)
                .setUpdateLog(info)
                .show();
    }
    private void initFragment() {
        fragments.add(new GoldFragment());
        fragments.add(new PrizeFragment());
        fragments.add(new MyFragment());
        // Builds the bar from the parallel arrays and the fragment list, with the support fragment
        // manager hosting the tab fragments.
        easyNavigitionBar
                .titleItems(tabText)
                .normalIconItems(normalIcon)
                .lineColor(Color.parseColor("#292E5C"))
                .selectIconItems(selectIcon)
                .navigitionBackground(Color.parseColor("#292E5C"))
                .normalTextColor(Color.parseColor("#999999"))
                .selectTextColor(Color.parseColor("#7568F0"))
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .build();


    }
    private void initView() {
        easyNavigitionBar = findViewById(R.id.main_navigitionBar);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 4;
    }


}
