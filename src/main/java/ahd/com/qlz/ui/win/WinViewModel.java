package ahd.com.qlz.ui.win;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * Holds no state for its screen. Its single command, when executed, calls the base view model's
 * finish() to close the bound screen.
 */
public class WinViewModel extends BaseViewModel {
    public WinViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand mBackClickCommand = new BindingCommand<>(() -> {
        finish();
    });

}
