/*
 * Plain holder for a reply made of a numeric code, a message, an error code and one nested
 * ResultBean. Every field has a matching getter and setter, and nothing is computed or checked.
 * Readers reach the inner values through getResult, which returns null when it was never set.
 */
package ahd.com.qlz.ui.fragment_gold;

public class ControlEntity {

    /**
     * Defaults to 0 until set. The class gives no meaning to any value, so callers decide which
     * codes count as success.
     */
    private int code;
    private String msg;
    private ResultBean result;
    /**
     * Kept apart from code: both are independent ints, and neither setter touches the other.
     */
    private int error_code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    /**
     * Static, so it can be created without an outer ControlEntity. It holds only string and int
     * values, with no validation and no defaults beyond Java's zero and null.
     */
    public static class ResultBean {

        private String topChan;
        private int topMax;
        private String firstChan;
        private String adSort;
        private int cMax;
        private int yMax;
        /**
         * Flag-like fields such as this one and isUpdate are ints, not booleans, so any encoding
         * is left to the code that reads them.
         */
        private int isFull;
        private String secondChan;
        private int isUpdate;
        private int outTime;

        public String getTopChan() {
            return topChan;
        }

        public void setTopChan(String topChan) {
            this.topChan = topChan;
        }

        public int getTopMax() {
            return topMax;
        }

        public void setTopMax(int topMax) {
            this.topMax = topMax;
        }

        public String getFirstChan() {
            return firstChan;
        }

        public void setFirstChan(String firstChan) {
            this.firstChan = firstChan;
        }

        public String getAdSort() {
            return adSort;
        }

        public void setAdSort(String adSort) {
            this.adSort = adSort;
        }

        public int getCMax() {
            return cMax;
        }

        public void setCMax(int cMax) {
            this.cMax = cMax;
        }

        public int getYMax() {
            return yMax;
        }

        public void setYMax(int yMax) {
            this.yMax = yMax;
        }

        public int getIsFull() {
            return isFull;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public String getSecondChan() {
            return secondChan;
        }

        public void setSecondChan(String secondChan) {
            this.secondChan = secondChan;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public int getOutTime() {
            return outTime;
        }

        public void setOutTime(int outTime) {
            this.outTime = outTime;
        }
    }
}
