/*
 * Runs a rewarded-video screen that chooses between two ad sources, labelled "CSJ" (TTAdNative
 * reward and full-screen ads) and "YLH" (RewardVideoAD), and reports each earned play to the
 * server. initData reads the token and version name and builds both ad clients, and onResume then
 * requests a fresh reward ad from each. showVideoOrFull picks the next source from the shared
 * counters in Const. The close callback of every ad flow reports a play through
 * recordUserPlayVideo only when the shared isLook flag was set during that viewing, and each close
 * clears the flag so it holds one viewing's outcome at a time.
 */
package ahd.com.qlz.ui.exchange;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.app.TTAdManagerHolder;
import ahd.com.qlz.databinding.ActivityExchangeBinding;
import ahd.com.qlz.ui.fragment_gold.PlayToday;
import ahd.com.qlz.ui.fragment_gold.PlayVideoEntity;
import ahd.com.qlz.utils.Utils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rxhttp.RxHttp;

public class ExChangeActivity extends BaseActivity<ActivityExchangeBinding, ExChangeViewModel>implements RewardVideoADListener {


    /**
     * Session token from SPUtils; recordUserPlayVideo reloads it if it is still null.
     */
    private String token;
    /**
     * Set once RewardVideoAD reports a load in onADLoad; showVideo_gdt shows nothing until then.
     */
    private boolean adLoaded;
    private RewardVideoAD rewardVideoAD;
    /**
     * Start time in ms of the current full-screen ad, set when it is requested and again when it
     * appears; onSkippedVideo measures watch time from it.
     */
    private Long oldFullTime;
    /**
     * True once the ad on screen has earned its reward (verify, reward callback, completion or a
     * long enough skip); every close callback reads it and then clears it.
     */
    private boolean isLook=false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_exchange;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private boolean videoCached;
    /**
     * Latest loaded full-screen ad; showFullAds clears it after showing so the same ad is not
     * shown twice.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Latest loaded reward ad, replaced on each successful load; showVideo_csj does nothing while
     * it is null.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Sent with every play record; stays null if the package lookup in initData fails.
     */
    private String versionName;

