/*
 * Exposes mBackClickCommand, a binding command that the layout can bind to a back control; running
 * it finishes the screen.
 */
package ahd.com.qlz.ui.friend;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MyFriendViewModel extends BaseViewModel {
    public MyFriendViewModel(Application application) {
        super(application);
    }

    public BindingCommand mBackClickCommand = new BindingCommand(() -> {
        finish();
    });
}
