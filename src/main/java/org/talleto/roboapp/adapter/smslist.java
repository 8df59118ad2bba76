/*
 * Fills the SMS report list from SmsList records. Each row uses the platform's two-line layout:
 * the first line shows the number and the send time of day, and the second shows the text type and
 * message. The fragment passed in is stored but not read here.
 */
package org.talleto.roboapp.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.talleto.roboapp.classes.SmsList;

/**
 * Rows of the SMS report: number and send time, then the kind of text and the text itself.
 */
public class smslist extends RecyclerView.Adapter<smslist.ViewHolder> {
    Fragment mFragment;
    Context mContext;
    ArrayList<SmsList> mList;

    public smslist(Fragment fragment, Context context, ArrayList<SmsList> list) {
        mFragment = fragment;
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 supplies the text1 and text2 views that the ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SmsList sms = mList.get(position);
        // The time string must be whole epoch milliseconds, or Long.parseLong throws
        // NumberFormatException while binding. Only the time of day is shown, in the device's 12-
        // or 24-hour style, so texts from different days can show the same time.
        holder.number.setText(sms.getMobile() + "  " + DateFormat.getTimeFormat(mContext).format(Long.parseLong(sms.getTime())));
        // The result reads as, for example, "incoming: Thanks for calling".
        holder.text.setText(sms.getType() + ": " + sms.getMessage());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView number, text;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(android.R.id.text1);
            text = itemView.findViewById(android.R.id.text2);
        }
    }
}
