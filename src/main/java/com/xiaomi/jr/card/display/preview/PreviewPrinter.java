/*
 * Turns a card preview into a system print job. printPreview renders one watermarked bitmap per
 * preview item and passes the array through printDefault and printWithJob to doPrint, which opens
 * the platform print dialog with a PdfPrintAdapter. The adapter lays out one page per bitmap in
 * onLayout, draws and streams the pages in onWrite, and recycles the bitmaps in onFinish, so the
 * adapter owns the array once doPrint starts a job. Failures at every stage are reported through
 * CardFolderStat.trackException under the print_error event instead of being thrown.
 */
package com.xiaomi.jr.card.display.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import app.cardfolder.CardFolderStat;

import app.rx.RxUtils;

import rx.Subscriber;

import java.io.FileOutputStream;

public final class PreviewPrinter {

    private static final String         TAG;

    static {
        AppMethodBeat.x(39362);
        TAG = PreviewPrinter.class.getSimpleName();
        AppMethodBeat.B(39362);
    }

    private PreviewPrinter() {
    }

    /**
     * An empty image list is reported and nothing is rendered. Rendering runs inside the
     * observable built by RxUtils, and the subscriber passes whatever array it emits, null
     * included, on to printDefault.
     */
    public static void printPreview(Activity activity, final PreviewData previewData) {
        AppMethodBeat.x(39279);
        final int size = previewData.getImages().size();
        if (size == 0) {
            CardFolderStat.trackException("print_error", "message", "preview data is null");
            AppMethodBeat.B(39279);
            return;
        }

        RxUtils.createObservable(emitter -> renderBitmaps(size, previewData, activity, emitter))
                .subscribe(bitmaps -> printDefault(activity, (Bitmap[]) bitmaps));
        AppMethodBeat.B(39279);
    }

    /**
     * Builds one bitmap per item, keeping array positions aligned with the item list. A4 items go
     * through composeCardImages and the others through loadBitmapWithWatermark, both with the
     * preview's watermark text. A failed item is logged and reported, its slot stays null, and the
     * loop goes on.
     */
    private static void renderBitmaps(int size, final PreviewData previewData, Activity activity,
                                      Subscriber emitter) {
        AppMethodBeat.x(39357);
        Bitmap[] bitmaps = new Bitmap[size];
        int errorSize = 0;
        for (int i = 0; i < size; i++) {
            PreviewData.Item item = previewData.getImages().get(i);
            try {
                if (item.isA4()) {
                    bitmaps[i] = ShareImageUtils.composeCardImages(activity, item.getImageId(), item.getKey(),
                            previewData.getWaterMaskText());
                } else {
                    bitmaps[i] = ShareImageUtils
                            .loadBitmapWithWatermark(activity, item.getImageId(), item.getKey(),
                                    previewData.getWaterMaskText(), previewData.isIDCard());
                }
            } catch (Exception e) {
                MifiLog.d(TAG, e.getMessage());
                CardFolderStat.trackException("print_error", "message",
                        "generate water mask picture failed, isA4 : " + item.isA4() + e.getMessage());
            }

            if (bitmaps[i] == null) {
                errorSize++;
            }
        }
        // Only an all-failed run emits null: with 3 items and 3 nulls, doPrint then rejects the
        // null array. With 3 items and 1 null the array is still emitted, and drawPage skips the
        // null slot, so that page stays empty.
        emitter.onNext(errorSize == size ? null : bitmaps);
        emitter.onCompleted();
        AppMethodBeat.B(39357);
    }

    private static void printDefault(Activity activity, Bitmap[] bitmaps) {
        AppMethodBeat.x(39316);
        printWithJob(activity, "print", bitmaps);
        AppMethodBeat.B(39316);
    }

    public static void printWithJob(Activity activity, String jobName, Bitmap[] bitmaps) {
        AppMethodBeat.x(39285);
        doPrint(activity, jobName, bitmaps, 0, 0);
        AppMethodBeat.B(39285);
    }

