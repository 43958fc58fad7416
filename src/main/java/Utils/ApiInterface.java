package Utils;

import com.android.volley.VolleyError;

/**
 * Implemented by the screens that call ServiceCalls.Global; the reply comes back here with a flag
 * naming what it holds.
 */
public interface ApiInterface {

    void requestCompleted(Object object, String fromWhere);

    void requestError(VolleyError error);
}
