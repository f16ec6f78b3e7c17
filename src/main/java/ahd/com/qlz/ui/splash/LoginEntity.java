/*
 * Carries the sign-in answer: code and msg, where SplashActivity treats code 0 as success. The
 * result holds the session token, the numeric user id and the user's own invite code, which
 * SplashActivity writes into SPUtils.
 */
package ahd.com.qlz.ui.splash;

/**
 * Answer of the device sign-in. Field names follow the response keys.
 */
public class LoginEntity {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;
        private int user_id;
        private String invite_code;

        public String getToken() {
            return token;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getInvite_code() {
            return invite_code;
        }
    }
}
