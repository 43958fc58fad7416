package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welderio.college.kjrcollege.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class VideosListTest extends SchoolTestBase {

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txttitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void studentSeesTheVideosOfHisClass() throws Exception {
        signIn("student");
        VideosList screen = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> screen.listvideos.getChildCount() > 0);
        List<String> titles = titles(screen.listvideos);
        assertTrue(titles.toString(), titles.contains("Adding fractions"));
        assertTrue(titles.toString(), titles.contains("Welcome to E-Learning"));
        assertEquals(titles.toString(), 2, titles.size());
    }
}
