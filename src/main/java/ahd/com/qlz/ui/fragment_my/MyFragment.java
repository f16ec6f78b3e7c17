/*
 * Drives a screen that shows two counters, a user ID, the user's invite code and any invite code
 * entered earlier. Cached values from SPUtils and the static Const counters are shown first, and
 * server calls then refresh them. initView runs from initData and again each time the fragment
 * becomes visible, but only while the user-visible hint is true. It loads userId, which every
 * request url embeds. Handlers wired in initClick call getCompoundProps, updateInviteCode,
 * shareNetWork and share, and each response is applied on the main thread. Sharing combines the
 * image url and download link fetched by shareNetWork with a bitmap cached in a field.
 */
package ahd.com.qlz.ui.fragment_my;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.customize.dialog.BaseDialog;
import ahd.com.qlz.customize.dialog.BaseDialogFragment;
import ahd.com.qlz.customize.dialog.InputDialog;
import ahd.com.qlz.customize.dialog.ShareDialog;
import ahd.com.qlz.customize.dialog.ToastDialog;
import ahd.com.qlz.databinding.FragmentMyBinding;
import ahd.com.qlz.ttad.CSJBanner;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;

import rxhttp.RxHttp;

public class MyFragment extends BaseFragment<FragmentMyBinding, MyViewModel> {
    /**
     * The user's own invite code, loaded in initView. onConfirm compares entered codes against it
     * without regard to case.
     */
    String inviteCode;
    /**
     * The WeChat install flag. Both the circle button and the friend share button depend on it.
     */
    boolean install;
    boolean installQq;
    /**
     * Share thumbnail kept across shares. Once it is set, share skips the Glide load.
     */
    Bitmap bitmap = null;
    private String token;
    /**
     * Filled only by a shareNetWork reply with code 0 and null until then. share uses it as the
     * image url, and app_down as the link.
     */
    private String images;
    private String app_down;
    private String gold;
    /**
     * Stays 0 until initView runs while the fragment is visible.
     */
    private int userId;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my;
    }

    @Override
    public int initVariableId() {
        return 6;
    }


    @Override
    public void initData() {
        super.initData();
        // initView does nothing unless the visible hint is already true. Otherwise
        // setUserVisibleHint fills the views later.
        initView();
        initClick();
        new CSJBanner(binding.myBannerContainer, getActivity()).loadExpressAd(Const.BANNAR_AD);
    }

    /**
     * Fired on each invite-friend click without waiting. The share dialog opens at once, so a
     * share tapped before the reply arrives uses whatever images and app_down hold at that moment.
     */
    public void shareNetWork() {
        String url = "/api/getShare?app_id=" + Const.app_id;
        RxHttp.get(url)
                .asClass(ShareEntity.class)
                .subscribe(res -> {
                    // Any other code keeps the earlier values, so a later failed reply does not
                    // wipe a link fetched before.
                    if (res.getCode() == 0) {
                        images = res.getResult().getImages();
                        app_down = res.getResult().getApp_down();
                        KLog.e(app_down);
                    }
                }, e -> {
                    KLog.e(e);
                });
    }

    private void initView() {
        // Guarded by the hint because initData also calls this. While the fragment is hidden, the
        // fields and views keep their old values.
        if (getUserVisibleHint()) {
            token = SPUtils.getInstance().getString(Const.token);
            String stringWriteInvite = SPUtils.getInstance().getString(Const.writeInvite);
            // A stored code means updateInviteCode saved one earlier. Showing it here makes the
            // click handler refuse a second entry.
            if (!stringWriteInvite.equals("")) {
                binding.myWriteInviteCode.setRightText(stringWriteInvite);
            }
            inviteCode = SPUtils.getInstance().getString(Const.inviteCode);
            userId = SPUtils.getInstance().getInt(Const.id);
            // Shows the cached Const counters first; getBeadsNumber below replaces them once the
            // server answers.
            binding.myGold.setText(String.valueOf(Const.Beads));
            binding.myGoldBar.setText(String.valueOf(Const.Beads_bar));
            binding.myInviteCode.setRightText(inviteCode);
            SpanUtils.with(binding.myId)
                    .append("ID：")
                    .append(String.valueOf(userId))
                    .create();
            // This only turns the button yellow; the gray case is set in getBeadsNumber. For
            // example, Beads 10 with maxBeads 10 passes the check.
            if (Const.Beads >= Const.maxBeads)
                binding.myExchange.setBackgroundResource(R.drawable.prize_lin_yellow_16);

            getBeadsNumber();
        }
    }

    private void initClick() {
        binding.myInviteCode.setOnClickListener(v -> {
            // Copies the displayed text rather than the inviteCode field, so the clipboard matches
            // what the user sees.
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", binding.myInviteCode.getRightText().toString());
            cm.setPrimaryClip(clipData);
            showToastDialog("邀请码已复制到剪切板");
        });
        binding.myExchange.setOnClickListener(v -> {
            // No local check against maxBeads. The server decides, and getCompoundProps shows its
            // message.
            getCompoundProps();
        });
        // The install flags are read once when the listeners are wired. Installing WeChat or QQ
        // later is not seen until initClick runs again.
        UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
        install = umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
        installQq = umShareAPI.isInstall(getActivity(), SHARE_MEDIA.QQ);

        binding.myWriteInviteCode.setOnClickListener(v -> {
            // A non-empty right text marks a code as already written. updateInviteCode sets it
            // only after the server accepts, so a rejected code leaves it open for another try.
            if (binding.myWriteInviteCode.getRightText().toString().length() <= 0) {

                new InputDialog.Builder(getActivity())
                        .setTitle("邀请码")
                        .setListener(new InputDialog.OnListener() {


                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {

                                // Checks run in order: empty input first, then the user's own
                                // code, then the request. For example, if the own code is AB12,
                                // entering ab12 is also refused.
                                if (content.length() <= 0) showToastDialog("请输入邀请码");
                                else if (content.equalsIgnoreCase(inviteCode))
                                    showToastDialog("请不要填写自己的邀请码哦！");
                                else updateInviteCode(content);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                showToastDialog("已经填写过邀请码");
            }
        });
        binding.myInviteFriend.setOnClickListener(v -> {
            shareNetWork();
            ShareDialog.Builder shareDialog = new ShareDialog.Builder(getActivity());

            shareDialog.setCancelable(false)//禁止点击空白区域关闭

                    .setListener(new ShareDialog.OnListener() {
                        @Override
                        public void onShareFriend(BaseDialog dialog) {

                            // Circle and friend sharing both depend on the WeChat flag; QQ has its
                            // own flag.
                            if (install)
                                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                            else
                                ToastUtils.showLong(getString(R.string.share_pyq));
                        }

                        @Override
                        public void onShareWx(BaseDialog dialog) {
                            KLog.e("wx");
                            if (install)
                                share(SHARE_MEDIA.WEIXIN);
                            else
                                ToastUtils.showLong(getString(R.string.share_wx));
                        }

                        @Override
                        public void onShareQq(BaseDialog dialog) {
                            KLog.e("qq");
                            if (installQq)
                                share(SHARE_MEDIA.QQ);
                            else
                                ToastUtils.showLong(getString(R.string.share_qq));
                        }

                        @Override
                        public void onClose(BaseDialogFragment dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        });

    }

    final void showToastDialog(String content) {
        // Not cancelable, so it closes only through its listener.
        ToastDialog toastDialog = new ToastDialog(getContext(), getActivity());
        toastDialog.setCancelable(false);
        toastDialog.setContent(content);
        toastDialog.setListener(() -> toastDialog.dismiss());
        toastDialog.show();
    }

    private void getCompoundProps() {
        String url = "compoundProps?user_id=" + userId;
        RxHttp.get(url)
                .setDomainToqlzIfAbsent()
                .asClass(CompoundPropsEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    // RxLife.asOnMain already delivers on the main thread and drops the result
                    // once the fragment's lifecycle ends. runOnUiThread only posts the toast onto
                    // that same thread again.
                    getActivity().runOnUiThread(() -> {
                        showToastDialog(res.getMessage());
                    });
                    // Refetches after every reply, success or not, because the exchange may have
                    // changed the counters.
                    getBeadsNumber();
                }, e -> {
                    KLog.e(e);
                });
    }

    private void getBeadsNumber() {
        String url = "myInit?user_id=" + userId;
        RxHttp.get(url)
                .setDomainToqlzIfAbsent()
                .asClass(BeadsNumberEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    getActivity().runOnUiThread(() -> {
                        // Writes the static Const counters, so the next initView starts from these
                        // numbers.
                        Const.Beads = res.getData().getCurrent_num();
                        Const.Beads_bar = res.getData().getShenlong_num();
                        binding.myGold.setText(String.valueOf(Const.Beads));
                        binding.myGoldBar.setText(String.valueOf(Const.Beads_bar));
                        // Unlike initView, this sets both states, so a count falling below
                        // maxBeads turns the button gray again.
                        if (Const.Beads >= Const.maxBeads)
                            binding.myExchange.setBackgroundResource(R.drawable.prize_lin_yellow_16);
                        else
                            binding.myExchange.setBackgroundResource(R.drawable.prize_lin_gray_16);
                    });
                }, e -> {
                    KLog.e(e);
                });
    }

    final void updateInviteCode(String code) {
        String uniqueDeviceId = DeviceUtils.getUniqueDeviceId();
        // The entered code is concatenated into the query as typed, next to the user id and a
        // device id from DeviceUtils.
        String url = "addInviteCode?user_id=" + userId + "&invite_code=" + code + "&device_code=" + uniqueDeviceId;
        RxHttp.get(url)
                .setDomainToqlzIfAbsent()
                .asClass(UpdateInviteCodeEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    // Only status 1 changes anything. Any other status shows no message and leaves
                    // the entry open.
                    if (res.getStatus() == 1) {

                        getActivity().runOnUiThread(() -> {
                            showToastDialog(res.getMessage());
                            // Setting the right text locks the entry for this view. The SPUtils
                            // copy restores it through initView on later visits.
                            binding.myWriteInviteCode.setRightText(code);
                            SPUtils.getInstance().put(Const.writeInvite, code);
                        });

                    }
                }, e -> {
                    KLog.e(e);
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only warns; no request is retried or blocked.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("无网络连接");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reruns initView on every show, so the counters and the stored invite code are refreshed
        // each time the fragment becomes visible.
        if (isVisibleToUser) {
            initView();
            KLog.e("setUserVisibleHint");
        }

    }

    final void share(SHARE_MEDIA platform) {
        // Glide delivers the bitmap asynchronously, so the first share waits for it and then runs
        // again; a failed load shares without an image.
        if (images != null && bitmap == null) {
            Glide.with(getActivity())
                    .asBitmap()
                    .load(images)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmap = resource;
                            share(platform);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // Clearing images makes the retry skip the load branch, so a failed
                            // load cannot repeat.
                            images = null;
                            share(platform);
                        }
                    });
            return;
        }
        // Stays null when no bitmap could be loaded.
        UMImage uMImage = null;
        if (bitmap != null)
            uMImage = new UMImage(getActivity(), bitmap);
        // app_down becomes the shared link, and the thumb stays null when no bitmap was loaded.
        UMWeb web = new UMWeb(app_down);
        web.setThumb(uMImage);
        new ShareAction(getActivity())
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    /**
                     * @desc 分享开始的回调
                     * @param share_media 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        KLog.e("onStart", share_media);
                    }

                    /**
                     * @desc 分享成功的回调
                     * @param share_media 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        KLog.e("onResult", share_media);
                    }

                    /**
                     * @desc 分享失败的回调
                     * @param share_media 平台类型
                     * @param throwable 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        KLog.e(throwable);
                    }

                    /**
                     * @desc 分享取消的回调
                     * @param share_media 平台类型
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                        KLog.e(share_media);
                    }
                })
                .share();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK can finish its callbacks after
        // the platform app returns.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
