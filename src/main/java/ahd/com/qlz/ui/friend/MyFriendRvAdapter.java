/*
 * Binds each invited friend to a row. One text view shows the prefixed user id, and the other
 * shows the invite time, both taken from the DataBean as given.
 */
package ahd.com.qlz.ui.friend;

import ahd.com.qlz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyFriendRvAdapter extends BaseQuickAdapter<MyFriendRvEntity.DataBean, BaseViewHolder> {

    public MyFriendRvAdapter(int layoutResId, List<MyFriendRvEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendRvEntity.DataBean item) {
        helper.setText(R.id.item_ft_my_friend_rv_id, "ID：" + item.getUser_id());

        helper.setText(R.id.item_ft_my_friend_rv_btn, "邀请时间：" + item.getInvite_time());

    }
}
