package ahd.com.qlz.ui.fragment_prize.fragment;

import java.util.List;

/**
 * Answer of /api/getArticles: the image URLs of one category.
 */
public class RecyclerEntity {

    private int code;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public List<String> getResult() {
        return result;
    }
}
