/*
 * Adds nothing to BaseViewModel; its constructor only hands the Application to the base.
 */
package ahd.com.qlz.ui.fragment_gold;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class GoldViewModel extends BaseViewModel {
    public GoldViewModel(Application application) {
        super(application);
    }
}
