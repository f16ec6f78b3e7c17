package ahd.com.qlz.entity;

/**
 * Plain answer of the default domain: code 0 on success, msg otherwise.
 */
public class ResultEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
