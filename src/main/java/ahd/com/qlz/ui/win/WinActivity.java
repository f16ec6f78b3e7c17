/*
 * Shows a form of four contact fields (name, QQ, WeChat and phone), plus an optional image loaded
 * from a "url" launch extra. The field values and a marker are kept in preferences through SPUtils
 * under the SP* keys. They are used to prefill the form when it opens and are rewritten after each
 * submit. Each row opens an InputDialog to edit its value, and InputTextHelper ties the submit
 * button to a rule that all four fields be non-empty. On submit, the form either calls
 * convertAward, when both the stored marker and an image url exist, or only saves the fields
 * locally. RxHttp results are applied on the UI thread.
 */
package ahd.com.qlz.ui.win;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.customize.InputTextHelper;
import ahd.com.qlz.customize.dialog.BaseDialog;
import ahd.com.qlz.customize.dialog.InputDialog;
import ahd.com.qlz.customize.dialog.ToastDialog;
import ahd.com.qlz.databinding.ActivityWinBinding;
import ahd.com.qlz.entity.ResultEntity;
import ahd.com.qlz.ui.fragment_my.CompoundPropsEntity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rxhttp.RxHttp;

public class WinActivity extends BaseActivity<ActivityWinBinding, WinViewModel> {

    /**
     * Preference keys for the four saved fields. SPFlag is the key for the marker, which each save
     * sets to "true".
     */
    private String SPName = "SPName";
    private String SPQq = "SPQq";
    private String SPWx = "SPWx";
    private String SPPhone = "SPPhone";
    private String SPFlag = "ab";
    /**
     * Read once in initData. Later puts under SPFlag do not update this field, so the submit
     * button keeps taking the same branch until the activity is recreated.
     */
    private String flag ;
    private Bundle extras;
    /**
     * Image url from the launch extras. It stays null when no extras are passed, which blocks the
     * convertAward branch.
     */
    private String url;
    private String token;
    /**
     * Read from preferences in initData and sent as user_id by convertAward.
     */
    private int userId;



    @Override
    public void initData() {
        super.initData();
        token = SPUtils.getInstance().getString(Const.token);
        userId = SPUtils.getInstance().getInt(Const.id);
        // Registers the four input views with the helper and sets winBtn as its main view. The
        // listener returns true only when every row's text has at least one character.
        InputTextHelper.with(this)
                .addView(binding.winName.getRightView())
                .addView(binding.winQq.getRightView())
                .addView(binding.winWx.getRightView())
                .addView(binding.winPhone.getRightView())
                .setMain(binding.winBtn)
                .setListener(helper -> {
                    return binding.winName.getRightText().toString().length() > 0 &&
                            binding.winQq.getRightText().toString().length() > 0 &&
                            binding.winWx.getRightText().toString().length() > 0 &&
                            binding.winPhone.getRightText().toString().length() > 0;
                })
                .build();
        String username = SPUtils.getInstance().getString(SPName);
        String qq = SPUtils.getInstance().getString(SPQq);
        String wx = SPUtils.getInstance().getString(SPWx);
        String phone = SPUtils.getInstance().getString(SPPhone);
        flag = SPUtils.getInstance().getString(SPFlag);
        // With no extras, the image view is hidden and url stays null; with extras, Glide loads
        // whatever "url" holds.
        extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            Glide.with(this)
                    .load(url)
                    .into(binding.winImage);
        }else {
            binding.winImage.setVisibility(View.GONE);
        }
        // Restores previously saved values into the rows, skipping any that are null.
        if (username != null) {
            binding.winName.setRightText(username);
        }
        if (qq != null) {
            binding.winQq.setRightText(qq);
        }
        if (wx != null) {
            binding.winWx.setRightText(wx);
        }
        if (phone != null) {
            binding.winPhone.setRightText(phone);
        }




