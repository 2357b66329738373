/*
 * Implements all four Animator.AnimatorListener callbacks with empty bodies, so start, end, cancel
 * and repeat events on an animator it is attached to do nothing.
 */
package app.media;

import android.animation.Animator;

public class EmptyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
