/*
 * Binds each string of the list as an image that Glide loads into a row. It fills the row's two
 * labels with a fixed cost of x1 and with the static count Const.Beads_bar. A listener set through
 * setOnItemClickListener is attached to the row's text view during binding and reports that view
 * and the row's layout position. MyViewHolder looks up the four views once per row.
 */
package ahd.com.qlz.ui.fragment_prize.fragment;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecyclerViewAdapter extends BaseQuickAdapter<String, RecyclerViewAdapter.MyViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MyViewHolder helper, String url) {

        Glide.with(getContext()).load(url).into(helper.appCompatImageView);

        // The listener is read at bind time, so rows bound before setOnItemClickListener get no
        // handler until they are bound again.
        if (mOnItemClickListener != null) {
            helper.textView.setOnClickListener(view -> {
                // Position is read at click time, not bind time, so it follows rows that moved
                // after binding.
                int pos = helper.getLayoutPosition();
                mOnItemClickListener.onItemClick(helper.textView, pos);
            });
        }


        SpanUtils.with(helper.prizeText)
                .append("需要神龙：")
                .append("x1")
                .setForegroundColor(Color.parseColor("#B68EFF"))
                .create();


        SpanUtils.with(helper.goldBar)
                .append("当前拥有：")
                .append(String.valueOf(Const.Beads_bar))
                .setForegroundColor(Color.parseColor("#B68EFF"))
                .create();


    }


    public static class MyViewHolder extends BaseViewHolder {
        private AppCompatImageView appCompatImageView;
        private AppCompatTextView textView, goldBar, prizeText;

        public MyViewHolder(View itemView) {
            super(itemView);
            appCompatImageView = itemView.findViewById(R.id.item_prize_image);
            textView = itemView.findViewById(R.id.item_prize_now_text);
            goldBar = itemView.findViewById(R.id.item_prize_prize_gold_bar);
            prizeText = itemView.findViewById(R.id.item_prize_prize_text);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
