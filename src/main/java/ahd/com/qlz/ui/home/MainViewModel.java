/*
 * Carries no state or logic of its own; MainActivity needs it only as BaseActivity's view-model
 * type.
 */
package ahd.com.qlz.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {

    public MainViewModel(@NonNull Application application) {
        super(application);
    }
}
