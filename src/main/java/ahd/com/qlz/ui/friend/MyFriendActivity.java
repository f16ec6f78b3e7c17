/*
 * Lists the users invited by the current user. initData reads the token and user id, requests the
 * invite list when a network is connected, and binds the friends list to the row adapter. The list
 * request clears friends, adds the returned entries when status is 1, and refreshes the adapter
 * for any status. userInviteReward posts a claim for one invited user and reloads the list on code
 * 0.
 */
package ahd.com.qlz.ui.friend;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.databinding.ActivityFriendBinding;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;

import rxhttp.RxHttp;

public class MyFriendActivity extends BaseActivity<ActivityFriendBinding, MyFriendViewModel> {
    private String token;
    private MyFriendRvAdapter myFriendRvAdapter;
    private ArrayList<MyFriendRvEntity.DataBean> friends;
    private int userId;

    @Override
    public void initData() {
        super.initData();
        friends = new ArrayList<>();
        token = SPUtils.getInstance().getString(Const.token);
        userId = SPUtils.getInstance().getInt(Const.id);

        // With no connection only a toast shows and nothing is requested; the adapter below is
        // still bound over the empty list.
        if (NetworkUtils.isConnected()) {
            initNetWork();
        } else {
            ToastUtils.showLong("无网络连接");
        }
        myFriendRvAdapter = new MyFriendRvAdapter(R.layout.item_ft_my_friend_rv, friends);
        binding.myFriendRv.setLayoutManager(new LinearLayoutManager(this));
        binding.myFriendRv.setAdapter(myFriendRvAdapter);
    }

    /**
     * Claims the reward for the invited user with this id; success reloads the list, and any other
     * code shows the server's message.
     */
    private void userInviteReward(int id) {

        RxHttp
                .postForm("/api/getUserInviteReward")
                .add("token", token)
                .add("invite_users_id", id)
                .asClass(InviteEntity.class)
                .subscribe(inviteEntity -> {
                    final int code = inviteEntity.getCode();
                    String msg = inviteEntity.getMsg();
                    if (code == 0) {
                        ToastUtils.showLong("领取成功");
                        initNetWork();
                    } else {
                        ToastUtils.showLong(msg);
                    }
                }, throwable -> KLog.e(throwable));

    }

    private void initNetWork() {
        // Clearing happens before the request, so the list is already empty while it waits; the
        // rows show this only once the adapter is next notified.
        friends.clear();
        String invite_code = SPUtils.getInstance().getString(Const.inviteCode);
        RxHttp.get("/getInviteList?user_id=" + userId + "&invite_code=" + invite_code)
                .setDomainToqlzIfAbsent()
                .asClass(MyFriendRvEntity.class)
                .subscribe(myFriendRvEntity -> {
                    final int code = myFriendRvEntity.getStatus();
                    if (code == 1) {
                        List<MyFriendRvEntity.DataBean> data = myFriendRvEntity.getData();
                        friends.addAll(data);
                    }
                    // Runs for every status, so a failed answer still redraws; after a reload that
                    // gets no data, the screen shows an empty list.
                    runOnUiThread(() -> myFriendRvAdapter.notifyDataSetChanged());

                }, throwable -> KLog.e(throwable));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_friend;
    }

    @Override
    public int initVariableId() {
        return 5;
    }
}
