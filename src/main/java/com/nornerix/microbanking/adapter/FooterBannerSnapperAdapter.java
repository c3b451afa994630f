/*
 * Shows a horizontal strip of banner images, each one full width and 140 dp tall, loaded by
 * Picasso from its URL, and reports a tap by the position the item has at that moment. The list it
 * is given is kept by reference, so an owner that changes that list and then calls
 * notifyDataSetChanged will have the change drawn.
 */
package com.nornerix.microbanking.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.model.FooterBannerDetail;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows one full-width banner image an item, loaded from its URL; a tap is reported with its
 * position.
 */
public class FooterBannerSnapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind and count, so its size is the item count.
     */
    private final List<FooterBannerDetail> banners;
    private final OnBannerClickListener listener;

    public interface OnBannerClickListener {
        void onBannerClicked(int position);
    }

    public FooterBannerSnapperAdapter(List<FooterBannerDetail> banners, OnBannerClickListener listener) {
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // 140 dp converted to pixels, for example 280 px when the density is 2.0.
        int height = (int) (140 * parent.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each item view is the ImageView made in onCreateViewHolder, so the cast holds.
        Picasso.with(holder.itemView.getContext()).load(banners.get(position).getImage()).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so the value is
                // still right after items move; RecyclerView gives NO_POSITION (-1) once the item
                // has been removed.
                listener.onBannerClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
