package ahd.com.qlz.ui.fragment_my;

/**
 * Answer of compoundProps and convertAward: the message says what happened.
 */
public class CompoundPropsEntity {

    private String message;

    public String getMessage() {
        return message;
    }
}
