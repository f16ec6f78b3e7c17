/*
 * Holds only a nested data object with two integer counts, and no status field, so this object
 * cannot show whether the call succeeded.
 */
package ahd.com.qlz.ui.fragment_my;

/**
 * Answer of myInit: beads and shenlong held.
 */
public class BeadsNumberEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int current_num;
        private int shenlong_num;

        public int getCurrent_num() {
            return current_num;
        }

        public int getShenlong_num() {
            return shenlong_num;
        }
    }
}