        //姓名点击的时候
        binding.winName.setOnClickListener(view -> {
            // Each row opens an InputDialog prefilled with the row's current text. The QQ, WeChat
            // and phone dialogs also pass setTextMax values.
            new InputDialog.Builder(this)
                    .setTitle("姓名")
                    .setContent(binding.winName.getRightText().toString())
                    .setListener(new InputDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String content) {
                            // Confirming only replaces the row's text; nothing is written to
                            // preferences until submit.
                            binding.winName.setRightText(content);

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Cancel dismisses the dialog explicitly and leaves the row unchanged.
                            dialog.dismiss();
                        }
                    })
                    .show();
        });
        //qq点击的时候
        binding.winQq.setOnClickListener(view -> {
            new InputDialog.Builder(this)
                    .setTitle("QQ号")
                    .setTextMax(3)
                    .setContent(binding.winQq.getRightText().toString())
                    .setListener(new InputDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String content) {
                            binding.winQq.setRightText(content);

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        });
        //微信点击的时候
        binding.winWx.setOnClickListener(view -> {
            new InputDialog.Builder(this)
                    .setTextMax(2)
                    .setTitle("微信号")
                    .setContent(binding.winWx.getRightText().toString())
                    .setListener(new InputDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String content) {
                            binding.winWx.setRightText(content);

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        });
        //手机号点击的时候
        binding.winPhone.setOnClickListener(view -> {
            new InputDialog.Builder(this)
                    .setTitle("手机号")
                    .setTextMax(1)
                    .setContent(binding.winPhone.getRightText().toString())
                    .setListener(new InputDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String content) {
                            binding.winPhone.setRightText(content);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        });
        //提交按钮点击的时候
        binding.winBtn.setOnClickListener(view -> {
            // Connectivity matters only for the server branch; saving locally works offline.
            boolean connected = NetworkUtils.isConnected();
            // The server is called only when both the saved marker and an image url are present.
            // Otherwise the four fields are saved, the marker is set to "true" and a "提交成功" dialog
            // is shown without any network call.
            if (flag != null&&url != null) {
                if (connected) {
                    convertAward();
                }else {
                    ToastUtils.showLong("无网络连接");
                }
            }else{
                SPUtils.getInstance().put(SPPhone, binding.winPhone.getRightText().toString());
                SPUtils.getInstance().put(SPWx, binding.winWx.getRightText().toString());
                SPUtils.getInstance().put(SPQq, binding.winQq.getRightText().toString());
                SPUtils.getInstance().put(SPName, binding.winName.getRightText().toString());
                SPUtils.getInstance().put(SPFlag,"true");
                ToastDialog dialog = new ToastDialog(this, this);
                // Because the dialog is not cancelable, only its listener, which dismisses it,
                // closes it.
                dialog.setCancelable(false);
                dialog.setContent("提交成功");
                dialog.setListener(() -> {
                    dialog.dismiss();
                });
                dialog.show();
            }


        });

    }
    @SuppressLint("CheckResult")
    private void convertAward() {
        // Each typed value is percent-encoded with Uri.encode, so a WeChat id such as "a b&c"
        // becomes "a%20b%26c" and cannot split the query. award_id is always 1, and the name field
        // is not sent.
        RxHttp.get("convertAward?user_id="+userId+"&award_id=1&qq="+Uri.encode(binding.winQq.getRightText().toString())+"&Wechat="+Uri.encode(binding.winWx.getRightText().toString())+"&Mobile="+Uri.encode(binding.winPhone.getRightText().toString()))
                .setDomainToqlzIfAbsent()
                .asClass(CompoundPropsEntity.class)
                .subscribe(result -> {
                    // The server's message is shown whatever it says; the fields and marker are
                    // saved on any parsed response, while network or parsing errors are only
                    // logged.
                    String msg = result.getMessage();
                    // Creating the dialog and reading the rows touch views, so this work is moved
                    // onto the UI thread from the RxHttp callback.
                    runOnUiThread(()->{
                        SPUtils.getInstance().put(SPPhone, binding.winPhone.getRightText().toString());
                        SPUtils.getInstance().put(SPWx, binding.winWx.getRightText().toString());
                        SPUtils.getInstance().put(SPQq, binding.winQq.getRightText().toString());
                        SPUtils.getInstance().put(SPName, binding.winName.getRightText().toString());
                        SPUtils.getInstance().put(SPFlag,"true");
                        ToastDialog dialog = new ToastDialog(this, this);
                        dialog.setCancelable(false);
                        dialog.setContent(msg);
                        dialog.setListener(() -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                    });
                }, throwable -> KLog.e(throwable));

    }


    @SuppressLint("CheckResult")
    private void initNetWork() {
        // Posts QQ, WeChat and phone with the stored token. The name is saved locally on success
        // but is not sent.
        RxHttp.postForm("/api/addUserInfo")
                .add("token", token)
                .add("qq",binding.winQq.getRightText().toString())
                .add("wechat",binding.winWx.getRightText().toString())
                .add("mobile",binding.winPhone.getRightText().toString())
                .asClass(ResultEntity.class)
                .subscribe(result -> {
                    KLog.e(result.getMsg());
                    int code = result.getCode();
                    runOnUiThread(()->{
                        // Code 0 saves all four fields and the marker. When an image url is
                        // present, the screen finishes and relaunches itself with the same url, so
                        // the new instance reads the marker set here and takes the server branch
                        // on submit.
                        if (code == 0) {
                            SPUtils.getInstance().put(SPPhone,binding.winPhone.getRightText().toString());
                            SPUtils.getInstance().put(SPWx,binding.winWx.getRightText().toString());
                            SPUtils.getInstance().put(SPQq,binding.winQq.getRightText().toString());
                            SPUtils.getInstance().put(SPName,binding.winName.getRightText().toString());
                            SPUtils.getInstance().put(SPFlag,"true");
                            ToastUtils.showLong("提交成功");
                            if (url != null) {
                                finish();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                startActivity(WinActivity.class, bundle);
                            }
                        }else {
                            // Any other code shows the server's message and leaves the saved
                            // values unchanged.
                            ToastUtils.showShort(result.getMsg());
                        }
                    });
                }, throwable -> KLog.e(throwable));

    }

    @SuppressLint("CheckResult")
    private void initArticles() {
        // Sends the image url as the articles field along with the token; the reply's message is
        // only shown as a toast, and errors are logged.
        RxHttp.postForm("/api/convertArticles")
                .add("token", token)
                .add("articles",url)
                .asClass(ResultEntity.class)
                .subscribe(result -> {
                    KLog.e(result.getMsg());
                    runOnUiThread(()->{
                        ToastUtils.showShort(result.getMsg());
                    });

                }, throwable -> KLog.e(throwable));
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_win;
    }

    @Override
    public int initVariableId() {
        return 9;
    }

}
