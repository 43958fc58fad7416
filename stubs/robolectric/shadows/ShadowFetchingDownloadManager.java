// Stand-in for the phone's download service behind android.app.DownloadManager, which Robolectric (the app's host
// here) only records: each request's URL is fetched into the request's destination file when it is enqueued, and
// the request is then marked successful, or failed when the fetch fails.
package shadows;

import android.app.DownloadManager;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

@Implements(DownloadManager.class)
public class ShadowFetchingDownloadManager extends ShadowDownloadManager {
    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest download = Shadow.extract(request);
        try (InputStream in = new URL(download.getUri().toString()).openStream()) {
            Files.copy(in, Paths.get(download.getDestination().getPath()), StandardCopyOption.REPLACE_EXISTING);
            download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (IOException e) {
            download.setStatus(DownloadManager.STATUS_FAILED);
        }
        return id;
    }
}
