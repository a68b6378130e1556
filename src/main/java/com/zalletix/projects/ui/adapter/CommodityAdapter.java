/*
 * Keeps the commodities in one growing list and binds each to a row showing image, title, price
 * with original price, and coupon price with sales. Pages are appended by setItems and removed
 * only by clearItems, which does not redraw, so callers clear and then add. Taps and long presses
 * go to one b_2 listener with the row's current adapter position.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.util.ImageLoader;

import net.anumbrella.pullrefresh.a.b.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Commodity rows: image, title, price and coupon. setItems appends a page.
 */
public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.ViewHolder> {
    private final Context context;
    /**
     * Package-visible so CouponAdapter can give this same list to its click handler; click
     * positions index it directly.
     */
    final List<CommodityModel.CommodityItem> items = new ArrayList<>();
    private b_2 onItemClickListener;

    public CommodityAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<? extends CommodityModel.CommodityItem> page) {
        // Appends: with 20 items held and a page of 10, the list holds 30.
        items.addAll(page);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // No notify here; the rows are redrawn on the next setItems or notifyDataChanged.
        items.clear();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(b_2 listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CommodityModel.CommodityItem item = items.get(position);
        ImageLoader.load(context, item.imageUrl, holder.image, R.drawable.original_image);
        holder.title.setText(item.title);
        // The format takes the current price first, then the original price.
        holder.price.setText(context.getString(R.string.price, item.price, item.originalPrice));
        holder.coupon.setText(context.getString(R.string.coupon_price, item.couponPrice, item.sales));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right if rows moved since binding.
                    onItemClickListener.a(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long press returns false and is not consumed.
                return onItemClickListener != null && onItemClickListener.b(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView coupon;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.commodity_image);
            title = view.findViewById(R.id.commodity_title);
            price = view.findViewById(R.id.commodity_price);
            coupon = view.findViewById(R.id.commodity_coupon);
        }
    }
}
