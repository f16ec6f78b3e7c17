/*
 * Holds the parsed category response: a result code, a message and a list of entries, each pairing
 * a display name with a cate string. It has getters only, so the values come solely from
 * deserialization.
 */
package ahd.com.qlz.ui.fragment_prize;

import java.util.List;

/**
 * Answer of /api/getArticlesCate: the prize categories.
 */
public class PrizeEntity {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String cate;

        public String getName() {
            return name;
        }

        public String getCate() {
            return cate;
        }
    }
}
