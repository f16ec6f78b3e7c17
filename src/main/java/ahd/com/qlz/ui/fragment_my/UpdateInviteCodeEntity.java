package ahd.com.qlz.ui.fragment_my;

/**
 * Answer of addInviteCode: status 1 when the code was recorded.
 */
public class UpdateInviteCodeEntity {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
