/*
 * Lists e-learning questions in a RecyclerView, and each row shows a numbered question with its
 * answer options in a nested list. Both questions and options come in as flat lists. On each bind
 * the options are matched to the row's question by question id, and the option whose id equals the
 * question's actual option is passed to OptionsAdapter as the answer. Tapping a row's edit text
 * starts ElearnAdminQuesActivity1 in edit mode with the question's ids, text, option count and
 * class.
 */
package com.welderio.college.kjrcollege.elearning;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welderio.college.kjrcollege.R;

import java.util.ArrayList;

public class QuestionsAdpter extends RecyclerView.Adapter<QuestionsAdpter.ViewHolder> {

    Context context;
    ArrayList<GetELearningObject> arraylistquestion = new ArrayList<>();
    ArrayList<GetELearningObject> arraylistoption = new ArrayList<>();
    ArrayList<GetELearningObject> arraylistoptionfilter = new ArrayList<>();
    ArrayList<GetELearningObject> arraylistoptionfilter1 = new ArrayList<>();
    String eLearnid ;
    String ClassID ;

    public QuestionsAdpter(Context context, ArrayList<GetELearningObject> arraylistquestion,ArrayList<GetELearningObject> arraylistoption,String eLearnid,String ClassID) {
        this.context = context;
        this.arraylistquestion = arraylistquestion;
        this.arraylistoption = arraylistoption;
        this.eLearnid = eLearnid;
        this.ClassID = ClassID;
    }

    @Override
    public QuestionsAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_questionlist, parent, false);

        // Return a new holder instance
        QuestionsAdpter.ViewHolder viewHolder = new QuestionsAdpter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(QuestionsAdpter.ViewHolder holder, final int position) {
        // each row's option adapter gets its own list
        arraylistoptionfilter = new ArrayList<>();
        final GetELearningObject bean = arraylistquestion.get(position);
        // Numbering comes from the row position, not from the question's data, so position 2 shows
        // as Q3.
        holder.txtquestion.setText("Q" + (position + 1) +" : "+ bean.getELearnQuestion());

        // Stays empty when no matching option has the question's actual option id; every matching
        // option is still listed.
        String answeroptionid = "";
        // Scans the whole option list on every bind of every row.
        for (int i=0;i<arraylistoption.size();i++){
            if(bean.getELearnQuestionId().equals(arraylistoption.get(i).getElearnquestionid())){
                arraylistoptionfilter.add(arraylistoption.get(i));
                if(bean.getQuestionActualOption().equals(arraylistoption.get(i).getOptionid())){
                    answeroptionid = arraylistoption.get(i).getOptionid();
                }
            }
        }

        // A question with no matching options gets no layout manager or adapter here, and a
        // recycled row drops the options of the question it showed before.
        if (arraylistoptionfilter.size() > 0) {
            // A new layout manager and adapter are set on each bind, because a recycled row may
            // still hold another question's options.
            holder.optionlist.setLayoutManager(new LinearLayoutManager(context));
            final OptionsAdapter adapter = new OptionsAdapter(context, arraylistoptionfilter,answeroptionid);
            holder.optionlist.setAdapter(adapter);
        } else {
            holder.optionlist.setAdapter(null);
        }

        holder.txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays "0" when no option belongs to this question; otherwise it ends as the
                // match count, so three matching options give "3", which is sent as the "list"
                // extra.
                String options = "0";
                // Cleared on each tap because this list is a field shared by all rows; only its
                // size is used.
                arraylistoptionfilter1.clear();
                for(int i =0;i<arraylistoption.size();i++){
                    if(bean.getELearnQuestionId().equals(arraylistoption.get(i).getElearnquestionid())){
                        arraylistoptionfilter1.add(arraylistoption.get(i));
                        options = String.valueOf(arraylistoptionfilter1.size());
                    }
                }
                Log.e("Optionssize",options);
                Intent in = new Intent(context, ElearnAdminQuesActivity1.class);
                in.putExtra("SaveEleraningId", eLearnid);
                // This extra carries the 1-based row number, not a stored id; the stored question
                // id goes in DBElearningQuestionsId.
                in.putExtra("SaveELearningQuestionsId", String.valueOf(position+1));
                in.putExtra("DBElearningQuestionsId", bean.getELearnQuestionId());
                in.putExtra("type","edit");
                in.putExtra("ELearnQuestion",bean.getELearnQuestion());
                in.putExtra("list",options);
                in.putExtra("ClassID",ClassID);
                in.putExtra("actualanswerId",bean.getQuestionActualOption());
                context.startActivity(in);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arraylistquestion.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtquestion,txtedit;
        RecyclerView optionlist;
        public ViewHolder(View itemView) {
            super(itemView);
            txtquestion = itemView.findViewById(R.id.txtquestion);
            txtedit = itemView.findViewById(R.id.txtedit);
            optionlist = itemView.findViewById(R.id.optionlist);

        }
    }
}
