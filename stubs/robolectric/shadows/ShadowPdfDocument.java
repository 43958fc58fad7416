// Stand-in for the native side of android.graphics.pdf.PdfDocument, which Robolectric (the app's host here) lacks:
// pages are drawn on plain canvases and the written file holds one page object, with its size, per finished page.
package shadows;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import java.io.OutputStream;
import java.lang.reflect.Method;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    PdfDocument document;

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long doc, int width, int height, int left, int top, int right, int bottom) throws Exception {
        Method canvas = Canvas.class.getDeclaredMethod("nInitRaster", long.class);
        canvas.setAccessible(true);
        return (long) canvas.invoke(null, 0L);
    }

    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws Exception {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int number = 1;
        for (PdfDocument.PageInfo page : document.getPages()) {
            pdf.append(number++).append(" 0 obj << /Type /Page /MediaBox [0 0 ")
                    .append(page.getPageWidth()).append(' ').append(page.getPageHeight()).append("] >> endobj\n");
        }
        out.write(pdf.append("%%EOF\n").toString().getBytes());
    }
}
