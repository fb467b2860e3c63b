/*
 * Runs short property animations on views with the nineoldandroids ObjectAnimator and AnimatorSet
 * classes, which animate named properties such as rotationX, alpha, translationX and scaleX. Each
 * method builds its animators, sets a fixed duration of 200 or 500 milliseconds and starts them at
 * once, returning without waiting. The fly helpers play five animators together so the view moves,
 * scales and fades in one motion, and report completion through an optional listener;
 * DefaultAnimationListener narrows that listener to a single end callback.
 */
package com.drasato.maxen.teacher.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimRunner {

    /**
     * Angles are in degrees, as View rotation properties take them; no listener is attached, so a
     * caller that must act when the 200 ms turn ends uses the overload with a listener.
     */
    public static void rotationX(View v, float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotationX", new float[]{start, end});
        animator.setDuration(200);
        animator.start();
    }

    public static void rotationY(View v, float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotationY", new float[]{start, end});
        animator.setDuration(200);
        animator.start();
    }

    public static void rotationX(View v, float start, float end, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotationX", new float[]{start, end});
        animator.setDuration(200);
        animator.addListener(listener);
        animator.start();
    }

    public static void fadeIn(View v) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", new float[]{0, 1});
        animator.setDuration(500).start();
    }
    public static void fadeOut(View v) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", new float[]{1, 0});
        animator.setDuration(500).start();
    }

    public static void flyIn(View v, int startX, int startY, int endX, int endY, Animator.AnimatorListener listener) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v,  "translationX", new float[]{startX, endX});
        // Both Y values are lifted by 50 pixels, so flying in to endY leaves the view 50 pixels
        // above it; flyOut applies the same -50 to its end value.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v,  "translationY", new float[]{startY -50, endY -50});
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(v,  "scaleX",       new float[]{0, 1});
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(v,  "scaleY",       new float[]{0, 1});
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(v,  "alpha",        new float[]{0, 1});
        animSet.playTogether(animator1, animator2, animator3, animator4, animator5);
        if(listener != null) {
            animSet.addListener(listener);
        }
        animSet.setDuration(500).start();
    }

    public static void flyOut(final View v, int endX, int endY, Animator.AnimatorListener listener) {
        int [] pos = new int[2];
        // The view's screen coordinates become the starting translation values; pos[1] is lifted
        // by 20 pixels, and alpha ends at 0.1 rather than 0.
        v.getLocationOnScreen(pos);

        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v,  "translationX", new float[]{pos[0], endX});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v,  "translationY", new float[]{pos[1]-20, endY -50});
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(v,  "scaleX",       new float[]{1, 0});
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(v,  "scaleY",       new float[]{1, 0});
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(v,  "alpha",        new float[]{1, 0.1f});
        animSet.playTogether(animator1, animator2, animator3, animator4, animator5);
        if(listener != null) {
            animSet.addListener(listener);
        }
        animSet.setDuration(500).start();
    }

    /**
     * Subclasses implement only the no-argument onAnimationEnd; cancel, repeat and start events
     * are ignored.
     */
    public static abstract class DefaultAnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        public abstract void onAnimationEnd();
    }
}
