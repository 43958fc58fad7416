/*
 * Lists answer-option rows labelled A to E in order, one per option, each with an editable text
 * field and a radio button inside its own radio group. The constructor picks the first size
 * letters, which fixes both the row count and each row's label. On each bind the row's text shows
 * its letter, its button is tagged with that letter and stored in a five-slot array by position,
 * and a fresh listener keeps that button checked.
 */
package com.welderio.college.kjrcollege.elearning;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderio.college.kjrcollege.R;

import java.util.ArrayList;

class AnswerAddView extends RecyclerView.Adapter<AnswerAddView.ViewHolder> {
    Context context;
    ArrayList<String> Options2 = new ArrayList<>();
    ArrayList option3 = new ArrayList();
    private int lastSelectedPosition = -1;
    private RadioButton lastCheckedRB = null;
    /**
     * Slot i holds the button last bound at position i; five slots cover the most rows the
     * constructor allows.
     */
    RadioButton[] radiobutton = new RadioButton[5];
    Integer QuestionCount;

    /**
     * size must be 0 to 5: for example size 3 copies A, B and C into option3, while size 6 throws
     * IndexOutOfBoundsException when the loop reads index 5.
     */
    public AnswerAddView(Context context1, int size) {
        context = context1;
        QuestionCount = size;
        Options2.add("A");
        Options2.add("B");
        Options2.add("C");
        Options2.add("D");
        Options2.add("E");

        for (int i = 0; i < QuestionCount; i++) {
            option3.add(Options2.get(i));

        }
    }

    @Override
    public AnswerAddView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quesoptionview, parent, false);
        return new AnswerAddView.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.e("option3", "" + option3);
        holder.Answertext.setText(String.valueOf(option3.get(position)));

        // Each holder added its one button to its own group when it was created, so rebinding a
        // row reuses it.
        radiobutton[position] = holder.radioButton;
        radiobutton[position].setTag(String.valueOf(option3.get(position)));
        // Clears the selection left by whatever row this holder showed before.
        holder.optionsRadGrp.clearCheck();

        // Any change in the group, whatever checkedId it reports, rechecks the button stored for
        // this position.
        holder.optionsRadGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radiobutton[position].getTag();
                radiobutton[position].setChecked(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return QuestionCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText Answertext;
        TextView AnswerTxt;
        RadioGroup optionsRadGrp;
        RadioButton radioButton;

        public ViewHolder(View itemView) {

            super(itemView);
            Answertext = itemView.findViewById(R.id.Answertext);
            AnswerTxt = itemView.findViewById(R.id.AnswerTxt);
            // Each holder keeps its own group and adds its one button to it.
            optionsRadGrp = itemView.findViewById(R.id.optionsRadGrp);
            radioButton = new RadioButton(context);
            optionsRadGrp.addView(radioButton);


        }


    }
}
