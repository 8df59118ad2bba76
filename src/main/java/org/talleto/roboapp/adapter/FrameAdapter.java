/*
 * Binds FrameModel names to item_frame rows. Each name is looked up as a drawable in this package
 * first and is otherwise fetched by Glide from the server's frame folder. A tap reports the row's
 * position through ItemClickInterface, and the caller then maps that position back into the list
 * it passed in.
 */
package org.talleto.roboapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.talleto.roboapp.Model.FrameModel;
import org.talleto.roboapp.databinding.ItemFrameBinding;

/**
 * The editor's frame strip (item_frame): bundled frames from the drawables, the others from the
 * server's frame folder. A tap hands the position to the editor.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    Context mContext;
    ArrayList<FrameModel> mList;
    /**
     * Called on every tap with no null check, so the constructor must receive a listener.
     */
    ItemClickInterface mListener;

    public interface ItemClickInterface {
        void onItemClick(int position);
    }

    public FrameAdapter(Context context, ArrayList<FrameModel> list, ItemClickInterface listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFrameBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = mList.get(position).getName();
        // getIdentifier returns 0 when no drawable has this name. For example, a name with no
        // bundled drawable falls to the server branch and loads that name plus ".png".
        int id = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
        if (id != 0) {
            holder.binding.image.setImageResource(id);
        } else {
            Glide.with(mContext).load("https://media.example/server/frame/" + name + ".png").into(holder.binding.image);
        }
        // The position is read when the tap happens, not when the row is bound, so a recycled or
        // shifted row reports where it is now. It can be NO_POSITION (-1) if the row was just
        // removed.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemFrameBinding binding;

        ViewHolder(ItemFrameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
