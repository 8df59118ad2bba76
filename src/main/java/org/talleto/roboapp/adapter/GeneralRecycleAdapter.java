/*
 * Reuses RecycleAdapter's binding, image loading and tap handling, and swaps in the
 * generalitem_list layout. That layout's row carries an image and a title but no date view.
 */
package org.talleto.roboapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import org.talleto.roboapp.classes.Detail;
import org.talleto.roboapp.databinding.GeneralitemListBinding;

/**
 * Grid of undated designs: RecycleAdapter's behaviour over the generalitem_list row, which has no
 * date.
 */
public class GeneralRecycleAdapter extends RecycleAdapter {

    public GeneralRecycleAdapter(Context context, List<Detail> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GeneralitemListBinding binding = GeneralitemListBinding.inflate(LayoutInflater.from(mContext), parent, false);
        // Passing null for the date view is what makes the inherited onBindViewHolder skip setting
        // a date.
        return new ViewHolder(binding.getRoot(), binding.itemImage, binding.itemTitle, null);
    }
}
