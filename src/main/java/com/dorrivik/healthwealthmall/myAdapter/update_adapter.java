/*
 * Shows a numbered list of text items cut from one string at the "#_#" separator in the
 * constructor. Each piece becomes a row of update_adapter_item_layout, with a number starting at 1
 * in xh and the text in nr.
 */
package com.dorrivik.healthwealthmall.myAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.healthwealthmall.R;

public class update_adapter extends RecyclerView.Adapter<update_adapter.viewholder> {
    Context con;
    String[] sr;

    public update_adapter(Context con, String sr) {
        this.con = con;
        // For example, "a#_#b" gives two rows, "1." a and "2." b, and a string with no separator
        // gives one row.
        this.sr = sr.split("#_#");
    }

    @Override
    public viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new viewholder(LayoutInflater.from(con).inflate(R.layout.update_adapter_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(viewholder holder, int position) {
        holder.nr.setText(sr[position]);
        // The position starts at 0, so one is added for the displayed number.
        holder.xh.setText((position + 1) + ".");
    }

    @Override
    public int getItemCount() {
        // The row count always equals the number of pieces cut in the constructor.
        return sr.length;
    }

    class viewholder extends RecyclerView.ViewHolder {
        TextView xh, nr;

        viewholder(View v) {
            super(v);
            xh = v.findViewById(R.id.xh);
            nr = v.findViewById(R.id.nr);

        }
    }
}
