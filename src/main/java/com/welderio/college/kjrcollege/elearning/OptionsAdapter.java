/*
 * Shows each entry of the given option list as one radio-button row. A row is checked only when
 * its option id equals the OptionID passed to the constructor, and taps cannot change it. The
 * adapter reads the list stored at construction for both the row count and each row's content.
 */
package com.welderio.college.kjrcollege.elearning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welderio.college.kjrcollege.R;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.ViewHolder> {
    Context context;
    String ClassID;
    ArrayList<GetELearningObject> arraylistquestion = new ArrayList<>();
    ArrayList<GetELearningObject> arraylistoption = new ArrayList<>();
    ArrayList<GetELearningObject> arraylistoptionfilter = new ArrayList<>();
    String OptionID;

    public OptionsAdapter(Context context, ArrayList<GetELearningObject> arraylistoption, String OptionID) {
        this.context = context;
        // The caller's list is kept, not copied, so edits to it show only after the adapter is
        // notified.
        this.arraylistoption = arraylistoption;
        this.OptionID = OptionID;
    }


    @Override
    public OptionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row its layout params, and
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radiobutton, parent, false);
        OptionsAdapter.ViewHolder viewHolder = new OptionsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OptionsAdapter.ViewHolder holder, int position) {
        GetELearningObject obj = arraylistoption.get(position);
        // Making the button non-clickable means taps do not toggle it, so the checked state always
        // reflects OptionID.
        holder.rd_btn_option.setClickable(false);
        holder.rd_btn_option.setText(obj.getOption());
        // equals is called on the option's id, so a null id from getOptionid throws here. A
        // recycled button is unchecked for an option that is not the answer.
        holder.rd_btn_option.setChecked(obj.getOptionid().equals(OptionID));
    }


    @Override
    public int getItemCount() {
        // One row per option, so an empty list shows no rows.
        return arraylistoption.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rd_btn_option;

        public ViewHolder(View itemView) {
            super(itemView);
            rd_btn_option = itemView.findViewById(R.id.rd_btn_option);

        }
    }
}
