package ahd.com.qlz.ui.fragment_gold;

/**
 * Answer of /api/getUserAdPlayToday: today's ad plays of the user.
 */
public class PlayToday {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int total_ad_num;

        public int getTotal_ad_num() {
            return total_ad_num;
        }
    }
}
