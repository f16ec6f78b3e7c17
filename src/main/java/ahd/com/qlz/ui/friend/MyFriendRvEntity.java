/*
 * Holds the invite-list response, which is keyed by status rather than code. Each entry gives an
 * invited user's numeric id and the invite time as a string.
 */
package ahd.com.qlz.ui.friend;

import java.util.List;

/**
 * Answer of /getInviteList: the users who entered this invite code.
 */
public class MyFriendRvEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int user_id;
        private String invite_time;

        public int getUser_id() {
            return user_id;
        }

        public String getInvite_time() {
            return invite_time;
        }
    }
}
