/*
 * Shows a PDF document as a vertical column of pages on a SurfaceView and moves it with scroll,
 * fling, pinch and double-tap gestures. Page positions in surface pixels are cached per index in
 * mDrawingPageRects. A page not yet cached is placed just above or below a cached neighbour,
 * separated by mPageSpacing. Each gesture step loads a delta into mMatrix and finds the new
 * visible range by mapping cached rects through it. It then swaps in the mapped rects as the new
 * cache, maps mScrollOffsetF and blocks while a single-thread executor renders that range.
 * openDocument must run before anything renders, and every gesture is ignored while no surface
 * holder is set.
 */
package com.miui.pdfium;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Owns one open document at a time; closeDocument (or a later openDocument) releases it along with
 * its render executor.
 */
public class PdfView extends SurfaceView {

    private static final String TAG = "PdfView";

    /**
     * Set whenever the surface is created or changed and cleared when it is destroyed; a null
     * value makes every gesture handler return early.
     */
    private SurfaceHolder mSurfaceHolder;

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Created anew by each openDocument and shut down by closeDocument; being single-threaded, it
     * runs renders one after another.
     */
    private ExecutorService mExecutor;

    private PdfRenderer.PdfDocument mDocument;
    private FlingRunner mFlingRunner;
    private ZoomRunner mZoomRunner;

    /**
     * Visible area in surface pixels; every visibility test intersects page rects with a float
     * copy of it.
     */
    private final Rect mSurfaceRect = new Rect();

    /**
     * True between onScaleBegin and onScaleEnd, so that a pinch is not also read as a scroll or
     * fling.
     */
    private boolean mScaling = false;

    /**
     * The pages being drawn form the half-open range from mFirstDrawingPage up to, but not
     * including, mFirstNonDrawingPage; -1 marks a range not yet computed.
     */
    private int mFirstDrawingPage = 0;
    private int mFirstNonDrawingPage = -1;
    private int mPageCount = 0;
    /**
     * Vertical gap in pixels that computePageRect leaves between neighbouring pages.
     */
    private int mPageSpacing = 12;

    /**
     * Delta transform of the current gesture step; it is reset or set before each use and read by
     * mRectTransformer and mapRect.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Zoom relative to fit-width, used by computePageRect to align new rects; the growing branch
     * of scale caps it at MAX_ZOOM_RATIO_ON_WIDTH.
     */
    private float mScaleFactor = 1f;
    /**
     * A point mapped through every delta matrix, so it builds up the total translation; its x
     * places newly computed page rects, and FlingRunner uses it as the scroller's start position.
     */
    private float[] mScrollOffsetF = new float[2];

    /**
     * Pixels per page unit: mBaseRatio is the fit-width ratio of the first page laid out after
     * opening, and mRatio is the current one (both 0 until then).
     */
    private float mBaseRatio = 0f,
            mRatio = 0f;

    private OnPageChangedListener mOnPageChangedListener;

    /**
     * Cached page rects in surface coordinates before the current delta; each transformed step
     * replaces the whole map with only the pages still visible.
     */
    private ArrayMap<Integer, RectF> mDrawingPageRects = new ArrayMap<>();
    /**
     * Scratch map for the shrinking branch of scale, holding mapped rects used only to test
     * whether the first or last page would leave a gap.
     */
    private ArrayMap<Integer, RectF> mTempPageRects = new ArrayMap<>();

    private interface RectTransformer {
        void transform(RectF rect);
    }

    /**
     * Maps a rect in place through mMatrix, so the range computations see each page where the
     * current delta would put it.
     */
    private final RectTransformer mRectTransformer = new RectTransformer() {
        @Override
        public void transform(RectF rect) {
            mMatrix.mapRect(rect);
        }
    };

