/*
 * Has no setters or constructor, so its fields keep 0 and null unless reflection fills them.
 */
package ahd.com.qlz.ui.fragment_gold;

/**
 * Answer of /api/adPlayRecord.
 */
public class PlayVideoEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
