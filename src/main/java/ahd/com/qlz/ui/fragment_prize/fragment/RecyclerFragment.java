/*
 * Shows one category page of the prize tabs. initData reads the saved token and user id, binds an
 * image list adapter over imageUrls, then requests that category's articles and the user's counts.
 * Article responses fill imageUrls and refresh the adapter. The count response writes Const.Beads
 * and Const.Beads_bar, which a row click reads to choose between opening WinActivity with the
 * clicked string and showing a shortage dialog. setUserVisibleHint requests articles again
 * whenever the page becomes visible while still empty.
 */
package ahd.com.qlz.ui.fragment_prize.fragment;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.customize.dialog.ToastDialog;
import ahd.com.qlz.databinding.FragmentPrizeRecyclerBinding;
import ahd.com.qlz.ui.fragment_my.BeadsNumberEntity;
import ahd.com.qlz.ui.win.WinActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;

import rxhttp.RxHttp;

public class RecyclerFragment extends BaseFragment<FragmentPrizeRecyclerBinding, RecyclerViewModel> {
    private String token;
    private int userId;
    private ArrayList<String> imageUrls = new ArrayList<>();
    private RecyclerViewAdapter recyclerViewAdapter;
    private String cate;

    /**
     * Android rebuilds fragments through this no-argument constructor; cate is then restored from
     * the arguments in initData.
     */
    public RecyclerFragment() {
    }

    /**
     * cate is sent with the article request to pick this page's category; it is kept in the
     * arguments too, so a page that the system recreates gets it back.
     */
    public RecyclerFragment(String cate) {
        this.cate = cate;
        Bundle bundle = new Bundle();
        bundle.putString("cate", cate);
        setArguments(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        token = SPUtils.getInstance().getString(Const.token);
        userId = SPUtils.getInstance().getInt(Const.id);
        // The category is taken from the arguments, not the field, so a page built by the empty
        // constructor still finds it, provided the cate constructor set those arguments first.
        cate = getArguments().getString("cate");
        // imageUrls is handed to the adapter, and rows change only when the fragment edits that
        // list and calls notifyDataSetChanged.
        recyclerViewAdapter = new RecyclerViewAdapter(R.layout.item_fragment_recycler, imageUrls);
        binding.fragmentPrizeRecyclerRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentPrizeRecyclerRv.setAdapter(recyclerViewAdapter);


        // Both requests start together and may finish in either order; until the count arrives,
        // Const.Beads_bar keeps whatever value it last held.
        initNetWork();

        getBeadsNumber();


        recyclerViewAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With Beads_bar 0 the shortage dialog shows; with 1 or more WinActivity opens.
                // The value is the shared static count last written by any page's getBeadsNumber.
                if (Const.Beads_bar >= 1) {
                    Bundle bundle = new Bundle();
                    // Both extras carry the same string, the one shown at this position in
                    // imageUrls.
                    bundle.putString("url", imageUrls.get(position));
                    bundle.putString("articles", imageUrls.get(position));
                    startActivity(WinActivity.class, bundle);
                } else {
                    ToastDialog toastAgainDialog = new ToastDialog(getContext(), getActivity());
                    // Not cancelable, so it closes only through its listener, which dismisses it.
                    toastAgainDialog.setCancelable(false);
                    toastAgainDialog.setContent("神龙数量不足");
                    toastAgainDialog.setListener(() -> toastAgainDialog.dismiss());
                    toastAgainDialog.show();
                }

            }

            // Long presses do nothing; the adapter only ever calls onItemClick.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


    }


    private void initNetWork() {
        // type is 1 for the YYB channel and 2 for every other channel, the same rule as the
        // parent's tab request.
        int type = 2;
        if (Const.UMENG_CHANNEL.equals("YYB")) {
            type = 1;
        }
        // The query is built by concatenation: for example, cate 3 and type 2 give
        // ...&cate=3&app_id=...&type=2.
        RxHttp.get("/api/getArticles?token=" + token + "&cate=" + cate + "&app_id=" + Const.app_id + "&type=" + type)
                .asClass(RecyclerEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(recyclerEntity -> {
                    final int code = recyclerEntity.getCode();
                    if (code == 0) {
                        List<String> result = recyclerEntity.getResult();
                        // Results replace the list, as a page whose view is rebuilt asks again; they
                        // arrive on the UI thread (RxLife), where the adapter reads the list. The
                        // refresh below runs for every response code, not only success.
                        imageUrls.clear();
                        imageUrls.addAll(result);
                    }
                    getActivity().runOnUiThread(() -> recyclerViewAdapter.notifyDataSetChanged());
                }, throwable -> KLog.e(throwable));
    }


    /**
     * Queries the user's counts by user id and stores them in static Const fields, so each page
     * that loads overwrites them with its own answer.
     */
    private void getBeadsNumber() {
        //我的页面的数量查询
        RxHttp.get("myInit?user_id=" + userId)
                .setDomainToqlzIfAbsent()
                .asClass(BeadsNumberEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(beadsNumberEntity -> {
                    getActivity().runOnUiThread(() -> {
                        // current_num goes to Const.Beads and shenlong_num to Const.Beads_bar;
                        // only Beads_bar is read by the click check and the row text here.
                        Const.Beads = beadsNumberEntity.getData().getCurrent_num();
                        Const.Beads_bar = beadsNumberEntity.getData().getShenlong_num();
                    });
                }, throwable -> KLog.e(throwable));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads only while the list is empty, so a page that got no items requests again
            // each time it becomes visible, once initData has read the token.
            if (imageUrls.size() <= 0 && token != null) initNetWork();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_prize_recycler;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

}
