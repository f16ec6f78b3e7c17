/*
 * Has a status and message at the top and a DataBean holding one current task and a list of tasks.
 * Every level has getters only, so any field that nothing fills keeps 0 or null.
 */
package ahd.com.qlz.ui.fragment_gold;

import java.util.List;

/**
 * Answer of /init and /addTask: the task under way and the state of all seven tasks.
 */
public class TaskInitEntity {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either part may be null if absent, so check both before use.
         */
        private CurrentBean current;
        private List<ListBean> list;

        public CurrentBean getCurrent() {
            return current;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Holds a type and two counts for the task under way.
         */
        public static class CurrentBean {

            private int type;
            private int had_num;
            private int max_num;

            public int getType() {
                return type;
            }

            public int getHad_num() {
                return had_num;
            }

            public int getMax_num() {
                return max_num;
            }
        }

        /**
         * Holds one entry per task, with a type, an is_fit flag kept as an int, and two view
         * counts.
         */
        public static class ListBean {

            private int type;
            private int is_fit;
            private int view_num;
            private int had_view_num;

            public int getType() {
                return type;
            }

            public int getIs_fit() {
                return is_fit;
            }

            public int getView_num() {
                return view_num;
            }

            public int getHad_view_num() {
                return had_view_num;
            }
        }
    }
}
