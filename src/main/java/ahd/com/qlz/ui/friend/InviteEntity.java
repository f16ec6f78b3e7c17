/*
 * Holds the invite-reward response's result code and message, with getters only.
 */
package ahd.com.qlz.ui.friend;

/**
 * Answer of /api/getUserInviteReward.
 */
public class InviteEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
