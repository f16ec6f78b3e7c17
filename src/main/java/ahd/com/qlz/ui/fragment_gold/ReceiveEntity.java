package ahd.com.qlz.ui.fragment_gold;

/**
 * Answer of /getProps: the message says whether the bead was claimed.
 */
public class ReceiveEntity {

    private String message;

    public String getMessage() {
        return message;
    }
}
