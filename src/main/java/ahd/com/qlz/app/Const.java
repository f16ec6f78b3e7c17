package ahd.com.qlz.app;

/**
 * App-wide keys, ids and the counters the screens share while the app runs.
 */
public class Const {
    // SPUtils keys
    public static final String token = "token";
    public static final String id = "id";
    public static final String inviteCode = "inviteCode";
    public static final String writeInvite = "writeInvite";

    public static final String app_id = "1";
    // Plain channel; the YYB channel ("YYB") asks the server for other prize lists.
    public static final String UMENG_CHANNEL = "default";

    // Ad slot ids
    public static final String BANNAR_AD = "900000001";
    public static final String LOAD_VIDEO = "900000002";
    public static final String FULL_SCREEN_VIDEO = "900000003";
    public static final String GDT_REWARD_VIDEO = "900000004";
    public static final String Express_AD = "900000005";

    // Beads held, beads that make one shenlong, shenlong held
    public static int Beads = 0;
    public static int maxBeads = 7;
    public static int Beads_bar = 0;

    // CSJ reward videos played, and all videos played, in this run
    public static int playCount = 0;
    public static int cur_playCount = 0;

    // Ad control from /api/adChannelAmountControl
    public static String topChan = "";
    public static String firstChan = "";
    public static String secondChan = "";
    public static int topMax = 0;
    public static int cMax = 0;
    public static int yMax = 0;
    public static int isFull = 0;
    // Set once today's planned plays are used up
    public static boolean isAllOver = false;
}