    public PdfView(Context context) {
        super(context);
        init(context);
    }

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PdfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The listener receives a 1-based page number together with the page count.
     */
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListener = listener;
    }

    private void init(Context context) {
        mFlingRunner = new FlingRunner(context);
        mZoomRunner = new ZoomRunner(context);

        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        // Layout waits for the surface: a change keeps the cached rects, recomputes the visible
        // range from mFirstDrawingPage against the new frame, and renders again.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                setSurface(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.v(TAG, "Surface Changed - format = " + format + ", width = " + width + ", height = " + height);
                setSurface(holder);
                if (mDocument != null) {
                    // Passing no transformer leaves the cache untouched apart from rects computed
                    // lazily along the way.
                    mFirstNonDrawingPage = computeFirstNonDrawingPageCached(mFirstDrawingPage, null);
                    renderPages(false);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Later renders then fail inside RenderTask; renderPages catches the wrapped
                // exception and logs it.
                mSurfaceHolder = null;
            }
        });
    }

    /**
     * Copies the rect map at construction, so a cache swapped in by a later gesture step cannot
     * change the render in flight; the zoom flag is passed to the document as inverse.
     */
    private class RenderTask implements Runnable {

        private int mStartIndex;
        private int mEndIndex;
        private boolean inverse;
        private ArrayMap<Integer, RectF> rects;

        RenderTask(int startIndex, int endIndex, ArrayMap<Integer, RectF> rects, boolean inverse) {
            mStartIndex = startIndex;
            mEndIndex = endIndex;
            this.inverse = inverse;
            this.rects = new ArrayMap<>(rects);
        }

        @Override
        public void run() {
            mDocument.render(mSurfaceHolder.getSurface(), mStartIndex, mEndIndex, rects, 1, inverse);
        }
    }

    /**
     * Blocks the calling thread until the render finishes, so at most one render is in flight. A
     * null executor, a rejected task or a failure inside render is logged and dropped.
     */
    private void renderPages(boolean zoom) {
        try {

            mExecutor.submit(new RenderTask(mFirstDrawingPage, mFirstNonDrawingPage, mDrawingPageRects, zoom)).get();

        } catch (RejectedExecutionException | NullPointerException | InterruptedException | ExecutionException ex) {
            Log.e(TAG, "Could NOT submit runnable. " + ex);
        }
    }

    /**
     * Layout state is reset first; with mRatio at 0, the first rect computed sets a fresh base
     * ratio. If the surface already exists, page 0 renders at once, otherwise surfaceChanged
     * renders it. Returns false on any exception from opening the document.
     */
    public boolean openDocument(ParcelFileDescriptor fd) {
        boolean result = true;
        closeDocument();

        mDrawingPageRects.clear();
        mTempPageRects.clear();
        mFirstDrawingPage = 0;
        mFirstNonDrawingPage = -1;
        mScaleFactor = 1f;
        mScrollOffsetF[0] = 0f;
        mScrollOffsetF[1] = 0f;
        mBaseRatio = 0f;
        mRatio = 0f;

        try {
            mExecutor = Executors.newSingleThreadExecutor();
            mDocument = new PdfRenderer(getContext()).openDocument(fd);
            mPageCount = mDocument.getPageCount();
            if (mSurfaceHolder != null) {
                mFirstNonDrawingPage = computeFirstNonDrawingPageCached(mFirstDrawingPage, null);
                renderPages(false);
            }
            // Reports page 1 of the new count even before anything has been drawn.
            if (mOnPageChangedListener != null)
                mOnPageChangedListener.onPageChanged(1, mPageCount);

            Log.d(TAG, "OpenDocument - Page Count: " + mPageCount);
        } catch (Exception e) {
            Log.e(TAG, "Open Pdf document failed");
            result = false;
        }

        return result;
    }

    /**
     * The executor is shut down first, which waits for queued renders, so the document is not
     * closed under a running render.
     */
    public void closeDocument() {
        if (mExecutor != null) {
            shutdownExecutor(mExecutor);
            mExecutor = null;
        }

        if (mDocument != null) {
            Log.d(TAG, "Close Document");
            try {
                mDocument.close();
            } finally {
                mDocument = null;
            }
            mPageCount = 0;
        }
    }

    private void setSurface(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        mSurfaceRect.set(holder.getSurfaceFrame());
    }

    /**
     * Returns null when the cache is empty or every cached width is 0; on equal widths the first
     * one found wins, because the comparison is strict.
     */
    private RectF getWidestDrawingPageRect() {
        float widest = 0f;
        RectF widestRect = null;

        for (RectF rect : mDrawingPageRects.values()) {
            float width = rect.width();
            if (width > widest) {
                widest = width;
                widestRect = rect;
            }
        }

        return widestRect;
    }

    /**
     * Scans pages from first for one whose cached rect spans y strictly, computing rects lazily as
     * it goes; returns first when no page matches.
     */
    private int getPageIndex(int first, float y) {
        for (int index = first; index < mPageCount; index++) {
            final RectF rect = getCachedPageRect(index, false);

            if (rect != null && rect.top < y && y < rect.bottom) {
                return index;
            }
        }

        Log.e(TAG, "    getPageIndex - can not find first rect");
        return first;
    }

    /**
     * Going backward, walks up from start until a mapped page misses the surface and returns the
     * page below it. Example: pages 5 and 4 intersect and 3 does not, so it returns 4. If every
     * page down to 0 intersects, it returns 0. Going forward, it returns the first intersecting
     * page, or mPageCount if none intersects. Every mapped rect visited, including the one that
     * ends the walk, goes into rects when rects is given.
     */
    private int computeFirstDrawingPageIndex(int start, @NonNull RectTransformer transformer,
                                             ArrayMap<Integer, RectF> rects, boolean reverse) {
        Log.d(TAG, "computeFirstDrawingPageIndex - start = " + start +
                ", RectTransformer = " + transformer + ", inverse = " + reverse);

        int index = start;
        RectF surfaceRect = new RectF(mSurfaceRect);

        if (reverse) {
            for (; index >= 0; index--) {

                // The copy comes from the untransformed cache, so the transform is applied exactly
                // once and the cache keeps its pre-delta coordinates.
                RectF pageRect = dupPageRect(index, true);
                transformer.transform(pageRect);
                if (rects != null) {
                    rects.put(index, pageRect);
                }

                Log.d(TAG, "        computeFirstDrawingPageIndex - pageRect = " + pageRect);

                if (!RectF.intersects(pageRect, surfaceRect)) {
                    break;
                }
            }
            Log.d(TAG, "    computeFirstDrawingPageIndex - return = " + (index + 1));
            return index + 1;
        } else {

            for (; index < mPageCount; index++) {

                RectF pageRect = dupPageRect(index, false);
                transformer.transform(pageRect);
                if (rects != null) {
                    rects.put(index, pageRect);
                }

                Log.d(TAG, "        computeFirstDrawingPageIndex - pageRect = " + pageRect);

                if (RectF.intersects(pageRect, surfaceRect)) {
                    break;
                }
            }
            Log.d(TAG, "    computeFirstDrawingPageIndex - return = " + index);
            return index;
        }
    }

    /**
     * With a transformer, the mapped rects of the visible pages become the whole new
     * mDrawingPageRects, so the cache now holds post-delta positions for that range only. Without
     * one, it only measures the range against the current cache.
     */
    private int computeFirstNonDrawingPageCached(int start, RectTransformer transformer) {
        ArrayMap<Integer, RectF> rects = null;

        if (transformer != null)
            rects = new ArrayMap<>();

        int result = computeFirstNonDrawingPageIndex(start, transformer, rects);
        if (transformer != null)
            mDrawingPageRects = rects;

        return result;
    }

    /**
     * Returns one past the last page that intersects the surface; it stops early if a rect cannot
     * be produced and returns mPageCount if all pages intersect. Example: from 2, pages 2 and 3
     * intersect and 4 does not, so it returns 4. Only intersecting rects are stored.
     */
    private int computeFirstNonDrawingPageIndex(int start, RectTransformer transformer, ArrayMap<Integer, RectF> rects) {
        Log.d(TAG, "computeFirstNonDrawingPageIndex - start = " + start);
        int index = start;
        RectF surfaceRect = new RectF(mSurfaceRect);

        for (; index < mPageCount; index++) {

            RectF pageRect = dupPageRect(index, false);
            if (pageRect == null)
                break;

            if (transformer != null) {
                transformer.transform(pageRect);
            }

            Log.d(TAG, "    computeFirstNonDrawingPageIndex - " + index + ", pageRect = " + pageRect);

            if (!RectF.intersects(pageRect, surfaceRect)) {
                break;
            }
            if (transformer != null && rects != null) {
                rects.put(index, pageRect);
            }
        }

        Log.d(TAG, "    computeFirstNonDrawingPageIndex - return = " + index);
        return index;
    }

    /**
     * Unlike getPageRect, this uses an explicit ratio and leaves the fit-width ratios alone; it
     * returns null on any failure to fetch the page.
     */
    private RectF getPageRectAtRatio(int index, float ratio) {
        RectF rect = null;
        try {
            PdfRenderer.PdfPage page = mDocument.getPage(index);
            rect = createPageRectAtRatio(page, mSurfaceRect, ratio);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rect;
    }

    private RectF getPageRect(int index) {
        RectF rect = null;
        try {
            PdfRenderer.PdfPage page = mDocument.getPage(index);
            rect = createFitWidthPageRect(page, mSurfaceRect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rect;
    }

    /**
     * Scales the page by ratio, centres it horizontally within the surface width measured from x =
     * 0, and puts its top at 0. Example: surface width 1080, page 600x800, ratio 1.5 gives left
     * 90, right 990, bottom 1200.
     */
    private RectF createPageRectAtRatio(@NonNull PdfRenderer.PdfPage page, @NonNull Rect surfaceRect, float ratio) {

        float pageWidth = page.getWidth();
        float pageHeight = page.getHeight();
        float width = surfaceRect.width();

        Log.v(TAG, "        newPageRect - ratio is " + ratio);
        float newWidth = pageWidth * ratio;
        RectF pageRect = new RectF();
        pageRect.left = (width - newWidth) / 2;
        pageRect.top = 0;
        pageRect.bottom = pageRect.top + pageHeight * ratio;
        pageRect.right = pageRect.left + newWidth;

        return pageRect;
    }

    /**
     * The first call after opening fixes both ratios so this page exactly fills the surface width;
     * later pages reuse mRatio and are centred, so a narrower page leaves side margins. Example:
     * width 1080, page width 540 gives ratio 2.
     */
    private RectF createFitWidthPageRect(@NonNull PdfRenderer.PdfPage page, @NonNull Rect surfaceRect) {

        float pageWidth = page.getWidth();
        float pageHeight = page.getHeight();
        float width = surfaceRect.width();

        if (mRatio == 0f)
            mRatio = mBaseRatio = width / pageWidth;

        Log.v(TAG, "        newPageRect - mRatio is " + mRatio);

        float newHeight = pageHeight * mRatio;
        float newWidth = pageWidth * mRatio;

        RectF pageRect = new RectF();
        pageRect.left = (width - newWidth) / 2;
        pageRect.top = 0;
        pageRect.bottom = pageRect.top + newHeight;
        pageRect.right = pageRect.left + newWidth;

        return pageRect;
    }

    /**
     * Returns a copy, so callers may transform it without moving the cached rect.
     */
    private RectF dupPageRect(int index, boolean reverse) {
        RectF rect = getCachedPageRect(index, reverse);
        Log.v(TAG, "        dupPageRect - index = " + index + ", rect = " + rect);
        return rect == null ? null : new RectF(rect);
    }

    private RectF getCachedPageRect(int index, boolean reverse) {
        return getOrComputePageRect(index, mDrawingPageRects, reverse);
    }

    /**
     * Computes and stores only on a cache miss; a failed computation stores nothing and yields
     * null.
     */
    private RectF getOrComputePageRect(int index, ArrayMap<Integer, RectF> currentRects, boolean reverse) {
        if (!currentRects.containsKey(index)) {
            RectF rect = computePageRect(index, currentRects, reverse);
            if (rect != null)
                currentRects.put(index, rect);
        }

        return currentRects.get(index);
    }

    /**
     * Page placement comes from its neighbour in currentRects. Going backward, the page sits above
     * the next page's top minus the spacing; going forward, it sits below the previous page's
     * bottom plus the spacing. Page 0 going forward and the last page going backward keep the raw
     * centred rect at top 0. A missing neighbour yields null; the lookup does not recurse.
     */
    private RectF computePageRect(int index, ArrayMap<Integer, RectF> currentRects, boolean reverse) {
        RectF pageRect = getPageRect(index);
        if (pageRect == null)
            return null;

        Log.v(TAG, "        newPageRect - index = " + index
                + ", newPageRect pageRect = " + pageRect + ", backward = " + reverse);

        // For a page as wide as the base page, the centred left equals this value. Subtracting it
        // left-aligns the page at x = 0 before the scroll offset is added. Example: width 1080,
        // mScaleFactor 2 gives leftEdge -540; the page is 2160 wide with left -540, so its left
        // ends up at mScrollOffsetF[0].
        float leftEdge = mSurfaceRect.width() * (1 - mScaleFactor) / 2;

        Log.v(TAG, "        newPageRect - leftEdge = " + leftEdge +
                ", mScaleFactor = " + mScaleFactor +
                ", mScrollOffsetF = " + mScrollOffsetF[0]);

        if (reverse && index < mPageCount - 1) {
            RectF rect = currentRects.get(index + 1);
            if (rect == null) {
                Log.e(TAG, "            newPageRect - The next page rect should NOT be invalid. Can NOT get page Rect");
                return null;
            }

            pageRect.offsetTo(pageRect.left - leftEdge + mScrollOffsetF[0], rect.top - pageRect.height() - mPageSpacing);
        } else if (!reverse && index > 0) {
            RectF rect = currentRects.get(index - 1);
            if (rect == null) {
                Log.e(TAG, "            newPageRect - The preview page rect should NOT be invalid. Can NOT get page Rect");
                return null;
            }

            // Example: previous bottom 1500 with spacing 12 gives a top of 1512.
            pageRect.offsetTo(pageRect.left - leftEdge + mScrollOffsetF[0], rect.bottom + mPageSpacing);
        }

        Log.v(TAG, "            newPageRect - pageRect for index = " + index + " is " + pageRect);
        return pageRect;
    }

    /**
     * Example of the lock below: vx 100 and vy -50 give 100 < 300, so the fling becomes purely
     * vertical.
     */
    private boolean fling(float velocityX, float velocityY) {
        if (mSurfaceHolder == null) {
            return false;
        }

        // Disable X scroll
        if (Math.abs(velocityX) < Math.abs(velocityY * 6))
            velocityX = 0;

        Log.d(TAG, "fling - velocityX = " + velocityX + ", velocityY = " + velocityY);
        mFlingRunner.startFling(velocityX, velocityY);
        return true;
    }

    /**
     * Distances follow GestureDetector signs: a positive distanceY moves the content forward. The
     * move is first clamped so the widest page leaves no gap at the side edges and cannot pass the
     * first or last page. Then the visible range and cache are rebuilt, the offset is mapped, the
     * range is rendered and the page at the vertical centre is reported. Returns false when the
     * clamped move is zero, which also ends a running fling.
     */
    private boolean scroll(float distanceX, float distanceY) {
        if (mSurfaceHolder == null) {
            return false;
        }

        // Disable X scroll.
        if (Math.abs(distanceX) < Math.abs(distanceY * 6))
            distanceX = 0;

        boolean reverse = distanceY < 0;
        Log.d(TAG, "scroll - distanceX = " + distanceX + ", distanceY = " + distanceY + ", backward = " + reverse);

        RectF widestRect = getWidestDrawingPageRect();
        if (widestRect == null) {
            Log.e(TAG, "The widest page rect should not be null");
            return true;
        }

        mMatrix.reset();

        // Translate the page along the opposite direction of the view scroll
        mMatrix.setTranslate(-distanceX, -distanceY);

        // A trial mapping of the widest visible page with the unclamped move, used only to decide
        // the clamps below.
        RectF mapWidestRect = mapRect(widestRect);

        // X Scroll
        if (mapWidestRect.left < mSurfaceRect.left && mapWidestRect.right < mSurfaceRect.right) {
            // Snaps the page edge to the surface edge exactly: translating by -distanceX puts a
            // narrower page's left at the surface left, and a wider page's right at the surface
            // right.
            if (mapWidestRect.width() < mSurfaceRect.width())
                distanceX = widestRect.left - mSurfaceRect.left;
            else
                distanceX = widestRect.right - mSurfaceRect.right;
        }

        if (mapWidestRect.right > mSurfaceRect.right && mapWidestRect.left > mSurfaceRect.left) {
            if (mapWidestRect.width() < mSurfaceRect.width())
                distanceX = widestRect.right - mSurfaceRect.right;
            else
                distanceX = widestRect.left - mSurfaceRect.left;
        }

        // Y Scroll
        if (reverse) { // Swipe down, page scrolls backward

            if (mFirstDrawingPage == 0) {
                RectF firstRect = getCachedPageRect(0, true);
                if (firstRect == null)
                    return true;

                if (mapRect(firstRect).top > mSurfaceRect.top && distanceY < 0) {
                    // Example: page 0 top at -30 and distanceY -100 would put the top at 70, so
                    // distanceY becomes -30 and the top lands on the surface top.
                    distanceY = firstRect.top - mSurfaceRect.top;
                    Log.v(TAG, "scroll - Y scroll disabled. The 1st page should NOT scroll backward");
                }
            }

        } else { // Swipe up, page scrolls forward
            // Only non-null when the last page or the page before it is cached, so this clamp acts
            // only near the end of the document.
            RectF lastRect = getCachedPageRect(mPageCount - 1, false);

            if (lastRect != null && mapRect(lastRect).bottom < mSurfaceRect.bottom && distanceY > 0) {
                // When only 1 page, disable further Y-Scroll
                distanceY = mPageCount == 1 ? 0 : lastRect.bottom - mSurfaceRect.bottom;
                Log.v(TAG, "scroll - Y scroll disabled. The last page should NOT scroll forward");
            }
        }

        if (distanceX == 0 && distanceY == 0) {
            mFlingRunner.stopFling();
            return false;
        }

        Log.d(TAG, "scroll - DistanceX: " + distanceX + ", DistanceY: " + distanceY +
                ", OffsetX: " + mScrollOffsetF[0] + ", OffsetY = " + mScrollOffsetF[1]);

        // Translate the page along the opposite direction of the view scroll
        mMatrix.reset();
        mMatrix.setTranslate(-distanceX, -distanceY);

        // The first page is searched from the old one in the direction of travel, using cached
        // rects mapped through the final move.
        mFirstDrawingPage = computeFirstDrawingPageIndex(mFirstDrawingPage, mRectTransformer, null, reverse);
        mFirstNonDrawingPage = computeFirstNonDrawingPageCached(mFirstDrawingPage, mRectTransformer);
        // The same translation applied to the offset keeps FlingRunner's position difference in
        // step with the pages.
        mMatrix.mapPoints(mScrollOffsetF);
        renderPages(false);

        if (mOnPageChangedListener != null) {
            // Reports the page that spans the vertical centre of the surface, as a 1-based number.
            int index = getPageIndex(mFirstDrawingPage, mSurfaceRect.top + mSurfaceRect.height() / 2);
            mOnPageChangedListener.onPageChanged(index + 1, mPageCount);
        }

        return true;
    }

    /**
     * zoomRatio is the total multiplier; ZoomRunner spreads it over frames as scale steps about
     * the given point.
     */
    private void zoom(float focusX, float focusY, float zoomRatio) {
        if (mSurfaceHolder == null) {
            return;
        }

        Log.d(TAG, "zoom - focusX = " + focusX + ", focusY = " + focusY);
        mZoomRunner.startZoom(focusX, focusY, zoomRatio);
    }

    /**
     * Returning true lets the detector go on delivering scale events.
     */
    private boolean beginScale() {
        mScaling = true;
        return true;
    }

    /**
     * Rendering with the zoom flag off marks the end of the pinch; the steps during it rendered
     * with the flag on.
     */
    private void endScale() {
        renderPages(false);
        mScaling = false;
    }

    /**
     * A factor below 1 takes the branch named zoomIn, which shrinks pages. It keeps pages from
     * leaving side gaps, with fit-width as the floor, and keeps the first or last page from
     * pulling away from the surface edge. A factor above 1 grows pages up to the cap. Both
     * branches end by rebuilding the visible range and cache, mapping the scroll offset and
     * rendering with the zoom flag set.
     */
    private boolean scale(float scaleFactor, float focusX, float focusY) {
        if (mSurfaceHolder == null) {
            return false;
        }

        if (isNearlyEqual(scaleFactor, 1)) {
            Log.v(TAG, "scale - no scale.");
            return true;
        }

        boolean zoomIn = scaleFactor < 1;

        mMatrix.setScale(scaleFactor, scaleFactor, focusX, focusY);

        // The page under the focus serves as the reference for width checks and for the ratio
        // update.
        int pageIndex = getPageIndex(mFirstDrawingPage, focusY);
        RectF oldPageRect = getCachedPageRect(pageIndex, zoomIn);
        if (oldPageRect == null) {
            Log.e(TAG, "    scale - oldPageRect should not be null");
            return true;
        }

        Log.v(TAG, "scale - Pivot = (" + focusX + ", " + focusY + "), scale factor = " + scaleFactor + ", mScaleFactor = " + mScaleFactor
                + ", mRatio = " + mRatio + ", zoomIn = " + zoomIn);

        int newFirstDrawingIndex;

        if (zoomIn) {

            RectF tempRect = mapRect(oldPageRect);
            Log.e(TAG, "    scale - zoomIn - tempRect = " + tempRect +
                    ", oldPageRect = " + oldPageRect + ", mSurfaceRect = " + mSurfaceRect);

            mMatrix.reset();

            // 1) Currently fit-width
            boolean xScaleDisabled = tempRect.width() <= mSurfaceRect.width();
            if (xScaleDisabled) {
                // Example: surface 1080 wide, page 1500 wide, pinch 0.6 gives a trial width of
                // 900, so the factor becomes 0.72. The page's left moves to the surface left and
                // it scales about that edge to exactly 1080.
                scaleFactor = mSurfaceRect.width() / oldPageRect.width();
                if (isNearlyEqual(scaleFactor, 1.f)) {
                    return true;
                }
                mMatrix.postTranslate(mSurfaceRect.left - oldPageRect.left, 0);
                focusX = mSurfaceRect.left;
                Log.v(TAG, "scale - X scale disabled. have to offset - " +
                        (mSurfaceRect.left - oldPageRect.left) + ", pivotX = " + focusX);
            }

            // 2) Currently not fit-width, but at least one edge of the pageRect can be aligned with the view
            else if (tempRect.left > mSurfaceRect.left && tempRect.right > mSurfaceRect.right) {
                // The trial left edge would fall inside the surface, so the page is aligned left
                // and scaled about the left edge; the next branch mirrors this for the right edge.
                focusX = mSurfaceRect.left;
                mMatrix.postTranslate(mSurfaceRect.left - oldPageRect.left, 0);

            } else if (tempRect.right < mSurfaceRect.right && tempRect.left < mSurfaceRect.left) {
                focusX = mSurfaceRect.right;
                mMatrix.postTranslate(mSurfaceRect.right - oldPageRect.right, 0);
            }

            mMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);

            mTempPageRects.clear();

            // Y Scroll
            newFirstDrawingIndex = computeFirstDrawingPageIndex(mFirstDrawingPage, mRectTransformer, mTempPageRects, true);

            if (newFirstDrawingIndex == 0) {
                RectF firstRect = getOrComputePageRect(0, mTempPageRects, true);
                if (firstRect == null) {
                    return true;
                }
                if (firstRect.top > mSurfaceRect.top) { // The first page scroll backward
                    Log.v(TAG, "scale - Y scroll disabled. The first page should NOT scroll backward.");
                    mMatrix.postTranslate(0, mSurfaceRect.top - firstRect.top);
                }
            } else {
                // The last visible page under the mapping; only when it is the document's last
                // page can a gap open at the bottom.
                int index = computeFirstNonDrawingPageIndex(pageIndex, mRectTransformer, mTempPageRects) - 1;
                if (index == mPageCount - 1) {
                    RectF lastRect = getOrComputePageRect(index, mTempPageRects, false);
                    if (lastRect == null) {
                        return true;
                    }
                    if (lastRect.bottom < mSurfaceRect.bottom) {
                        Log.e(TAG, "scale - Y scroll disabled. The last page should NOT scroll forward.");
                        mMatrix.postTranslate(0, mSurfaceRect.bottom - lastRect.bottom);
                    }
                }
            }

            // Uses the matrix with any correcting translation added above, rebuilt from the
            // untransformed cache.
            mFirstNonDrawingPage = computeFirstNonDrawingPageCached(newFirstDrawingIndex, mRectTransformer);

            if (xScaleDisabled) {
                // In the fit-width case, ratios are rederived from the base ratio instead of
                // multiplied, so rounding does not build up. For a page as wide as the base page,
                // mScaleFactor returns to 1.
                RectF newPageRect = getPageRectAtRatio(pageIndex, mBaseRatio);
                if (newPageRect == null) {
                    return true;
                }
                mScaleFactor = mSurfaceRect.width() / newPageRect.width();
                mRatio = mBaseRatio * mScaleFactor;
            } else {
                mScaleFactor *= scaleFactor;
                mRatio *= scaleFactor;
            }

        } else {

            // Both values are updated before the cap check, so the state already holds the capped
            // zoom even if the step below returns early.
            mScaleFactor *= scaleFactor;
            mScaleFactor = Math.min(mScaleFactor, MAX_ZOOM_RATIO_ON_WIDTH);

            mRatio *= scaleFactor;

            if (mScaleFactor == MAX_ZOOM_RATIO_ON_WIDTH) {
                mRatio = mBaseRatio * MAX_ZOOM_RATIO_ON_WIDTH;
                // At the cap, the step is recomputed to land exactly on 5 times the base ratio.
                // Example: base 2, mScaleFactor 4 and pinch 1.5 cap at 5, so mRatio is 10; a
                // 540-wide page goes from 4320 to 5400, a step of 1.25. At the cap already the
                // step is about 1, and it returns.
                RectF newPageRect = getPageRectAtRatio(pageIndex, mRatio);
                if (newPageRect == null) {
                    return true;
                }
                scaleFactor = newPageRect.width() / oldPageRect.width();
                if (isNearlyEqual(scaleFactor, 1.f)) {
                    return true;
                }
            }

            mMatrix.setScale(scaleFactor, scaleFactor, focusX, focusY);

            newFirstDrawingIndex = computeFirstDrawingPageIndex(mFirstDrawingPage, mRectTransformer, null, false);
            mFirstNonDrawingPage = computeFirstNonDrawingPageCached(newFirstDrawingIndex, mRectTransformer);
        }

        mMatrix.mapPoints(mScrollOffsetF);

        mFirstDrawingPage = newFirstDrawingIndex;
        renderPages(true);

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event; the gesture detector is skipped during a pinch.
        boolean ret = mScaleDetector.onTouchEvent(event);

        if (!mScaling) {
            ret |= mGestureDetector.onTouchEvent(event);
        }

        ret |= super.onTouchEvent(event);

        return ret;
    }

    /**
     * Absolute tolerance of 1e-6, enough to tell whether a scale step would change anything.
     */
    private static boolean isNearlyEqual(float a, float b) {
        return Math.abs(a - b) < 0.000001;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching down stops a running fling, so the finger catches the moving page.
            mFlingRunner.stopFling();
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggles between three times the base ratio and the base ratio; below 90% of the
            // target it zooms in. Example: base 2 and mRatio 2 give a target of 6 and a ratio of
            // 3; at mRatio 6 it zooms by 2/6 back to fit-width.
            float target = mBaseRatio * 3.0f;

            if (mRatio < target * 0.9f) {
                zoom(e.getX(), e.getY(), target / mRatio);
            } else {
                zoom(e.getX(), e.getY(), mBaseRatio / mRatio);
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return fling(velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return scroll(distanceX, distanceY);
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return scale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return beginScale();
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            endScale();
        }
    }

    /**
     * Maps a copy, so the argument and the cache stay unchanged.
     */
    private RectF mapRect(RectF rectF) {
        RectF mapped = new RectF(rectF);
        mMatrix.mapRect(mapped);
        return mapped;
    }

    /**
     * Upper bound on mScaleFactor, so pages grow to at most five times the fit-width size.
     */
    private static final float MAX_ZOOM_RATIO_ON_WIDTH = 5.0f;

    /**
     * Drives a fling by feeding per-frame position differences into scroll. Because scroll maps
     * mScrollOffsetF through the same translation, the offset follows the scroller. The bounds are
     * unlimited; the clamps in scroll end the fling at the document edges.
     */
    private class FlingRunner implements Runnable {

        private Scroller scroller;

        FlingRunner(Context context) {
            scroller = new Scroller(context);

            // Half the platform's default scroll friction, so flings travel further.
            scroller.setFriction(ViewConfiguration.getScrollFriction() / 2);
        }

        void startFling(float velocityX, float velocityY) {
            scroller.forceFinished(true);
            // Positions and velocities are truncated to int as Scroller requires.
            scroller.fling((int) mScrollOffsetF[0], (int) mScrollOffsetF[1], (int) velocityX, (int) velocityY,
                    Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);

            post(this);
        }

        void stopFling() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            // Also returns false once stopFling or a clamped scroll has forced the scroller
            // finished.
            if (!scroller.computeScrollOffset()) {
                Log.i(TAG, "scroller is finished, done with fling");
                return;
            }

            // Example: offset y 0 and scroller y -120 give dy 120; scrolling forward by 120 moves
            // the offset to -120, matching the scroller.
            float dx = mScrollOffsetF[0] - scroller.getCurrX();
            float dy = mScrollOffsetF[1] - scroller.getCurrY();

            if (dx != 0 || dy != 0) {
                scroll(dx, dy);
            }
            // Reposts itself for the next frame until the scroller finishes.
            post(this);
        }
    }

    /**
     * Turns a target zoom into per-frame scale steps. The zoomer works on zoomRatio - 1, and each
     * frame scales by (1 + current) / (1 + last) so the steps multiply together. Example: for a
     * ratio of 3, frames at 0.5 and then 2 give steps of 1.5 and 2, a total of 3.
     */
    private class ZoomRunner implements Runnable {

        private com.miui.pdfium.ZoomScroller zoomer;
        private float pivotX, pivotY;
        private float lastZoomRatio;

        ZoomRunner(Context context) {
            zoomer = new com.miui.pdfium.ZoomScroller(context);
        }

        void startZoom(float focusX, float focusY, float zoomRatio) {
            // Stops any zoom still running, so the two animations never scale pages together.
            stopZoom();

            Log.i(TAG, "zoom started - zoomRatio = " + zoomRatio);
            zoomer.startZoom(zoomRatio - 1);
            pivotX = focusX;
            pivotY = focusY;
            // A last value of 0 makes the first frame's step equal to 1 plus the zoomer's current
            // value.
            lastZoomRatio = 0;
            post(this);
        }

        void stopZoom() {
            zoomer.forceFinished(true);
        }

        @Override
        public void run() {
            if (!zoomer.computeZoom()) {
                Log.i(TAG, "zoomer is finished, done with zoom");
                return;
            }

            float currentZoom = zoomer.getCurrZoom();
            float newZoomRatio = 1 + currentZoom;
            float scaleFactor = newZoomRatio / (1 + lastZoomRatio);
            scale(scaleFactor, pivotX, pivotY);
            lastZoomRatio = currentZoom;
            post(this);
        }
    }

    /**
     * Releases the document and executor if the view is collected while still holding them.
     */
    @Override
    protected void finalize() throws Throwable {
        closeDocument();
        super.finalize();
    }

    /**
     * Two-phase shutdown: waits up to 60 s for queued renders, then interrupts them and waits up
     * to 60 s more. If the waiting thread is interrupted, it forces shutdown and restores the
     * interrupt flag.
     */
    private static void shutdownExecutor(ExecutorService executor) {
        executor.shutdown();
        try {
            if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                executor.shutdownNow();
                if (!executor.awaitTermination(60, TimeUnit.SECONDS))
                    Log.e(TAG, "Pool did not terminate");
            }
        } catch (InterruptedException ex) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * pageIndex is a 1-based page number, not a 0-based index.
     */
    public interface OnPageChangedListener {
        void onPageChanged(int pageIndex, int pageCount);
    }
}
