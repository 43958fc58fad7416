/*
 * Turns chat messages into rows, each with a name, the text, a send time and an optional date
 * header. `onBindViewHolder` draws rows whose `getGmail` equals `AllMethods.name` as right-aligned
 * bubbles with no title, and shows the sender's name on all other rows. It also compares the
 * message's day with today's to choose between "TODAY" and a full date. The `years` list runs in
 * parallel with `messages`: an empty entry at a position hides that row's date header.
 */
package com.welderio.college.kjrcollege.elearning;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.welderio.college.kjrcollege.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    Context context;
    List<Message> messages;
    DatabaseReference messagedb;
    String date_month_year = "";
    /**
     * Read by row position in `onBindViewHolder`, so it must hold at least as many entries as
     * `messages`, or `get(i)` throws `IndexOutOfBoundsException`.
     */
    ArrayList<String> years;


    /**
     * The caller's lists are stored by reference, so messages added here or by the caller show up
     * when rows are next bound.
     */
    public MessageAdapter(Context context, List<Message> messages,
                          DatabaseReference messagedb, ArrayList<String> years) {
        this.context = context;
        this.messages = messages;
        this.messagedb = messagedb;
        this.years=years;

    }

    /**
     * Appends to the shared list and redraws every row, since no single position is reported.
     */
    public void addMessage(Message message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        final Message msg = messages.get(i);

        // Holders are never reused, so the right-side bubble, gravity and hidden title set for own
        // messages cannot carry over to another sender's row; the else branch never resets them.
        viewHolder.setIsRecyclable(false);
        if (msg.getGmail().equals(AllMethods.name)) {
            String Name=msg.getName();
            // Title-cases the name, so "jOHN" becomes "John". An empty name throws here because
            // `substring(0, 1)` needs at least one character.
            String Capital=Name.substring(0, 1).toUpperCase() + Name.substring(1).toLowerCase();
            viewHolder.tvTitle.setVisibility(View.GONE);
            viewHolder.tvTitle.setGravity(Gravity.RIGHT);
            viewHolder.card_view.setBackground(context.getResources().getDrawable(R.drawable.bubble_right_chat));
            viewHolder.lyt_main.setGravity(Gravity.RIGHT);
        } else {
            String Name=msg.getName();
            String Capital=Name.substring(0, 1).toUpperCase() + Name.substring(1).toLowerCase();
            viewHolder.tvTitle.setText(Capital);
        }
        viewHolder.tvMessage.setText(msg.getMessage());
        // The stored time is read as whole seconds and scaled to milliseconds, so 1000 becomes
        // 1000000. A non-numeric time throws `NumberFormatException`.
        long unixMillis = Long.parseLong(msg.getTime())*1000;
        Date date = new Date(unixMillis);

        DateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a"); // the format of your date
        String formattedDate = sdf.format(date);
        StringTokenizer tokens = new StringTokenizer(formattedDate);
        String date_sending = tokens.nextToken();// this will contain "23"
        String date_month = tokens.nextToken(); // this will contain "Feb"
        String date_year = tokens.nextToken(); // this will contain "2018"
        String time = tokens.nextToken(); // this will contain "03:55"
        String AMPM = tokens.nextToken(); // this will contain "PM"
        // Builds a day key with no separators, such as "23Feb2018", to compare with today's key
        // built the same way.
        String datesending = date_sending+date_month + date_year;
        Log.e("datesend1", date_sending+"monthyear"+date_month);
        viewHolder.txtTimeFrom.setText(time +" "+ AMPM);

        // The current time is cut to whole seconds and then back to milliseconds, matching how the
        // message time is handled.
        unixMillis = Long.parseLong(System.currentTimeMillis()/1000+"")*1000;
        date = new Date(unixMillis);

        sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a"); // the format of your date
        formattedDate = sdf.format(date);

        StringTokenizer tokenss = new StringTokenizer(formattedDate);
        String date_currnts = tokenss.nextToken();// this will contain "23"
        String previous = String.valueOf(  Integer.parseInt(date_currnts)-1);
        String date_months = tokenss.nextToken(); // this will contain "Feb"
        String date_years = tokenss.nextToken(); // this will contain "2018"
        String currentdate = date_currnts + date_months + date_years;
        String previousdate = previous + date_month + date_year;
        // An empty entry for this position hides the header, whatever the date.
        if (years.get(i).isEmpty()){
            viewHolder.tvDate.setVisibility(View.GONE);

        }else if (datesending.equals(currentdate)) {
            viewHolder.tvDate.setText("TODAY");
            viewHolder.tvDate.setVisibility(View.VISIBLE);
            Log.e("!=",""+years);

        } else {
            // Older messages show the date with spaces, such as "23 Feb 2018".
            viewHolder.tvDate.setText(date_sending + " " + date_month+" "+date_year);
            viewHolder.tvDate.setVisibility(View.VISIBLE);
            Log.e("!=",""+years);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets text and
     * styling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, txtTimeFrom,tvDate;
        TextView tvMessage;
        LinearLayout llMessage, card_view,lyt_main;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            llMessage = itemView.findViewById(R.id.llMessage);
            card_view = itemView.findViewById(R.id.card_view);
            txtTimeFrom = itemView.findViewById(R.id.txtTimeFrom);
            lyt_main = itemView.findViewById(R.id.lyt_main);
            tvDate = itemView.findViewById(R.id.tvDate);
        }

    }


}
