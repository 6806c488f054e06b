/*
 * Lists form entries with a row number, name and contact number. Tapping a row turns that entry
 * into JSON with Gson and passes it to ActivityFormDetail under the "model" extra. arrayFilter
 * holds every loaded entry. arrayList is the caller's own list object and holds only the visible
 * subset, so filter() and addPage() rebuild it in place, and the caller's list changes with it.
 */
package info.jaltaren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import info.jaltaren.Activity.ActivityFormDetail;
import info.jaltaren.Model.model_form_list;
import info.jaltaren.R;

import java.util.ArrayList;

public class AdapterFromList extends RecyclerView.Adapter<AdapterFromList.ItemViewHolder>{


    /**
     * Field initializers run before this body, so arrayFilter already exists when the initial
     * entries are copied into it.
     */
    public AdapterFromList(Context context, ArrayList<model_form_list> arrayList) {
        this.arrayList = arrayList;
        arrayFilter.addAll(arrayList);
        this.context =  context;
    }

    ArrayList<model_form_list> arrayFilter =new ArrayList<>();
    ArrayList<model_form_list> arrayList;
    Context context;
    LayoutInflater inflater;

    @Override
    public int getItemCount() {
        // Counts only the visible, filtered entries, not the full arrayFilter set.
        return arrayList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_form_list, parent, false);
        // The holder shares the same list object, so later filtering changes what it reads without
        // rebinding the reference.
        ItemViewHolder vh = new ItemViewHolder(view, arrayList);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterFromList.ItemViewHolder holder, int position) {

        holder.set_data(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ArrayList<model_form_list> data;

        public ItemViewHolder(View itemView, ArrayList<model_form_list> data) {
            super(itemView);
            this.itemView = itemView;
            this.data = data;
        }

        private void set_data(final int position) {
            TextView tv_no = itemView.findViewById(R.id.tv_no);
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            TextView tv_mob = itemView.findViewById(R.id.tv_mob);
            // Numbers are 1-based positions in the visible list; with a search active, the third
            // match shows "3" whatever its place in the full set.
            tv_no.setText(position + 1 + "");

            // A null name or number is set to "" so a recycled row never keeps text from an
            // earlier entry.
            if (data.get(position).getName() != null) {
                tv_name.setText(data.get(position).getName());
            } else {
                tv_name.setText("");
            }

            if (data.get(position).getCntc_no() != null) {
                tv_mob.setText(data.get(position).getCntc_no());
            } else {
                tv_mob.setText("");
            }

            // The position is captured at bind time, but the entry is read when the row is
            // clicked, so it reflects the list as it stands then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    String model = gson.toJson(data.get(position));
                    Intent intent = new Intent(context, ActivityFormDetail.class);

                    intent.putExtra("model", model);
                    context.startActivity(intent);

                }
            });

        }
    }

    // a new page joins the whole list, and shows through the current search
    public void addPage(ArrayList<model_form_list> page, CharSequence charText) {
        // New entries go into the full set first, then the current search is reapplied; with a
        // search of "Ra", a new entry named "Ravi" becomes visible at once.
        arrayFilter.addAll(page);
        filter(charText);
    }

    // Filter Class
    public void filter(CharSequence charText) {
        // charText must not be null because its length is read; an empty search restores every
        // entry.
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(arrayFilter);
        }
        else
        {
            for (model_form_list wp : arrayFilter)
            {
                // contains() is case-sensitive, so "ra" does not match "Ravi"; entries with no
                // name never match a non-empty search.
                if (wp.getName() != null && wp.getName().contains(charText))
                    {
                    arrayList.add(wp);
                    }
            }
        }

        // The whole list is redrawn because the visible set can change anywhere.
        notifyDataSetChanged();
    }
}
