/*
 * Holds the version-check response: a result code and one result object whose fields map one to
 * one onto the response keys, read through getters only. An int field the response leaves unset
 * keeps Java's default 0, which by the codes noted on ResultBean means no offer and no forced
 * upgrade.
 */
package ahd.com.qlz.ui.home;

/**
 * Answer of /api/getAppVersion.
 */
public class VersionEntity {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Latest version ("V" + name), upgrade 1 = offer it, type 1 = forced, down = package URL.
     */
    public static class ResultBean {

        private String version;
        private int upgrade;
        private int type;
        private String down;
        private String msg;

        public String getVersion() {
            return version;
        }

        public int getUpgrade() {
            return upgrade;
        }

        public int getType() {
            return type;
        }

        public String getDown() {
            return down;
        }

        public String getMsg() {
            return msg;
        }
    }
}
