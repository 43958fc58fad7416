/*
 * Shows one row per class-section name, each with a nested list built from the shared e-learning
 * items. The names list and the IDs list are read at the same position, so index i of each must
 * describe one section, and the IDs list must hold at least as many entries as the names list,
 * which alone sets the row count. Each bind creates a new MyVideosListAdapter and attaches it,
 * with a vertical LinearLayoutManager, to the row's inner RecyclerView.
 */
package com.welderio.college.kjrcollege.elearning;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.Students.StudentsSectionwiseadapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ClassesAdapter extends RecyclerView.Adapter<ClassesAdapter.ViewHolder> {

    private ArrayList<GetELearningObject> arrayList;
    StudentsSectionwiseadapter mAdapter;
    private Context mContext;
    ArrayList<String> Classsection2 = new ArrayList<>();
    ArrayList<String> classsectionIDs2 = new ArrayList<>();


    /**
     * Keeps the caller's lists rather than copies, so edits to them show only when rows are bound
     * again.
     */
    public ClassesAdapter(Context mContext, ArrayList<GetELearningObject> data, ArrayList<String> classsection, ArrayList<String> classsectionIDs) {
        this.arrayList = data;
        this.mContext = mContext;
        this.Classsection2 = classsection;
        this.classsectionIDs2 = classsectionIDs;
    }

    /**
     * Forwards to the mAdapter field when one is set; the adapter built in onBindViewHolder is a
     * local and never reaches it, so the field may be unset.
     */
    public void closedialog() {
        if (mAdapter != null) {
            mAdapter.closedialog();
        }
    }

    @Override
    public ClassesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studentslist, parent, false);
        return new ClassesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.e("class", "" + Classsection2.toString());
        holder.classsection.setText("" + Classsection2.get(position));
        // With no items nothing is attached, so a recycled row keeps the nested adapter from its
        // earlier binding.
        if (arrayList.size() > 0) {

            holder.classswiselist.setLayoutManager(new LinearLayoutManager(mContext));
            // Every row's adapter gets the whole item list and differs only by the section ID at
            // its position; row 1, for example, gets classsectionIDs2.get(1).
            MyVideosListAdapter mAdapter = new MyVideosListAdapter(mContext, arrayList, classsectionIDs2.get(position));
            holder.classswiselist.setAdapter(mAdapter);
        }

    }

    @Override
    public int getItemCount() {
        return Classsection2.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView classsection;
        public LinearLayout layclass;
        public RecyclerView classswiselist;
        public TextView tv_name, tv_sno, tv_roll, tv_mobile;
        public LinearLayout lv_selection;
        public CircleImageView iv_pic;
        public CardView cardviewstudentdata;
        public CardView attachdocumets;

        /**
         * Looks up only three views; the other fields are not assigned here.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            classsection = itemView.findViewById(R.id.classsection);
            layclass = itemView.findViewById(R.id.layclass);
            classswiselist = itemView.findViewById(R.id.classswiselist);
        }

    }
}
