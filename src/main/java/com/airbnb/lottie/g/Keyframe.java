/*
 * Holds one animated property's start and end values and the frame span they cover, and converts
 * that span into fractions of the composition's length so a caller can test which keyframe covers
 * a given progress. getStartProgress and getEndProgress compute on first call and store the result
 * in fields, and getEndProgress builds on getStartProgress. The typed getters unbox startValue and
 * endValue once into float or int caches. A null interpolator marks a hold keyframe, and the
 * single-value constructor makes a keyframe with no composition that covers progress 0 up to 1.
 */
package com.airbnb.lottie.g;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * A value span for one animated property, running from startFrame to endFrame. Progress values are
 * fractions computed with the composition's getStartFrame() and getDurationFrames(), and are cached on first use.
 */
public class Keyframe<T> {
   /**
    * Unboxed copies of startValue and endValue; each keeps its sentinel until the matching typed
    * getter first runs.
    */
   private float cachedEndFloat;
   private int cachedEndInt;
   private float cachedStartFloat;
   private int cachedStartInt;
   private final LottieComposition composition;
   public PointF controlPointIn;
   public PointF controlPointOut;
   /**
    * Public and not final, but if it is reassigned after getEndFloatValue or getEndIntValue has
    * run, those getters keep returning the earlier cached value.
    */
   public T endValue;
   private float endProgress;
   /**
    * A null endFrame means the keyframe runs to the end of the composition, so getEndProgress
    * reports 1.0; like endValue, a change after the first getEndProgress call is not seen.
    */
   public Float endFrame;
   /**
    * A null interpolator is what isHold reports as a hold keyframe.
    */
   public final Interpolator interpolator;
   public final T startValue;
   private float startProgress;
   public final float startFrame;

   public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
      // -3987645.8F, 784923401 and Float.MIN_VALUE mark cached values that are not computed yet
      this.cachedStartFloat = -3987645.8F;
      this.cachedEndFloat = -3987645.8F;
      this.cachedStartInt = 784923401;
      this.cachedEndInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.controlPointIn = null;
      this.controlPointOut = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Without a composition the progress getters ignore the frame fields and return 0 and 1. Start
    * and end hold the same value, and the null interpolator makes isHold true.
    */
   public Keyframe(T value) {
      this.cachedStartFloat = -3987645.8F;
      this.cachedEndFloat = -3987645.8F;
      this.cachedStartInt = 784923401;
      this.cachedEndInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.controlPointIn = null;
      this.controlPointOut = null;
      this.composition = null;
      this.startValue = value;
      this.endValue = value;
      this.interpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   /**
    * Example: startFrame 30, getStartFrame() 10 and getDurationFrames() 60 give (30 - 10) / 60 = 0.333.
    * If getDurationFrames() is 0, float division yields Infinity or NaN instead of throwing.
    */
   public float getStartProgress() {
      LottieComposition composition = this.composition;
      if (composition == null) {
         return 0.0F;
      } else {
         // Float.MIN_VALUE is the uncomputed marker, so the division runs only on the first call.
         if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - composition.getStartFrame()) / this.composition.getDurationFrames();
         }

         return this.startProgress;
      }
   }

   /**
    * A null endFrame runs to 1.0. Example: startFrame 30, endFrame 45, getDurationFrames() 60 gives 0.333 + 15 /
    * 60 = 0.583. This depends on getStartProgress, which fills its own cache first.
    */
   public float getEndProgress() {
      LottieComposition composition = this.composition;
      if (composition == null) {
         return 1.0F;
      } else {
         if (this.endProgress == Float.MIN_VALUE) {
            Float endFrame = this.endFrame;
            if (endFrame == null) {
               this.endProgress = 1.0F;
            } else {
               this.endProgress = this.getStartProgress() + (endFrame - this.startFrame) / composition.getDurationFrames();
            }
         }

         return this.endProgress;
      }
   }

   public float getStartFloatValue() {
      if (this.cachedStartFloat == -3987645.8F) {
         // The cast throws ClassCastException when T is not Float, and unboxing a null startValue
         // throws NullPointerException.
         this.cachedStartFloat = (Float)this.startValue;
      }

      return this.cachedStartFloat;
   }

   public float getEndFloatValue() {
      if (this.cachedEndFloat == -3987645.8F) {
         this.cachedEndFloat = (Float)this.endValue;
      }

      return this.cachedEndFloat;
   }

   public int getStartIntValue() {
      if (this.cachedStartInt == 784923401) {
         // Same rule as the float getters, but for Integer: another type throws ClassCastException
         // and null throws NullPointerException.
         this.cachedStartInt = (Integer)this.startValue;
      }

      return this.cachedStartInt;
   }

   public int getEndIntValue() {
      if (this.cachedEndInt == 784923401) {
         this.cachedEndInt = (Integer)this.endValue;
      }

      return this.cachedEndInt;
   }

   public boolean isHold() {
      return this.interpolator == null;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Keyframe{startValue=");
      builder.append(this.startValue);
      builder.append(", endValue=");
      builder.append(this.endValue);
      builder.append(", startFrame=");
      builder.append(this.startFrame);
      builder.append(", endFrame=");
      builder.append(this.endFrame);
      builder.append(", interpolator=");
      builder.append(this.interpolator);
      builder.append('}');
      return builder.toString();
   }

   /**
    * The range is half-open. With start 0.333 and end 0.583, progress 0.583 is excluded, so two
    * keyframes that share that boundary never both match. Without a composition the range is [0,
    * 1), so 1.0 itself is not contained.
    */
   public boolean containsProgress(float progress) {
      return progress >= this.getStartProgress() && progress < this.getEndProgress();
   }
}
