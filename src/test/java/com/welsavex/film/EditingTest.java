/*
 * Robolectric tests of MainActivity's editing with a 300 by 400 image loaded from a temporary
 * folder. They cover choosing filters and their strengths, picking frame patterns and reading
 * their drawn pixels, and dragging the photo within its bounds.
 */
package com.welsavex.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welsavex.base.EffectType;
import com.welsavex.base.FilmData;
import com.welsavex.base.FilterItem;
import com.welsavex.base.FrameStyle;
import com.welsavex.base.PositionBlurFilter;
import com.welsavex.film.retrophotoframe.vintagephoto.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Filters, frame patterns and dragging the photo, with a photo loaded. */
@RunWith(RobolectricTestRunner.class)
public class EditingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    private FilmData data;

    @Before
    public void load() throws Exception {
        // Each test starts from a fresh activity with the photo already loaded.
        activity = Screens.load(Robolectric.buildActivity(MainActivity.class).setup(), Screens.image(folder.getRoot(), 300, 400));
        data = activity.data;
    }

    /** Taps a filter; past selecting it, showing it needs OpenGL ES 2, which is not here. */
    private boolean tapFilter(int index) {
        try {
            activity.binding.filterRv.line.getChildAt(index).performClick();
            return true;
        } catch (IllegalStateException noOpenGl) {
            return false;
        }
    }

    @Test
    public void filtersSelectOneAndSetItsStrength() {
        // The row has one child per EffectType, and the first filter is selected before any tap.
        assertEquals(EffectType.values().length, activity.binding.filterRv.line.getChildCount());
        assertNotNull(((ImageView) activity.binding.filterRv.line.getChildAt(3).findViewById(R.id.thumb_iv)).getDrawable());
        assertSame(data.filters.get(0), data.selectedFilter);

        // The tap throws only after the selection has changed, so the new state can still be
        // checked; vignette starts at 75 percent.
        assertFalse(tapFilter(EffectType.VIGNETTE.ordinal()));
        FilterItem vignette = data.filters.get(EffectType.VIGNETTE.ordinal());
        assertSame(vignette, data.selectedFilter);
        assertEquals(1, data.filters.stream().filter(item -> item.isSelected).count());
        assertEquals(75, vignette.filterCache.percent);
        // Idling runs the pending scroll. The row then centers the chosen child, so scrollX equals
        // the child's center minus half the row width.
        shadowOf(Looper.getMainLooper()).idle();
        View shown = activity.binding.filterRv.line.getChildAt(vignette.type.ordinal());
        View row = activity.binding.filterRv.scroller;
        assertEquals(shown.getLeft() + shown.getWidth() / 2 - row.getWidth() / 2, row.getScrollX());

        assertFalse(tapFilter(EffectType.PIXELATION.ordinal()));
        assertEquals(30, data.selectedFilter.filterCache.percent);
        assertFalse(tapFilter(EffectType.ZOOM_BLUR.ordinal()));
        // createFilter builds the filter and caches it in filterCache, with blur size 2 and center
        // x 0.5.
        PositionBlurFilter blur = (PositionBlurFilter) data.selectedFilter.createFilter();
        assertSame(blur, data.selectedFilter.filterCache.filter);
        assertEquals(2f, blur.blurSize, 0f);
        assertEquals(0.5f, blur.blurCenter.x, 0f);

        // Tapping the already selected filter needs no OpenGL. The selection falls back to the
        // first filter, and the photo shows the unfiltered bitmap.
        assertTrue(tapFilter(EffectType.ZOOM_BLUR.ordinal()));
        assertSame(data.filters.get(0), data.selectedFilter);
        assertTrue(data.filters.get(0).isSelected);
        assertSame(data.bitmap, ((android.graphics.drawable.BitmapDrawable) activity.binding.photoIv.getDrawable()).getBitmap());
    }

    private Bitmap drawFrame() {
        View frame = activity.binding.frameLayout;
        // Draws the whole frame layout into a bitmap of the same size so that single pixels can be
        // read.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void patternsFillTheFrameAndStrokeItsBorder() {
        activity.binding.patternRv.line.getChildAt(FrameStyle.BLACK.ordinal()).performClick();
        assertSame(FrameStyle.BLACK, data.frameStyle);
        assertTrue(data.patterns.get(FrameStyle.BLACK.ordinal()).isSelected);
        assertFalse(data.patterns.get(0).isSelected);
        Bitmap frame = drawFrame();
        // Near the bottom middle the frame fill shows through.
        assertEquals(0xFF1E1E1E, frame.getPixel(frame.getWidth() / 2, frame.getHeight() - 2));
        // At the left edge of the image area, halfway down, the pixel carries the style's border
        // color.
        assertEquals(FrameStyle.BLACK.borderColor, frame.getPixel(data.horizontalMargin, data.topMargin + data.imageAreaHeight / 2));

        activity.binding.patternRv.line.getChildAt(FrameStyle.KRAFT.ordinal()).performClick();
        int kraft = drawFrame().getPixel(2, 2);
        // The kraft fill near the corner is checked channel by channel, with a tolerance of 4.
        assertEquals(0xC4, android.graphics.Color.red(kraft), 4);
        assertEquals(0xA0, android.graphics.Color.green(kraft), 4);
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // Events go through dispatchTouchEvent, so the frame's intercept path runs too.
        activity.binding.frameLayout.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragMovesThePhotoWithinTheFrame() {
        View photo = activity.binding.photoIv;
        float x = photo.getLeft() + 10;
        float y = photo.getTop() + 10;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Pulling far up and left clamps top to minTop, so offsetY is 1. Left stays at
        // horizontalMargin, which means the horizontal range is zero and offsetX is 0.
        touch(MotionEvent.ACTION_MOVE, x - 500, y - 1000);
        assertEquals(data.minTop, photo.getTop());
        assertEquals(data.horizontalMargin, photo.getLeft());
        assertEquals(1f, data.offsetY, 0f);
        assertEquals(0f, data.offsetX, 0f);
        // Pulling far down clamps top to topMargin, so offsetY is 0.
        touch(MotionEvent.ACTION_MOVE, x, y + 1000);
        assertEquals(data.topMargin, photo.getTop());
        assertEquals(0f, data.offsetY, 0f);
        int middle = (data.topMargin + data.minTop) / 2;
        // Moving by middle - topMargin from the start lands the top near middle, halfway along the
        // range, because the photo began at topMargin.
        touch(MotionEvent.ACTION_MOVE, x, y + middle - data.topMargin);
        touch(MotionEvent.ACTION_UP, x, y);
        assertEquals(0.5f, data.offsetY, 0.02f);

        // Laying out again rebuilds the margin from offsetY, so the position holds to within 1 px.
        activity.decodeImage();
        assertEquals(middle, ((FrameLayout.LayoutParams) photo.getLayoutParams()).topMargin, 1);
    }
}
