package me.goldze.mvvmhabit.binding.command;

/**
 * Stand-in for the MVVMHabit library (not served by any registry): the no-argument action a
 * BindingCommand runs.
 */
public interface BindingAction {
    void call();
}
