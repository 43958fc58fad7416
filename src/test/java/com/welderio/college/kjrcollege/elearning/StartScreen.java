/*
 * Signs in as the role named by the start.as system property (student when it is unset), opens the
 * video list, prints the text of each visible, non-empty text view in its window, and writes a PNG
 * picture of that window to target/start-<role>.png.
 */
package com.welderio.college.kjrcollege.elearning;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): opens VideosList for -Dstart.as=student|student2|teacher|approver, prints its texts, writes target/start-<who>.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen extends SchoolTestBase {
    @Test
    public void start() throws Exception {
        String who = System.getProperty("start.as", "student");
        signIn(who);
        VideosList screen = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> false);
        View root = screen.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out width and height, so it covers the whole
        // window; native graphics mode is what lets draw put real pixels into it.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-" + who + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree, so text inside a
        // hidden or gone container is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
