package me.goldze.mvvmhabit.utils;

/**
 * Stand-in for the MVVMHabit library (not served by any registry): toasts, handed on to
 * com.blankj.utilcode.util.ToastUtils (as CharSequence, so the text is never read as a format).
 */
public class ToastUtils {
    public static void showLong(String text) {
        com.blankj.utilcode.util.ToastUtils.showLong((CharSequence) text);
    }

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showShort(String text) {
        com.blankj.utilcode.util.ToastUtils.showShort((CharSequence) text);
    }

    public static void showShort(int resId) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }
}
