/*
 * Decides on launch whether sign-in is needed by checking for a stored token. When there is none,
 * the agreement dialog's two buttons either close the app or post the device id. Only a successful
 * answer stores the identity and moves on. The dialog object is captured by the callbacks so
 * signIn can dismiss it after success; on any failure it stays open so the user can try again.
 */
package ahd.com.qlz.ui.splash;

import ahd.com.qlz.app.Const;
import ahd.com.qlz.customize.dialog.AgreementDialog;
import ahd.com.qlz.ui.home.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rxjava.rxlife.RxLife;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rxhttp.RxHttp;

/**
 * The start: with no identity stored it shows the agreement and signs the device in, storing the
 * token, user id and invite code; then it opens MainActivity and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty stored token is the only sign of a first run; the user id and invite code are
        // not checked, so a token alone skips sign-in.
        if (!SPUtils.getInstance().getString(Const.token).isEmpty()) {
            openMain();
            return;
        }
        AgreementDialog dialog = new AgreementDialog(this);
        // Not cancelable, so back or an outside tap cannot close the dialog and leave a screen
        // with no content view and no way to sign in.
        dialog.setCancelable(false);
        dialog.setListener(new AgreementDialog.OnListener() {
            @Override
            public void onExit(View view) {
                // Dismissing before finish keeps the dialog's window from outliving the activity.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onAgree(View view) {
                signIn(dialog);
            }
        });
        dialog.show();
    }

    private void signIn(AgreementDialog dialog) {
        RxHttp.postForm("/api/deviceLogin")
                .add("device_id", DeviceUtils.getUniqueDeviceId())
                .asClass(LoginEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    // A non-zero code shows the server's message and returns without dismissing,
                    // so the user can tap agree again.
                    if (result.getCode() != 0) {
                        ToastUtils.showLong(result.getMsg());
                        return;
                    }
                    LoginEntity.ResultBean user = result.getResult();
                    SPUtils.getInstance().put(Const.token, user.getToken());
                    SPUtils.getInstance().put(Const.id, user.getUser_id());
                    SPUtils.getInstance().put(Const.inviteCode, user.getInvite_code());
                    dialog.dismiss();
                    openMain();
                }, throwable -> {
                    KLog.e(throwable);
                    ToastUtils.showLong("无网络连接");
                });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
