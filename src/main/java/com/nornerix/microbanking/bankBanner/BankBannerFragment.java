/*
 * Builds a horizontal banner strip in code and fills it with the banners of one type that
 * BankingPresenter.fetchBanners returns. The strip's adapter shares this fragment's list, and the
 * fetch callback refills that list on the main thread. The fragment must be made with newInstance,
 * because onCreateView reads the "type" argument without a null check.
 */
package com.nornerix.microbanking.bankBanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.adapter.FooterBannerSnapperAdapter;
import com.nornerix.microbanking.bankingTab.BankingPresenter;
import com.nornerix.microbanking.model.FooterBannerDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of the bank's banners of one type; with no banners, or when they can't be fetched, it
 * shows nothing.
 */
public class BankBannerFragment extends Fragment {
    /**
     * Shared with the adapter and refilled in place, never replaced, so the adapter keeps seeing
     * the current banners.
     */
    private final List<FooterBannerDetail> banners = new ArrayList<>();

    /**
     * Fragment arguments are kept by the framework, so a fragment it recreates still finds its
     * type.
     */
    public static BankBannerFragment newInstance(Constant.BannerType type, Constant.BannerMode mode) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("mode", mode);
        BankBannerFragment fragment = new BankBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        final FooterBannerSnapperAdapter adapter = new FooterBannerSnapperAdapter(banners, new FooterBannerSnapperAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClicked(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The enum's name becomes the query value, for example LoanBannerHeader. Every time the
        // view is created, a new fetch starts.
        BankingPresenter.fetchBanners(new TmkSharedPreferences(inflater.getContext()), getArguments().getSerializable("type").toString(), new BankingPresenter.BannerCallback() {
            @Override
            public void onBanners(List<FooterBannerDetail> fetched, String msg) {
                // Clearing first means a fetch for a recreated view replaces the earlier banners
                // instead of adding them a second time.
                banners.clear();
                banners.addAll(fetched);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int httpCode, String msg) {
            }
        });
        return recyclerView;
    }
}
