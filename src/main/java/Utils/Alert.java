/*
 * Shows a message for a short time as a toast on the given context.
 */
package Utils;

import android.content.Context;
import android.widget.Toast;

public class Alert {

    public static void shortMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
