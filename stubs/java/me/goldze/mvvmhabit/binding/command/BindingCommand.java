package me.goldze.mvvmhabit.binding.command;

/**
 * Stand-in for the MVVMHabit library (not served by any registry): a command that layouts bind
 * to (see ViewAdapter.onClickCommand); it runs its action when executed.
 */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
