/*
 * Runs a reward screen where watching video ads moves a seven-step task chain forward and where
 * beads can be claimed. initData reads the stored token and user id and requests permissions. It
 * then fetches task progress (/init), bead totals (/getPropsPercent) and per-channel ad quotas
 * (/api/adChannelAmountControl); the quotas are written into static Const fields. Tapping the
 * receive button asks the server for today's ad count, and then showVideoOrFull picks an ad from
 * the Const counters. Ad callbacks from both SDKs share the isLook flag: a close callback that
 * finds it set calls addTask and recordUserPlayVideo, then clears it.
 */
package ahd.com.qlz.ui.fragment_gold;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.app.TTAdManagerHolder;
import ahd.com.qlz.customize.dialog.ProgressDialog;
import ahd.com.qlz.customize.dialog.ToastDialog;
import ahd.com.qlz.databinding.FragmentGoldBinding;
import ahd.com.qlz.ttad.CSJBanner;
import ahd.com.qlz.utils.Utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rxhttp.RxHttp;

/**
 * The fragment is its own RewardVideoADListener, so the qq.e reward ad built in initTTAd reports
 * back through onADLoad, onReward and onADClose at the bottom of this class.
 */
public class GoldFragment extends BaseFragment<FragmentGoldBinding, GoldViewModel> implements RewardVideoADListener {
    /**
     * PermissionUtils.isGranted is checked against all five entries together, so a single missing
     * permission blocks initTTAd in initData and finishes the activity in
     * onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS1 = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Stays null until initTTAd runs, and loadExpressAd, loadAd and loadFullScreenAd all
     * dereference it, so they may only run after initTTAd; onResume uses this null check to choose
     * between initializing and reloading.
     */
    private TTAdNative mTTAdNative;
    private RewardVideoAD rewardVideoAD;
    /**
     * Set just before a banner is rendered so the render callbacks can log how many milliseconds
     * rendering took.
     */
    private long startTime = 0;
    /**
     * The banner currently on screen; a newly loaded banner destroys the previous one before
     * taking its place, and onDestroy releases the last one.
     */
    private TTNativeExpressAd mTTAd;
    private Animation anim;
    private Animation scaleAnim;
    private Animation translateAnim;
    private boolean isClickClose = true;
    //是否在广告页面
    private boolean mActivityVisible = false;
    private int userId;
    /**
     * Current step of the task chain, 0 to 6, taken from the server; addTask reports it, and
     * setProgress uses it to decide how many progress bars are shown.
     */
    private int mNowType = 0;
    private String versionName;
    /**
     * Start time of a full-screen ad, set when the load starts and again in onAdShow;
     * onSkippedVideo measures watch time from it.
     */
    private Long oldFullTime;
    /**
     * Reward-earned flag shared by both ad SDKs. It is set by onRewardVerify, by full-screen
     * completion, by a full-screen skip after more than 15 s and by onReward. Each close callback
     * acts on it and then resets it to false.
     */
    private boolean isLook = false;
    private String token;

