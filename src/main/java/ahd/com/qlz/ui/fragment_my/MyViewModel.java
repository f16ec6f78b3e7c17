/*
 * Exposes three click commands for the layout. Each one only opens a screen through the base
 * class's startActivity: MyFriendActivity, WinActivity or AboutActivity. No extras are passed and
 * no state is kept here.
 */
package ahd.com.qlz.ui.fragment_my;

import ahd.com.qlz.ui.about.AboutActivity;
import ahd.com.qlz.ui.friend.MyFriendActivity;
import ahd.com.qlz.ui.win.WinActivity;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MyViewModel extends BaseViewModel {
    public MyViewModel(Application application) {
        super(application);
    }
    public BindingCommand mMyInviteRecordOnClickCommand =new BindingCommand(()->{
        startActivity(MyFriendActivity.class);
    });
    public BindingCommand mWinOnClickCommand =new BindingCommand(()->{
        startActivity(WinActivity.class);
    });

    public BindingCommand mOnOursOnClickCommand =new BindingCommand(()->{
        startActivity(AboutActivity.class);
    });
}