    @Override
    public void initData() {
        super.initData();

        token = SPUtils.getInstance().getString(Const.token);
        // A failed lookup is only logged, so setup continues and the ad clients are still built.
        try {
            versionName = Utils.getVersionName(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initTTAd();


        getProgressList();

    }

    private void getUserAdPlayToday() {
        // Asks the server for today's ad count; a non-zero result code or a network error changes
        // nothing on screen beyond a log entry.
        RxHttp.postForm("/api/getUserAdPlayToday").add("token",token).asClass(PlayToday.class).subscribe(playToday->{
            if (playToday.getCode()==0){
                int total_ad_num = playToday.getResult().getTotal_ad_num();
                // The subscriber may run off the main thread, so the toast and the ad show are
                // posted to the UI thread.
                runOnUiThread(()->{
                    // At 51 or more plays today no ad is offered, while 50 still goes on to
                    // showVideoOrFull.
                    if (total_ad_num>=51){
                        ToastUtils.showLong( "已达每日播放上限");
                    }else {
                        showVideoOrFull();
                    }
                });

            }
        },throwable -> {
            KLog.e(throwable);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume requests a new ad from both sources so one is ready for the next show;
        // rewardVideoAD must already exist from initTTAd or this throws NullPointerException.
        loadAd(Const.LOAD_VIDEO, 1);
        rewardVideoAD.loadAD();

    }

    private void initTTAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());

        // This activity is passed as the RewardVideoADListener, so its onAD…/onReward callbacks
        // below receive this ad's events.
        rewardVideoAD = new RewardVideoAD(this, Const.GDT_REWARD_VIDEO, this);

    }

    private void showVideoOrFull() {
        KLog.e("playcount"+Const.playCount);
        KLog.e("cur_playCount"+Const.cur_playCount);
        // Both branches share the same tail logic; topMax above 0 only adds a leading phase in
        // which the first topMax plays all use firstChan, and a negative topMax matches neither
        // branch and plays nothing.
        if (Const.topMax ==0){
            // Example with cMax 3 and yMax 2: at cur_playCount 5 isAllOver latches true and, since
            // 5-3-2 is 0, a full-screen ad is loaded; at 6, unless isFull is 1, the secondChan
            // source plays, and isAllOver keeps this branch active as the counter grows.
            if (Const.cur_playCount== Const.cMax+ Const.yMax ||Const.isAllOver){
                Const.isAllOver = true;
                if (Const.isFull!=1&&Const.cur_playCount-Const.cMax- Const.yMax!=0){
                    choosePlayAD(Const.secondChan);
                }else {
                    oldFullTime =System.currentTimeMillis();
                    loadFullScreenAd(Const.FULL_SCREEN_VIDEO, 1);
                }
        }else {
            // cur_playCount minus playCount counts plays raised only by the YLH close callback,
            // since the CSJ reward completion raises both counters.
            if (Const.playCount==Const.cMax){
                //广点通
                showVideo_gdt();
            }else if (Const.cur_playCount-Const.playCount==Const.yMax){
                //穿山甲
                showVideo_csj();

            }else {
                // No quota boundary is hit, so the sources alternate by parity.
                play1V1AD();
            }
        }
        }else if (Const.topMax>0){
            // Example with topMax 2: plays 0 and 1 both use firstChan, and from 2 on the same
            // rules as the topMax 0 branch apply.
            if (Const.cur_playCount<Const.topMax){
                choosePlayAD(Const.firstChan);

            }else {
                if (Const.cur_playCount== Const.cMax+ Const.yMax ||Const.isAllOver){
                    Const.isAllOver = true;
                    if (Const.isFull!=1&&Const.cur_playCount-Const.cMax- Const.yMax!=0){
                        choosePlayAD(Const.secondChan);

                    }else {
                        oldFullTime =System.currentTimeMillis();
                        loadFullScreenAd(Const.FULL_SCREEN_VIDEO, 1);
                    }

                }else {
                    if (Const.playCount==Const.cMax){
                        //广点通
                        showVideo_gdt();
                    }else if (Const.cur_playCount-Const.playCount==Const.yMax){
                        //穿山甲
                        showVideo_csj();

                    }else {
                        play1V1AD();
                    }
                }
            }
        }


    }

    private void choosePlayAD(String adSource) {
        // Any label other than "YLH" or "CSJ" plays nothing.
        if (adSource.equals("YLH")){
            showVideo_gdt();
        }else if (adSource.equals("CSJ")){
            showVideo_csj();
        }

    }

    private void showVideo_csj() {
        KLog.e("csj");
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        }
    }

    private void showVideo_gdt() {
        KLog.e("ylh",adLoaded);
        if (adLoaded) {
            // A RewardVideoAD instance can be shown once; the loadAD call in onResume supplies the
            // next one.
            if (!rewardVideoAD.hasShown()) {
                long delta = 1000;//广告过期时间的缓冲,单位ms
                //广告展示检查:广告是否已过期
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    rewardVideoAD.showAD();
                } else {
                    Toast.makeText(this,"激励视频广告已过期，请再次请求广告后进行广告展示！",Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this,"此条广告已经展示过，请再次请求广告后进行广告展示！",Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this,"成功加载广告后再进行广告展示！",Toast.LENGTH_LONG).show();
        }
    }

    private void play1V1AD() {
        // Even counts pick CSJ and odd counts pick YLH; for example cur_playCount 4 shows the
        // TTAdNative reward ad and 5 shows the RewardVideoAD.
        if (Const.cur_playCount % 2 == 0) {
            showVideo_csj();
            KLog.e("csj");

        } else {
            KLog.e("ylh");
            showVideo_gdt();
        }
    }

    /**
     * 加载全屏视频广告
     */
    private void loadFullScreenAd(String codeId, int orientation) {

        Log.e("ContentValues","1111111111111");
        // Nothing is shown when the ad loads; showFullAds runs only from onFullScreenVideoCached,
        // after the video is stored locally, and a load error is only logged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500,500) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                KLog.e(code+"    message   "+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        oldFullTime =System.currentTimeMillis();
                        Log.e("ContentValues","FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("ContentValues","FullVideoAd Click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("ContentValues","FullVideoAd close");
                        // Full-screen plays are reported with ad_cate "4" and leave both play
                        // counters unchanged; without a completion or a long skip the user is only
                        // told there is no reward.
                        if (isLook){
                            recordUserPlayVideo("CSJ","4");
                        }else {
                            ToastUtils.showLong("未观看完整视频无法获得奖励");
                        }
                        // Cleared so the next ad of any source starts unrewarded.
                        isLook = false;


                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("ContentValues","全屏广告完成");
                        isLook = true;
                    }

                    @Override
                    public void onSkippedVideo() {
                        //观看超过15秒后跳过视为已观看
                        int watchedMillis = (int) (System.currentTimeMillis() - oldFullTime);
                        // Example: shown at 10000 ms and skipped at 26000 ms gives 16000, which is
                        // over 15000, so the play counts as watched.
                        if (watchedMillis>15000){
                            isLook= true;
                        }
                        Log.e("ContentValues","跳过全屏广告");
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
     * 已经缓存视频 直接展示
     */
    private void showFullAds() {
        if (mttFullVideoAd!=null) {
            mttFullVideoAd.showFullScreenVideoAd(this);
            // Cleared so a second cached callback cannot show the same ad again.
            mttFullVideoAd = null;
        }else {
            Toast.makeText(this, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }


    private void recordUserPlayVideo(String channel,String kindOfAD) {
        KLog.e(token);
        // Reloads the token if initData found none.
        if (token==null){
            token = SPUtils.getInstance().getString(Const.token);
        }
        // The server reply is only logged; a failure is neither retried nor shown to the user.
        RxHttp.postForm("/api/adPlayRecord")
                .add("token",token)
                .add("channel", Const.UMENG_CHANNEL)
                .add("ad_cate",kindOfAD)
                .add("ad_chan",channel)
                .add("version",versionName)
                .asClass(PlayVideoEntity.class).subscribe(playVideoEntity->{
                    int code = playVideoEntity.getCode();
                    KLog.e(code+playVideoEntity.getMsg());
        },throwable -> {
            KLog.e(throwable);
        });

    }

    /**
     * 加载激励视频广告
     */
    private void loadAd(String codeId, int orientation) {
        // The stored user id is sent as the ad's user ID, with SPUtils' getInt default used when
        // none is saved.
        String id = String.valueOf(SPUtils.getInstance().getInt(Const.id));

        //创建广告位请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500,500)
                .setUserID(id)
                .setMediaExtra("media_extra")
                .setOrientation(orientation) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                KLog.e(code);
                KLog.e(message);

            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Log.e("ContentValues","rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                KLog.e("rewardVideoAd loaded");
                // Each load replaces the previous ad and attaches fresh listeners.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e("ContentValues","rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("ContentValues","rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("ContentValues","rewardVideoAd close");
                        // Reported only if onRewardVerify passed, though the counters were already
                        // raised in onVideoComplete whether or not it did.
                        if (isLook){
                            recordUserPlayVideo("CSJ","2");
                        }
                        isLook = false;

                        runOnUiThread(()->{
                        });
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.e("ContentValues","rewardVideoAd complete");
                        // Both counters rise here, before any reward check, which lets
                        // showVideoOrFull tell the sources apart by their difference.
                        Const.playCount++;
                        Const.cur_playCount++;
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("ContentValues","rewardVideoAd error");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e("ContentValues","verify:" +rewardVerify+" amount:" +rewardAmount+" name:" +rewardName);
                        // The verify result decides whether onAdClose reports the play.
                        isLook = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("ContentValues","rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e("ContentValues","下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e("ContentValues","下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e("ContentValues","下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e("ContentValues","安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }


    @Override
    public void onADLoad() {
        // Never reset here; showVideo_gdt relies on hasShown and the expiry check to refuse stale
        // ads.
        adLoaded = true;
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward() {
        // Marks the YLH play as earned for onADClose.
        isLook = true;
    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {
        if (isLook){
            // YLH plays raise only cur_playCount, widening its gap from playCount, which
            // showVideoOrFull compares with yMax.
            Const.cur_playCount++;
            recordUserPlayVideo("YLH","2");
        }
        isLook = false;
    }

    @Override
    public void onError(AdError adError) {

    }
    private void getProgressList() {
    }
}
