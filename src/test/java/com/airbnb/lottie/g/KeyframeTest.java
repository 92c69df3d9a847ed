/*
 * Checks how a Keyframe turns its frame range into progress values against a composition spanning
 * frames 10 to 70. It also checks that derived progress and numeric values are cached on first
 * read, and how hold and single-value keyframes behave. The composition() helper sets only bounds,
 * frame range and frame rate, leaving every collection empty.
 */
package com.airbnb.lottie.g;

import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.*;

/** LottieComposition keeps its bounds in an android.graphics.Rect, so this runs under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {
    // start frame 10, end frame 70: 60 frames
    private static LottieComposition composition() {
        LottieComposition composition = new LottieComposition();
        composition.init(new Rect(0, 0, 100, 100), 10f, 70f, 30f, new ArrayList<>(), new LongSparseArray<>(),
                new HashMap<>(), new HashMap<>(), new SparseArrayCompat<>(), new HashMap<>(), new ArrayList<>());
        return composition;
    }

    @Test
    public void progressFromComposition() {
        LottieComposition composition = composition();
        assertEquals(60f, composition.getDurationFrames(), 0f);
        // Frames 30 to 45 on a 60-frame span starting at 10: start progress is (30-10)/60 = 1/3,
        // and the end adds (45-30)/60 = 0.25.
        Keyframe<Float> kf = new Keyframe<>(composition, 1f, 2f, new LinearInterpolator(), 30f, 45f);
        assertEquals(1f / 3, kf.getStartProgress(), 1e-6f);
        assertEquals(1f / 3 + 0.25f, kf.getEndProgress(), 1e-6f);
        // endFrame changes after the first read, so an unchanged result proves end progress is
        // cached, not recomputed.
        kf.endFrame = 70f; // cached
        assertEquals(1f / 3 + 0.25f, kf.getEndProgress(), 1e-6f);
        assertTrue(kf.containsProgress(kf.getStartProgress()));
        assertTrue(kf.containsProgress(0.5f));
        // The range is half open: the start is inside and the end is not, and 0.3 lies below 1/3.
        assertFalse(kf.containsProgress(kf.getEndProgress()));
        assertFalse(kf.containsProgress(0.3f));
        assertFalse(kf.isHold());

        // With a null end frame the keyframe runs to the composition's end, so end progress is 1.
        // Start progress is (40-10)/60 = 0.5, and the null interpolator makes it a hold.
        Keyframe<Float> open = new Keyframe<>(composition, 1f, 2f, null, 40f, null);
        assertEquals(0.5f, open.getStartProgress(), 1e-6f);
        assertEquals(1f, open.getEndProgress(), 0f);
        // Even at the open end, 1 is excluded, matching the half-open range.
        assertFalse(open.containsProgress(1f));
        assertTrue(open.isHold());
        assertEquals("Keyframe{startValue=1.0, endValue=2.0, startFrame=40.0, endFrame=null, interpolator=null}",
                open.toString());
    }

    @Test
    public void cachedValues() {
        Keyframe<Float> f = new Keyframe<>(composition(), 1.5f, 2.5f, null, 10f, 20f);
        assertEquals(1.5f, f.getStartFloatValue(), 0f);
        assertEquals(2.5f, f.getEndFloatValue(), 0f);
        // As with progress, the float and int getters cache their first result, so a later
        // endValue change is not seen.
        f.endValue = 9f;
        assertEquals(2.5f, f.getEndFloatValue(), 0f);

        Keyframe<Integer> i = new Keyframe<>(composition(), 3, 7, null, 10f, 20f);
        assertEquals(3, i.getStartIntValue());
        assertEquals(7, i.getEndIntValue());
        i.endValue = 9;
        assertEquals(7, i.getEndIntValue());
    }

    @Test
    public void constantKeyframeSpansZeroToOne() {
        // Built from one value alone, so the range is fixed at 0 to 1, it counts as a hold, and
        // both ends return that value.
        Keyframe<Integer> kf = new Keyframe<>(5);
        assertEquals(0f, kf.getStartProgress(), 0f);
        assertEquals(1f, kf.getEndProgress(), 0f);
        assertTrue(kf.containsProgress(0f));
        assertTrue(kf.containsProgress(0.99f));
        assertFalse(kf.containsProgress(1f));
        // -0.01 lies below the lower bound.
        assertFalse(kf.containsProgress(-0.01f));
        assertTrue(kf.isHold());
        assertEquals(5, kf.getStartIntValue());
        assertEquals(5, kf.getEndIntValue());
    }
}