    /**
     * Page content is produced later, when the print framework calls the adapter. marginX and
     * marginY are in points and apply to each side of the page.
     */
    public static void doPrint(Activity activity, String jobName, Bitmap[] bitmaps, int marginX, int marginY) {
        AppMethodBeat.x(39311);
        if (bitmaps == null || bitmaps.length == 0) {
            CardFolderStat.trackException("print_error", "message", "print data is null");
            AppMethodBeat.B(39311);
            return;
        }

        // No adapter will take the bitmaps on this path, so they are recycled here to free them.
        if (activity == null || TextUtils.isEmpty(jobName)) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            CardFolderStat.trackException("print_error", "message", "activity is null or jobName is empty");
            AppMethodBeat.B(39311);
            return;
        }

        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        // From here the adapter owns the array and recycles it in onFinish; null attributes let
        // the print dialog use its defaults.
        printManager.print(jobName, new PdfPrintAdapter(activity, bitmaps, marginX, marginY), null);
        AppMethodBeat.B(39311);
    }

    /**
     * Print adapter that writes each bitmap onto its own PDF page,
     * centred inside the given margins.
     */
    public static class PdfPrintAdapter extends PrintDocumentAdapter {
        private Activity         activity;
        private PrintedPdfDocument pdfDocument;
        private Bitmap[] bitmaps;
        private int pageCount;
        private int marginX;
        private int marginY;

        public PdfPrintAdapter(Activity activity, Bitmap[] bitmaps, int marginX, int marginY) {
            AppMethodBeat.x(39084);
            this.activity = activity;
            this.pageCount = bitmaps == null ? 0 : bitmaps.length;
            this.bitmaps = bitmaps;
            this.marginX = marginX;
            this.marginY = marginY;
            AppMethodBeat.B(39084);
        }

        /**
         * A fresh PrintedPdfDocument is built from newAttributes on every layout, so the page size
         * follows the media the user picked. onWrite needs that document, so it can only run after
         * this method.
         */
        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle bundle) {
            AppMethodBeat.x(39118);
            Log.d(TAG, "onLayout");
            pdfDocument = new PrintedPdfDocument(activity, newAttributes);

            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                CardFolderStat.trackException("print_error", "message", "pdf document layout canceled");
                AppMethodBeat.B(39118);
                return;
            }

            if (pageCount <= 0) {
                callback.onLayoutFailed("page count must bigger than 0");
                CardFolderStat.trackException("print_error", "message", "page count must bigger than 0");
            } else {
                // The page count always equals the bitmap count; passing true tells the framework
                // the content changed, so it asks for a new write.
                PrintDocumentInfo tempInfo = new PrintDocumentInfo.Builder("print_output.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(pageCount).build();
                callback.onLayoutFinished(tempInfo, true);
            }
            AppMethodBeat.B(39118);
        }

        /**
         * Draws every page in order, writes the document to the destination descriptor, then
         * closes and clears it on each exit path. A second write therefore needs another onLayout
         * first.
         */
        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            AppMethodBeat.x(39164);
            Log.d(TAG, "onWrite");
            if (pageCount <= 0 || pdfDocument == null) {
                callback.onWriteFailed("pdf document is null");
                CardFolderStat.trackException("print_error", "message", "pdf document is null");
                AppMethodBeat.B(39164);
                return;
            }
            // every bitmap is written as one page, regardless of the requested ranges
            for (int i = 0; i < pageCount; i++) {
                PdfDocument.Page page = pdfDocument.startPage(i);
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    pdfDocument.close();
                    pdfDocument = null;
                    CardFolderStat.trackException("print_error", "message", "print canceled");
                    AppMethodBeat.B(39164);
                    return;
                }
                drawPage(page, bitmaps[i]);
                pdfDocument.finishPage(page);
            }

            // The finally block closes the document whether or not writeTo throws.
            try {
                pdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            } catch (Exception ex) {
                callback.onWriteFailed(ex.getMessage());
                CardFolderStat.trackException("print_error", "message", "write pdf document failed : " + ex.getMessage());
                AppMethodBeat.B(39164);
                return;
            } finally {
                pdfDocument.close();
                pdfDocument = null;
            }
            callback.onWriteFinished(pages);
            AppMethodBeat.B(39164);
        }

        /**
         * Centres one bitmap inside the page's margin box and shrinks it only when it would not
         * fit. A null or recycled bitmap is reported and the page is left empty.
         */
        private void drawPage(PdfDocument.Page page, Bitmap bitmap) {
            AppMethodBeat.x(39213);
            Log.d(TAG, "start draw page");
            if (bitmap == null || bitmap.isRecycled()) {
                Log.d(TAG, "drawPage bitmap unavailable");
                CardFolderStat.trackException("print_error", "message", "drawPage bitmap unavailable");
                AppMethodBeat.B(39213);
                return;
            }

            //Dimension is showing in unit of pt, 1 inch = 72 pt
            int imageWidth = page.getInfo().getPageWidth();
            int imageHeight = page.getInfo().getPageHeight();
            // Converts pixels to points using the bitmap's own density: a 144 dpi bitmap gives
            // 72/144 = 0.5 pt per pixel.
            float scale = 72f / (float) bitmap.getDensity();
            // The usable box is the page minus one margin on each side; a 612 x 792 pt page with
            // 36 pt margins leaves 540 x 720 pt.
            int maxWidth = imageWidth - 2 * marginX;
            int maxHeight = imageHeight - 2 * marginY;
            float base = 1f;
            // Example: a 2000 x 1000 px bitmap at scale 0.5 measures 1000 x 500 pt. Since 1000 >=
            // 540, base = min(540/1000, 720/500) = 0.54. Taking the tighter ratio keeps the aspect
            // ratio, and a bitmap that already fits keeps base 1 and is never enlarged.
            if (bitmap.getWidth() * scale >= maxWidth || bitmap.getHeight() * scale >= maxHeight) {
                base = Math.min((float) maxWidth * 1.0f / ((float) bitmap.getWidth() * scale),
                        (float) maxHeight * 1.0f / ((float) bitmap.getHeight() * scale));
            }

            // The shrunk copy is recycled after drawing, while the original stays with the adapter
            // until onFinish.
            Bitmap realBitMap = (base < 1.0f) ? ShareImageUtils.scaleBitmapByFactor(bitmap, base, false) : bitmap;

            // Offsets are the margin plus half of the spare space in points, truncated to whole
            // points.
            int dx = (int) (marginX + ((float) (maxWidth) - (float) realBitMap.getWidth() * scale) / 2.0f);
            int dy = (int) (marginY + ((float) maxHeight - (float) realBitMap.getHeight() * scale) / 2.0f);

            Canvas canvas = page.getCanvas();
            // With the canvas at 72 dpi, Canvas scales the bitmap by 72 over its density when
            // drawing, which matches the scale used for sizing and centring.
            canvas.setDensity(72);
            canvas.drawBitmap(realBitMap, dx, dy, null);
            if (realBitMap != bitmap) {
                realBitMap.recycle();
            }
            AppMethodBeat.B(39213);
        }

        @Override
        public void onFinish() {
            AppMethodBeat.x(39232);
            super.onFinish();
            Log.d(TAG, "onFinish");
            activity = null;
            pdfDocument = null;
            if (bitmaps != null && bitmaps.length > 0) {
                for (Bitmap bitmap : bitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            AppMethodBeat.B(39232);
        }
    }
}
