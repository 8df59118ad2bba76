/*
 * Shows Detail items as rows with a title, an optional date and a server image loaded by Glide.
 * Tapping a row stores that design's image name in the "DesignPREF" file, starts PaintActivity,
 * and then tells the optional listener. Subclasses change only the row layout, through
 * onCreateViewHolder.
 */
package org.talleto.roboapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.talleto.roboapp.R;
import org.talleto.roboapp.classes.Detail;
import org.talleto.roboapp.databinding.ItemListBinding;
import org.talleto.roboapp.fragment.PaintActivity;

/**
 * Grid of dated designs (item_list). A tap keeps the design's image as "selecteddesign" in
 * "DesignPREF" and opens the editor.
 */
public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {
    Context mContext;
    List<Detail> mList;
    /**
     * Optional. It stays null unless setOnItemClickListener is called, and the tap handler checks
     * for that.
     */
    AdapterView.OnItemClickListener mListener;

    public RecycleAdapter(Context context, List<Detail> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemListBinding binding = ItemListBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(binding.getRoot(), binding.itemImage, binding.itemTitle, binding.itemDate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Detail detail = mList.get(position);
        holder.title.setText(detail.getName());
        // The date view is null for rows built by GeneralRecycleAdapter, whose layout has no date.
        if (holder.date != null) {
            holder.date.setText(detail.getDate());
        }
        // The image field is appended to the server's images folder. The logo stands in while the
        // image loads.
        Glide.with(mContext).load("https://media.example/server/images/" + detail.getImage())
                .placeholder(R.drawable.logonew).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // apply() updates the in-memory preferences at once, so the editor that starts next
            // already reads the new "selecteddesign" even before the disk write finishes.
            mContext.getSharedPreferences("DesignPREF", Context.MODE_PRIVATE).edit()
                    .putString("selecteddesign", detail.getImage()).apply();
            mContext.startActivity(new Intent(mContext, PaintActivity.class));
            if (mListener != null) {
                // No AdapterView exists here, so the parent is null and the bound position is
                // passed as both position and id.
                mListener.onItemClick(null, v, position, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, date;

        ViewHolder(View itemView, ImageView image, TextView title, TextView date) {
            super(itemView);
            this.image = image;
            this.title = title;
            this.date = date;
        }
    }
}
