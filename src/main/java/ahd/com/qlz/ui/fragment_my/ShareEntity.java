/*
 * Has a code and a nested ResultBean with two strings. Without setters, fields stay 0 or null
 * unless filled by reflection.
 */
package ahd.com.qlz.ui.fragment_my;

/**
 * Answer of /api/getShare: the share picture and the download page.
 */
public class ShareEntity {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Both strings are null when absent, and getResult itself may return null.
     */
    public static class ResultBean {

        private String images;
        private String app_down;

        public String getImages() {
            return images;
        }

        public String getApp_down() {
            return app_down;
        }
    }
}
