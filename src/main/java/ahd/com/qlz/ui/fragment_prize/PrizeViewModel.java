/*
 * View model for the prize tab screen; it keeps no state and mTabsRequest does nothing.
 */
package ahd.com.qlz.ui.fragment_prize;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class PrizeViewModel extends BaseViewModel {
    public PrizeViewModel(Application application) {
        super(application);
    }

    public void mTabsRequest(){

    }

}
