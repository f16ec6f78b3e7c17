/*
 * Has a status and a nested DataBean with two counts. With no setters, every field keeps 0 or null
 * unless reflection fills it.
 */
package ahd.com.qlz.ui.fragment_gold;

/**
 * Answer of /getPropsPercent: beads held out of the beads needed.
 */
public class PropsPercentEntity {

    private int status;
    /**
     * Stays null when nothing fills it, so check it before reading the counts.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int had_num;
        private int max_num;

        public int getHad_num() {
            return had_num;
        }

        public int getMax_num() {
            return max_num;
        }
    }
}
