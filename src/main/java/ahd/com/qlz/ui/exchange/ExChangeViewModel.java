/*
 * ViewModel for the exchange screen whose only behaviour is a bindable back command that finishes
 * the screen.
 */
package ahd.com.qlz.ui.exchange;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ExChangeViewModel  extends BaseViewModel {

    public ExChangeViewModel(Application application) {
        super(application);
    }

    public BindingCommand mBackClickCommand = new BindingCommand<>(() -> finish());
}
