package me.goldze.mvvmhabit.utils;

/**
 * Stand-in for the MVVMHabit library (not served by any registry): the default preferences,
 * handed on to com.blankj.utilcode.util.SPUtils.getInstance() so both share one store.
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    // "" when absent
    public String getString(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key);
    }

    // -1 when absent
    public int getInt(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt(key);
    }

    public void put(String key, String value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }
}