    @Override
    public void initData() {
        super.initData();
        token = SPUtils.getInstance().getString(Const.token);
        try {
            versionName = Utils.getVersionName(getActivity());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        userId = SPUtils.getInstance().getInt(Const.id);
        // The permission request comes before the isGranted check, so on first launch that check
        // fails and initTTAd waits for onRequestPermissionsResult or onResume.
        initPermission();
        // Draws an empty bar with max 7 until getPropsPercent returns the real totals.
        initProgress(0, 7);
        if (PermissionUtils.isGranted(PERMISSIONS1)) {
            initTTAd();
        }
        // Only the task and bead requests depend on connectivity; getControl below is issued
        // either way.
        if (NetworkUtils.isConnected()) {
            initTask();
            getPropsPercent();
        } else {
            ToastUtils.showLong("无网络连接");
        }
        initImageClick();
        getControl();
    }

    /**
     * Bead views 1 to 7 map to prop types 0 to 6; the receive button starts the ad flow only after
     * the server's daily count has been checked.
     */
    private void initImageClick() {
        binding.goldBeads1.setOnClickListener(view -> getProps(0));
        binding.goldBeads2.setOnClickListener(view -> getProps(1));
        binding.goldBeads3.setOnClickListener(view -> getProps(2));
        binding.goldBeads4.setOnClickListener(view -> getProps(3));
        binding.goldBeads5.setOnClickListener(view -> getProps(4));
        binding.goldBeads6.setOnClickListener(view -> getProps(5));
        binding.goldBeads7.setOnClickListener(view -> getProps(6));
        binding.goldReceive.setOnClickListener(view -> {
            getUserAdPlayToday();
        });
    }

    /**
     * GETs the task state; a status other than 1 leaves the bars as they are and failures are only
     * logged.
     */
    private void initTask() {
        RxHttp.get("/init?user_id=" + userId).setDomainToqlzIfAbsent().asClass(TaskInitEntity.class)
            .as(RxLife.asOnMain(this))
            .subscribe(taskInitEntity -> {
                if (taskInitEntity.getStatus() == 1) {
                    mNowType = taskInitEntity.getData().getCurrent().getType();
                    List<TaskInitEntity.DataBean.ListBean> list = taskInitEntity.getData().getList();
                    for (int i = 0; i < list.size(); i++) {
                        int is_fit = list.get(i).getIs_fit();
                        int had_view_num;
                        // A step with view_num 50 has its watched count doubled, so 20 views
                        // becomes progress 40; any other view_num passes the count unchanged.
                        if (list.get(i).getView_num() == 50) {
                            had_view_num = list.get(i).getHad_view_num() * 2;
                        } else {
                            had_view_num = list.get(i).getHad_view_num();
                        }
                        setProgress(list.get(i).getType(), is_fit, had_view_num, mNowType);
                    }
                }
            }, throwable -> KLog.e(throwable));
    }

    /**
     * The first switch shows and fills the bar for type. The second switch then overrides
     * visibility for all seven bars from nowType: bars 1 through nowType+1 are visible and the
     * rest are GONE. For example, nowType 2 leaves bars 1 to 3 visible and hides 4 to 7, even one
     * the first switch just showed. A value outside 0 to 6 matches no case, and fit is only
     * logged.
     */
    private void setProgress(int type, int fit, int had_view_num, int nowType) {
        KLog.e("type：" + type + "   fit " + fit + " progress    " + had_view_num);
        switch (type) {
            case 0:
                binding.goldProgress1.setVisibility(View.VISIBLE);
                binding.goldProgress1.setProgress(had_view_num);
                break;
            case 1:
                binding.goldProgress2.setVisibility(View.VISIBLE);
                binding.goldProgress2.setProgress(had_view_num);
                break;
            case 2:
                binding.goldProgress3.setVisibility(View.VISIBLE);
                binding.goldProgress3.setProgress(had_view_num);
                break;
            case 3:
                binding.goldProgress4.setVisibility(View.VISIBLE);
                binding.goldProgress4.setProgress(had_view_num);
                break;
            case 4:
                binding.goldProgress5.setVisibility(View.VISIBLE);
                binding.goldProgress5.setProgress(had_view_num);
                break;
            case 5:
                binding.goldProgress6.setVisibility(View.VISIBLE);
                binding.goldProgress6.setProgress(had_view_num);
                break;
            case 6:
                binding.goldProgress7.setVisibility(View.VISIBLE);
                binding.goldProgress7.setProgress(had_view_num);
                break;
        }
        // Because every call passes the same nowType, the final visibility is identical however
        // many list entries are drawn.
        switch (nowType) {
            case 0:
                binding.goldProgress1.setVisibility(View.VISIBLE);
                binding.goldProgress2.setVisibility(View.GONE);
                binding.goldProgress3.setVisibility(View.GONE);
                binding.goldProgress4.setVisibility(View.GONE);
                binding.goldProgress5.setVisibility(View.GONE);
                binding.goldProgress6.setVisibility(View.GONE);
                binding.goldProgress7.setVisibility(View.GONE);
                break;
            case 1:
                binding.goldProgress1.setVisibility(View.VISIBLE);
                binding.goldProgress2.setVisibility(View.VISIBLE);
                binding.goldProgress3.setVisibility(View.GONE);
                binding.goldProgress4.setVisibility(View.GONE);
                binding.goldProgress5.setVisibility(View.GONE);
                binding.goldProgress6.setVisibility(View.GONE);
                binding.goldProgress7.setVisibility(View.GONE);
                break;
            case 2:
                binding.goldProgress1.setVisibility(View.VISIBLE);
                binding.goldProgress2.setVisibility(View.VISIBLE);
                binding.goldProgress3.setVisibility(View.VISIBLE);
                binding.goldProgress4.setVisibility(View.GONE);
                binding.goldProgress5.setVisibility(View.GONE);
                binding.goldProgress6.setVisibility(View.GONE);
                binding.goldProgress7.setVisibility(View.GONE);
                break;
            case 3:
                binding.goldProgress1.setVisibility(View.VISIBLE);
                binding.goldProgress2.setVisibility(View.VISIBLE);
                binding.goldProgress3.setVisibility(View.VISIBLE);
                binding.goldProgress4.setVisibility(View.VISIBLE);
                binding.goldProgress5.setVisibility(View.GONE);
                binding.goldProgress6.setVisibility(View.GONE);
                binding.goldProgress7.setVisibility(View.GONE);
                break;
            case 4:
                binding.goldProgress1.setVisibility(View.VISIBLE);
                binding.goldProgress2.setVisibility(View.VISIBLE);
                binding.goldProgress3.setVisibility(View.VISIBLE);
                binding.goldProgress4.setVisibility(View.VISIBLE);
                binding.goldProgress5.setVisibility(View.VISIBLE);
                binding.goldProgress6.setVisibility(View.GONE);
                binding.goldProgress7.setVisibility(View.GONE);
                break;
            case 5:
                binding.goldProgress1.setVisibility(View.VISIBLE);
                binding.goldProgress2.setVisibility(View.VISIBLE);
                binding.goldProgress3.setVisibility(View.VISIBLE);
                binding.goldProgress4.setVisibility(View.VISIBLE);
                binding.goldProgress5.setVisibility(View.VISIBLE);
                binding.goldProgress6.setVisibility(View.VISIBLE);
                binding.goldProgress7.setVisibility(View.GONE);
                break;
            case 6:
                binding.goldProgress1.setVisibility(View.VISIBLE);
                binding.goldProgress2.setVisibility(View.VISIBLE);
                binding.goldProgress3.setVisibility(View.VISIBLE);
                binding.goldProgress4.setVisibility(View.VISIBLE);
                binding.goldProgress5.setVisibility(View.VISIBLE);
                binding.goldProgress6.setVisibility(View.VISIBLE);
                binding.goldProgress7.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reports a finished ad view for the given step and redraws the bars from the response, the
     * same way initTask does. On status 1 it shows a non-cancelable ProgressDialog, which carries
     * dialog_progress_text_1 only when the step's had_num has reached max_num. On any other status
     * it shows the server message in a ToastDialog.
     */
    private void addTask(int type) {
        RxHttp.get("/addTask?user_id=" + userId + "&type=" + type).setDomainToqlzIfAbsent().
            asClass(TaskInitEntity.class).as(RxLife.asOnMain(this))
            .subscribe(taskInitEntity -> {
                int status = taskInitEntity.getStatus();
                String message = taskInitEntity.getMessage();
                if (status == 1) {
                    TaskInitEntity.DataBean.CurrentBean current = taskInitEntity.getData().getCurrent();
                    mNowType = current.getType();
                    List<TaskInitEntity.DataBean.ListBean> list = taskInitEntity.getData().getList();
                    for (int i = 0; i < list.size(); i++) {
                        int is_fit = list.get(i).getIs_fit();
                        int had_view_num;
                        if (list.get(i).getView_num() == 50) {
                            had_view_num = list.get(i).getHad_view_num() * 2;
                        } else {
                            had_view_num = list.get(i).getHad_view_num();
                        }
                        setProgress(list.get(i).getType(), is_fit, had_view_num, mNowType);
                    }
                    // For example, had_num 5 with max_num 5 takes the first dialog; 4 of 5 takes
                    // the dialog with default content.
                    if (current.getHad_num() >= current.getMax_num()) {
                        getActivity().runOnUiThread(() -> new ProgressDialog.Builder(getActivity())
                            .setContent(getString(R.string.dialog_progress_text_1))
                            .setCancelable(false)
                            .setListener(dialog -> {
                                dialog.dismiss();
                            })
                            .show());
                    } else {
                        getActivity().runOnUiThread(() -> new ProgressDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setListener(dialog -> {
                                dialog.dismiss();
                            })
                            .show());
                    }
                } else {
                    ToastDialog dialog = new ToastDialog(getContext(), getActivity());
                    dialog.setCancelable(false);
                    dialog.setContent(message);
                    dialog.setListener(() -> dialog.dismiss());
                    dialog.show();
                }
            }, throwable -> KLog.e(throwable));
    }

    /**
     * Claims the prop for one bead. The server message is shown whatever the status, and the bead
     * totals are then refetched so the bar reflects the claim.
     */
    private void getProps(int type) {
        RxHttp.get("/getProps?user_id=" + userId + "&type=" + type).setDomainToqlzIfAbsent().
            asClass(ReceiveEntity.class).as(RxLife.asOnMain(this))
            .subscribe(receiveEntity -> {
                String message = receiveEntity.getMessage();
                getActivity().runOnUiThread(() -> {
                    ToastDialog dialog = new ToastDialog(getContext(), getActivity());
                    dialog.setCancelable(false);
                    dialog.setContent(message);
                    dialog.setListener(() -> dialog.dismiss());
                    dialog.show();
                });
                getPropsPercent();
            }, throwable -> KLog.e(throwable));
    }

    /**
     * Stores the totals in the static Const.Beads and Const.maxBeads, then redraws the bar; a
     * status other than 1 changes nothing.
     */
    private void getPropsPercent() {
        RxHttp.get("/getPropsPercent?user_id=" + userId).setDomainToqlzIfAbsent().
            asClass(PropsPercentEntity.class).as(RxLife.asOnMain(this))
            .subscribe(propsPercentEntity -> {
                if (propsPercentEntity.getStatus() == 1) {
                    Const.Beads = propsPercentEntity.getData().getHad_num();
                    Const.maxBeads = propsPercentEntity.getData().getMax_num();
                    initProgress(Const.Beads, Const.maxBeads);
                }
            }, throwable -> KLog.e(throwable));
    }

    private void initPermission() {
        if (!PermissionUtils.isGranted(PERMISSIONS1)) {
            // 缺少权限时申请权限，系统会弹出权限许可对话框
            requestPermissions(PERMISSIONS1, 123);
        }
    }

    /**
     * Handles only request code 123. It rechecks the permissions through PermissionUtils rather
     * than reading grantResults. If any permission is still missing, it finishes the host
     * activity. Otherwise it builds the ad objects and loads all three ads.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            KLog.e("onRequestPermissionsResult");
            if (!PermissionUtils.isGranted(PERMISSIONS1)) {
                ToastUtils.showLong("没有权限无法正常使用");
                getActivity().finish();
            } else {
                initTTAd();
                loadExpressAd(Const.BANNAR_AD);
                loadAd(Const.LOAD_VIDEO, 1);
                rewardVideoAD.loadAD();
            }
        }
    }

    /**
     * Starts a banner through CSJBanner in the banner container, and creates the native ad loader
     * from the application context. It also constructs the qq.e reward ad with this fragment as
     * listener, but does not call loadAD; onResume or the permission callback does that.
     */
    private void initTTAd() {
        new CSJBanner(binding.goldBannerContainer, getActivity())
            .loadExpressAd(Const.BANNAR_AD);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
        KLog.e(Const.GDT_REWARD_VIDEO);
        rewardVideoAD = new RewardVideoAD(getActivity(), Const.GDT_REWARD_VIDEO, this);
    }

    /**
     * The bar gets the value, a max label and a numeric max. The images switch to the
     * ready-to-receive pictures only when beadsValue is exactly 7, whatever maxBeadsValue is;
     * other values leave the images as they are.
     */
    private void initProgress(int beadsValue, int maxBeadsValue) {
        binding.goldBarProgress.setProgress(beadsValue, String.valueOf(maxBeadsValue));
        binding.goldBarProgress.setProgress(beadsValue);
        binding.goldBarProgress.setMax(maxBeadsValue);
        if (beadsValue == 7) {
            binding.goldBarReceiveNo.setImageResource(R.mipmap.gold_bar_receive);
            binding.goldContent.setImageResource(R.mipmap.gold_content_y);
        }
    }

    /**
     * If mTTAdNative is still null, this pass only runs initTTAd and loads nothing. Otherwise each
     * resume reloads the banner, the reward video and the qq.e reward ad, so returning from an ad
     * finds fresh ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mTTAdNative == null) {
            initTTAd();
        } else {
            loadExpressAd(Const.BANNAR_AD);
            loadAd(Const.LOAD_VIDEO, 1);
            rewardVideoAD.loadAD();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Requests one template banner as wide as the screen. The old banner is cleared from the
     * container first, so nothing stale stays visible while the request is pending.
     */
    private void loadExpressAd(String codeId) {
        if (binding.goldBannerContainer != null) {
            //移除加载的广告View
            binding.goldBannerContainer.removeAllViews();
        }
        // Screen width in dp is pixels divided by density; for example, 1080 px at density 3.0
        // gives 360.
        int mWidth = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() / getResources().getDisplayMetrics().density);
        //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(1) //请求广告数量为1到3条
            .setExpressViewAcceptedSize(mWidth, 0)//期望模板广告view的size,单位dp
            .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
            .build();
        //请求模板广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (binding.goldBannerContainer != null) {
                    //移除加载的广告View
                    binding.goldBannerContainer.removeAllViews();
                }
            }

            //返回广告
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns early, so any previous mTTAd stays in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(10000);
                // Listeners are attached before render() so that onRenderSuccess can place the
                // rendered view.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * A successful render replaces the container's contents with the ad view; a failed render is
     * only logged with its elapsed time. The dislike callback is always bound, and the empty
     * download listener only for ads whose interaction type is download.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            //广告被点击时
            @Override
            public void onAdClicked(View view, int type) {
            }

            //广告展示时
            @Override
            public void onAdShow(View view, int type) {

            }

            //广告渲染失败
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            //广告渲染成功
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                if (binding.goldBannerContainer != null) {
                    //展示广告前 先移除所有View
                    binding.goldBannerContainer.removeAllViews();
                    binding.goldBannerContainer.addView(view);
                }
            }
        });
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Choosing a dislike reason empties the banner container; cancel and refuse leave the banner
     * shown.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                if (binding.goldBannerContainer != null) {
                    //用户选择不喜欢原因后，移除广告展示
                    binding.goldBannerContainer.removeAllViews();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    /**
     * Fetches the channel quotas that showVideoOrFull reads. On code 0 it overwrites seven static
     * Const fields. This request sets no domain and has no RxLife binding, unlike the task
     * requests; errors are only logged.
     */
    private void getControl() {
        if (token == null) {
            token = SPUtils.getInstance().getString(Const.token);
        }
        RxHttp.get("/api/adChannelAmountControl?token=" + token + "&app_id=" + Const.app_id)
            .asClass(ControlEntity.class).subscribe(controlEntity -> {
            if (controlEntity.getCode() == 0) {
                Const.topChan = controlEntity.getResult().getTopChan();
                Const.topMax = controlEntity.getResult().getTopMax();
                Const.firstChan = controlEntity.getResult().getFirstChan();
                Const.cMax = controlEntity.getResult().getCMax();
                Const.yMax = controlEntity.getResult().getYMax();
                Const.isFull = controlEntity.getResult().getIsFull();
                Const.secondChan = controlEntity.getResult().getSecondChan();
            }
        }, throwable -> KLog.e(throwable));
    }

    /**
     * Shows the cached reward video only if loadAd has already delivered one; otherwise nothing
     * happens and no message is shown.
     */
    private void showVideo_csj() {
        KLog.e("csj");
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd
                .showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                    "scenes_test");
        }
    }

    /**
     * Picks the next ad from the static counters. Const.playCount counts completed CSJ reward
     * videos, and Const.cur_playCount also counts rewarded YLH closes, so their difference is the
     * YLH count. A positive topMax forces firstChan until cur_playCount reaches topMax, and the
     * quota logic applies after that. A negative topMax matches neither block, so nothing plays.
     */
    private void showVideoOrFull() {
        KLog.e("playcount" + Const.playCount);
        KLog.e("cur_playCount" + Const.cur_playCount);
        if (Const.topMax == 0) {
            //如果今日播放量已达到当前总量
            if (Const.cur_playCount == Const.cMax + Const.yMax || Const.isAllOver) {
                Const.isAllOver = true;
                if (Const.isFull == 1) {
                    oldFullTime = System.currentTimeMillis();
                    loadFullScreenAd(Const.FULL_SCREEN_VIDEO, TTAdConstant.VERTICAL);
                } else {
                    if (Const.cur_playCount - Const.cMax - Const.yMax == 0) {
                        oldFullTime = System.currentTimeMillis();
                        loadFullScreenAd(Const.FULL_SCREEN_VIDEO, TTAdConstant.VERTICAL);
                    } else {
                        //否者走备用渠道
                        choosePlayAD(Const.secondChan);
                    }
                }
            } else {
                // If the CSJ count has reached cMax, the next ad is YLH; if the YLH count
                // (cur_playCount minus playCount) has reached yMax, the next is CSJ; otherwise the
                // two alternate by parity.
                if (Const.playCount == Const.cMax) {
                    showVideo_gdt();
                } else {
                    //如果 当前播放的号码  - 已经播放的号码   ==  一渠道的量
                    if (Const.cur_playCount - Const.playCount == Const.yMax) {
                        showVideo_csj();
                    } else {
                        play1V1AD();
                    }
                }
            }
        }
        // Same rules as the topMax == 0 block above, entered only after cur_playCount reaches
        // topMax.
        if (Const.topMax > 0) {
            if (Const.cur_playCount < Const.topMax) {
                choosePlayAD(Const.firstChan);
            } else {
                if (Const.cur_playCount == Const.cMax + Const.yMax || Const.isAllOver) {
                    Const.isAllOver = true;
                    if (Const.isFull == 1) {
                        oldFullTime = System.currentTimeMillis();
                        loadFullScreenAd(Const.FULL_SCREEN_VIDEO, TTAdConstant.VERTICAL);
                    } else {
                        if (Const.cur_playCount - Const.cMax - Const.yMax == 0) {
                            oldFullTime = System.currentTimeMillis();
                            loadFullScreenAd(Const.FULL_SCREEN_VIDEO, TTAdConstant.VERTICAL);
                        } else {
                            //否者走备用渠道
                            choosePlayAD(Const.secondChan);
                        }
                    }
                } else {
                    if (Const.playCount == Const.cMax) {
                        showVideo_gdt();
                    } else {
                        //如果 当前播放的号码  - 已经播放的号码   ==  一渠道的量
                        if (Const.cur_playCount - Const.playCount == Const.yMax) {
                            showVideo_csj();
                        } else {
                            play1V1AD();
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断接口返回的渠道
     *
     * @param adChan 接口返回的当前渠道
     */
    private void choosePlayAD(String adChan) {
        // Only the exact strings YLH and CSJ play anything; any other channel value plays no ad.
        if (adChan.equals("YLH")) {
            showVideo_gdt();
        } else if (adChan.equals("CSJ")) {
            showVideo_csj();
        }
    }

    /**
     * 如果不符合同渠道所有播放规则，则按照1v1的播放规则进行处理
     */
    private void play1V1AD() {
        // Alternates by total plays: for example, cur_playCount 4 plays CSJ and 5 plays YLH.
        if (Const.cur_playCount % 2 == 0) {
            showVideo_csj();
            KLog.e("csj");
        } else {
            KLog.e("ylh");
            showVideo_gdt();
        }
    }

    /**
     * Shows the qq.e reward ad only if onADLoad has fired, the ad has not been shown and it is not
     * about to expire; each failed check shows its own toast.
     */
    private void showVideo_gdt() {
        KLog.e("ylh", adLoaded);
        if (adLoaded) { // 广告成功加载后，才进行广告展示
            if (!rewardVideoAD.hasShown()) {
                //广告可展示时间在有效期内才展示
                long delta = 1000;//给广告过期时间加个buffer，避免在接近有效期时展示导致真正曝光时已经过期
                // For example, with an expiry timestamp of 100000 ms, the ad shows only while
                // elapsedRealtime is below 99000.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    rewardVideoAD.showAD();
                } else {
                    Toast.makeText(getContext(), "激励视频广告已过期，请再次请求广告后进行广告展示！",
                        Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "此条广告已经展示过，请再次请求广告后进行广告展示！",
                    Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads a reward video tagged with the stored user id. The loaded ad replaces mttRewardVideoAd
     * and carries the listener that drives counting and reward reporting.
     */
    private void loadAd(String codeId, int orientation) {
        int id = SPUtils.getInstance().getInt(Const.id);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(500, 500)
            .setUserID(String.valueOf(id))//用户id
            .setMediaExtra("media_extra") //附加参数
            .setOrientation(orientation) //期望视频的播放方向
            .build();
        //调用广告加载
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                KLog.e(code);
                KLog.e(message);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("ContentValues", "rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                KLog.e("rewardVideoAd loaded");
                mttRewardVideoAd = ad;

                mttRewardVideoAd
                    .setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Log.e("ContentValues", "rewardVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.e("ContentValues", "rewardVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.e("ContentValues", "rewardVideoAd close");
                            // Credit is given only if onRewardVerify reported success during this
                            // playback; the flag is reset afterwards either way.
                            if (isLook) {
                                recordUserPlayVideo("CSJ", "1");
                                addTask(mNowType);
                            }
                            isLook = false;
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.e("ContentValues", "rewardVideoAd complete");
                            // The counters go up on completion whether or not the reward was
                            // verified; crediting the task waits for onAdClose and isLook.
                            Const.playCount++;
                            Const.cur_playCount++;
                        }

                        @Override
                        public void onVideoError() {
                            Log.e("ContentValues", "rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                            String rewardName) {
                            Log.e("ContentValues", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                            isLook = rewardVerify;
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.e("ContentValues", "rewardVideoAd has onSkippedVideo");
                        }
                    });
                mttRewardVideoAd
                    .setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes,
                            String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes,
                            String fileName, String appName) {
                            Log.e("ContentValues", "下载暂停，点击下载区域继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes,
                            String fileName, String appName) {
                            Log.e("ContentValues", "下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName,
                            String appName) {
                            Log.e("ContentValues", "下载完成，点击下载区域重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.e("ContentValues", "安装完成，点击下载区域打开");
                        }
                    });
            }
        });
    }

    /**
     * Asks the server for today's total ad count. Only code 0 continues: 51 or more shows the
     * daily-limit toast, and for example 50 still plays an ad. Other codes and failures do nothing
     * visible.
     */
    private void getUserAdPlayToday() {
        RxHttp.postForm("/api/getUserAdPlayToday")
            .add("token", token)
            .asClass(PlayToday.class)
            .as(RxLife.asOnMain(this))
            .subscribe(playToday -> {
                if (playToday.getCode() == 0) {
                    int total_ad_num = playToday.getResult().getTotal_ad_num();
                    getActivity().runOnUiThread(() -> {
                        if (total_ad_num >= 51) {
                            ToastUtils.showLong("已达每日播放上限");
                        } else {
                            showVideoOrFull();
                        }
                    });
                }
            }, throwable -> {
                KLog.e(throwable);
            });
    }

    /**
     * Loads a full-screen video, with no user id attached. The ad plays automatically as soon as
     * onFullScreenVideoCached fires, through showFullAds.
     */
    private void loadFullScreenAd(String codeId, int orientation) {
        Log.e("ContentValues", "1111111111111");
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(500, 500)
            .setImageAcceptedSize(1080,
                1920)
            .setOrientation(orientation) //期望视频的播放方向
            .build();
        //调用广告加载
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                KLog.e(code + "    message   " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //缓存
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Resets the start time when the ad actually appears, so skip timing
                        // excludes load time.
                        oldFullTime = System.currentTimeMillis();
                        Log.e("ContentValues", "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("ContentValues", "FullVideoAd Click");
                    }

                    // Unlike the reward path, a full-screen close does not change the play
                    // counters, so showVideoOrFull sees the same cur_playCount next time.
                    @Override
                    public void onAdClose() {
                        Log.e("ContentValues", "FullVideoAd close");
                        if (isLook) {
                            addTask(mNowType);
                            recordUserPlayVideo("CSJ", "2");
                        } else {
                            ToastUtils.showLong("未观看完整视频无法获得奖励");
                        }
                        isLook = false;
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("ContentValues", "全屏广告完成");
                        isLook = true;
                    }

                    @Override
                    public void onSkippedVideo() {
                        long newFullTime = System.currentTimeMillis();
                        int watchedMillis = (int) (newFullTime - oldFullTime);
                        // Skipping after more than 15000 ms still earns the reward: for example, a
                        // skip at 16 s sets isLook, while exactly 15 s does not.
                        if (watchedMillis > 15 * 1000) {
                            isLook = true;
                        }
                        Log.e("ContentValues", "跳过全屏广告");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                showFullAds();
            }
        });
    }

    /**
     * Each full-screen ad is shown once and then dropped; the reward ad is replaced on every load.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * adLoaded is set once by onADLoad and gates showVideo_gdt.
     */
    private boolean adLoaded, videoCached;

    /**
     * Clearing the field after showing means a second cache callback or a later call cannot replay
     * the same ad; it shows the load-first toast instead.
     */
    private void showFullAds() {
        if (mttFullVideoAd != null) {
            mttFullVideoAd.showFullScreenVideoAd(getActivity());
            mttFullVideoAd = null;
        } else {
            Toast.makeText(getActivity(), "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports one finished ad to the server with its channel label and category. versionName is
     * null if the lookup in initData failed. The result is only logged, and the request is not
     * bound to the fragment lifecycle.
     */
    private void recordUserPlayVideo(String channel, String category) {//category 1激励 2全屏
        if (token == null) {
            token = SPUtils.getInstance().getString(Const.token);
        }
        RxHttp.postForm("/api/adPlayRecord")
            .add("app_id", Const.app_id)
            .add("token", token)
            .add("channel", Const.UMENG_CHANNEL)
            .add("ad_cate", category)
            .add("ad_chan", channel)
            .add("version", versionName)
            .asClass(PlayVideoEntity.class).subscribe(playVideo -> {
                KLog.e(playVideo.getCode() + playVideo.getMsg());
            }, throwable -> {
                KLog.e(throwable);
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only the banner; the reward and full-screen ad objects are not destroyed here.
        if (null != mTTAd) {
            //释放资源
            mTTAd.destroy();
        }
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {

    }

    /**
     * Reward callback from the qq.e ad; onADClose consumes the flag.
     */
    @Override
    public void onReward() {
        isLook = true;
    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onVideoComplete() {

    }

    /**
     * A rewarded YLH close raises cur_playCount but not playCount, which increases the YLH count
     * that showVideoOrFull compares with yMax. It then credits the current task step and reports a
     * reward view under YLH.
     */
    @Override
    public void onADClose() {
        if (isLook) {
            Const.cur_playCount++;
            addTask(mNowType);
            recordUserPlayVideo("YLH", "1");
        }
        isLook = false;
    }

    @Override
    public void onError(AdError adError) {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return R.layout.fragment_gold;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
