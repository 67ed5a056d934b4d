/*
 * Static helpers start animations on Android views and return right away, using three mechanisms:
 * ViewPropertyAnimator for the translation slides, view Animations loaded from XML resources for
 * slides, fades, pulses and list entry, and property Animators for scaling, color changes and
 * flips. Most helpers follow the same steps: load a resource, replace its duration, call
 * clearAnimation so an earlier animation on the view stops holding its transform, then attach a
 * listener that hides the view or forwards the end event once the animation finishes. The public
 * duration fields are shared mutable state: the slide-in and slide-out helpers read durationMiddle
 * on every call.
 */
package pelveto.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;

import java.util.List;

public class AnimationsUtils {
    /**
     * Durations in milliseconds. They are not final, so any caller can reassign them for the whole
     * process, and the helpers that read durationMiddle use the new value on their next call.
     */
    public static int durationShort = 100;
    public static int durationVeryLong = 1500;
    public static int durationLong = 1000;
    public static int durationMiddle = 400;
    public static int durationExtraLong = 2000;

    /**
     * Animates translationY to targetY, an offset from the view's layout position rather than a
     * step from its current offset. The ViewPropertyAnimator starts on its own, with no start()
     * call. view.animate() returns the same animator each time, so this listener replaces the one
     * set by slideUpViewFromBottom. The view becomes GONE, and stops taking layout space, only
     * after the slide ends.
     */
    public static void slideDownViewFromBottom(View view, float targetY, int duration) {
        view.animate().translationY(targetY).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        }).setDuration(duration);
    }

    /**
     * Same steps as slideDownViewFromBottom, but the listener sets VISIBLE in onAnimationEnd, once
     * translationY has reached targetY. Setting it also replaces the listener that would otherwise
     * hide the view at the end.
     */
    public static void slideUpViewFromBottom(View view, float targetY, int duration) {
        view.animate().translationY(targetY).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        }).setDuration(duration);
    }

    /**
     * Plays the dialog_show resource, with the given duration replacing the one in the resource.
     * The caller's listener is attached directly, so it receives the start, end and repeat events
     * itself.
     */
    public static void showDialogAnimation(View view, int duration, Animation.AnimationListener animationListener) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_show);
        animation.setDuration(duration);
        animation.setAnimationListener(animationListener);
        view.startAnimation(animation);
    }

    /**
     * The duration goes on the per-child animation inside the controller, so each item animates
     * for that long. A layout animation's per-item delay is a fraction of that duration, so the
     * delay scales with it: a 0.2 delay with 500 ms gives 100 ms between items. This method only
     * installs the controller, and the RecyclerView plays it on a later layout of its children.
     */
    public static void fallDownListAnimation(Context context, RecyclerView recyclerView, int duration) {
        // Creates a LayoutAnimationController object using the loadLayoutAnimation() method.
        int resId = R.anim.layout_animation_fall_down;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, resId);
        animation.getAnimation().setDuration(duration);
        recyclerView.setLayoutAnimation(animation);
    }

    /**
     * Same steps as fallDownListAnimation, using the fade-in layout animation resource.
     */
    public static void fadeInListAnimation(Context context, RecyclerView recyclerView, int duration) {
        // Creates a LayoutAnimationController object using the loadLayoutAnimation() method.
        int resId = R.anim.layout_animation_fade_in;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, resId);
        animation.getAnimation().setDuration(duration);
        recyclerView.setLayoutAnimation(animation);
    }

    /**
     * Same steps again, using the fade_out resource.
     */
    public static void fadeOutListAnimation(Context context, RecyclerView recyclerView, int duration) {
        // Creates a LayoutAnimationController object using the loadLayoutAnimation() method.
        int resId = R.anim.fade_out;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, resId);
        animation.getAnimation().setDuration(duration);
        recyclerView.setLayoutAnimation(animation);
    }

    /**
     * Alpha animation for any view
     */
    public static void alphaAnimation(View view, int animationLength) {
        // Fades from fully transparent to opaque. The 100 ms start offset adds to animationLength,
        // so a 400 ms call ends about 500 ms after it starts. fillAfter keeps the opaque result
        // drawn once the fade has finished.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(animationLength);
        fadeIn.setStartOffset(100);
        fadeIn.setFillAfter(true);
        view.startAnimation(fadeIn);
    }

    /**
     * Enter animation for any view
     */
    public static void makeViewsEnterAnimation(int delay, List<View> viewList) {
        // animDelay sets each view's duration, not a start offset: all views start together and
        // each later one takes 100 ms longer. With delay 300 and three views, the durations are
        // 300, 400 and 500 ms, so the views finish 100 ms apart. An empty list does nothing.
        int animDelay = delay;
        for (int i = 0; i < viewList.size(); i++) {
            Animation animation = AnimationUtils.loadAnimation(viewList.get(i).getContext(), R.anim.view_enter);
            animation.setFillAfter(true);
            animation.setDuration(animDelay);
            // Clearing first drops any enter animation still held by fillAfter, so a repeated call
            // replays the animation from its first frame.
            viewList.get(i).clearAnimation();
            viewList.get(i).startAnimation(animation);
            animDelay += 100;
        }
    }

    /**
     * When isShow is true, the view is made VISIBLE before the slide so that the slide is drawn.
     * When it is false, the view stays visible during the slide and becomes GONE in
     * onAnimationEnd.
     */
    public static void slideUpAnimation(final View view, int duration, final boolean isShow) {
        Animation animation;
        if (isShow) {
            view.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_up_to_show);
        } else {
            animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_up_to_hide);
        }
        // fillAfter holds the final transform after the end, so a shown view stays where the slide
        // left it. In the hide case, clearAnimation in onAnimationEnd releases that hold before
        // the view goes GONE.
        animation.setFillAfter(true);
        animation.setDuration(duration);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isShow) {
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Same flow as slideUpAnimation with the slide-down resources. An optional listener is told of
     * the end only, and in the hide case it is told after the view is already GONE.
     */
    public static void slideDownAnimation(final View view, int duration, final boolean isShow, final Animation.AnimationListener animationListener) {
        Animation animation;
        if (isShow) {
            view.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_down_to_show);
        } else {
            animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_down_to_hide);
        }
        animation.setFillAfter(true);
        animation.setDuration(duration);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isShow) {
                    view.clearAnimation();
                }
                if (!isShow) {
                    view.setVisibility(View.GONE);
                }
                // Only onAnimationEnd is forwarded, with the finished Animation; the caller's
                // start and repeat methods are never called from here. A null listener is skipped.
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    public static void pulseAnimation(View view, boolean infinitePulation) {
        // Each holder has a single value, so it animates from the view's current scale to 1.2 over
        // 310 ms; a view already at 1.2 shows no change. Without infinitePulation the view stays
        // at 1.2, because an ObjectAnimator leaves the property at its end value. With it, REVERSE
        // repeats the swing back and forth between the start scale and 1.2.
        ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        pulseAnimator.setDuration(310);
        if (infinitePulation) {
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        }
        pulseAnimator.start();
    }

    public static void changeColorWithAnimation(View view, int fromColor, int toColor, Context context) {
        // ArgbEvaluator blends the alpha, red, green and blue channels separately. Each frame is
        // written as the view's background tint over 250 ms.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.setDuration(250); // milliseconds
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundTintList(ColorStateList.valueOf((int) animator.getAnimatedValue()));
            }

        });
        colorAnimation.start();
    }

    public static void changeColorWithAnimation(View view, int fromColor, int toColor, boolean returnToOriginalAfterFinish) {
        // The update listener picks how to apply the color on every frame by checking the view's
        // type. A TextView, including its subclasses, matches first and gets the interpolated text
        // color. A view matched by none of the checks gets the interpolated background tint.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.setDuration(350); // milliseconds
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ColorStateList.valueOf((int) animator.getAnimatedValue()));
                } else if (view instanceof LinearLayout) {
                    view.setBackgroundColor(toColor);
                } else if (view instanceof CardView) {
                    ((CardView) view).setCardBackgroundColor(toColor);
                } else {
                    view.setBackgroundTintList(ColorStateList.valueOf((int) animator.getAnimatedValue()));
                }
            }

        });
        colorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The return trip is a second call with the colors swapped and false, so the view
                // goes to toColor and back exactly once, about 700 ms in all. An Animator also
                // calls onAnimationEnd after a cancel, so a cancelled run still starts the return.
                if (returnToOriginalAfterFinish) {
                    changeColorWithAnimation(view, toColor, fromColor, false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        colorAnimation.start();
    }

    public static void flipViewAnimation(View view) {

        // The cast needs the resource's root to be a set; a single animator there would throw
        // ClassCastException. setTarget hands the view to each animator in the set.
        AnimatorSet verticalFlipAnim = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), R.animator.in_vertical_flip_animation);
        verticalFlipAnim.setTarget(view);
        verticalFlipAnim.start();
    }

    /**
     * At the end, the view is changed only if it is still VISIBLE. Then the held transform is
     * cleared, the view becomes INVISIBLE so it keeps its layout space, and the listener's
     * onAnimationEnd is called with null, so the listener must not use its argument. If the view
     * was hidden during the slide, the listener is never called.
     */
    public static void slideOutLeftAnimationForRecycleItem(final View view, Animator.AnimatorListener animatorListener) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_left);
        animation.setFillAfter(true);
        animation.setDuration(durationMiddle);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.clearAnimation();
                    view.setVisibility(View.INVISIBLE);
                    if (animatorListener != null)
                        animatorListener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);


    }

    /**
     * Mirror of the left-hand version using slide_out_right, with the same VISIBLE check and the
     * same null argument to the listener.
     */
    public static void slideOutRightAnimationForRecycleItem(final View view, Animator.AnimatorListener animatorListener) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_right);
        animation.setFillAfter(true);
        animation.setDuration(durationMiddle);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.clearAnimation();
                    view.setVisibility(View.INVISIBLE);
                    if (animatorListener != null)
                        animatorListener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);


    }

    /**
     * Slide out left animation for any view
     */
    public static void slideOutLeftAnimation(final View view) {
        // Unlike the RecycleItem variant, the view ends GONE, which frees its layout space, and no
        // callback is offered. A view that is no longer VISIBLE at the end keeps the final
        // transform held by fillAfter.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_left);
        animation.setFillAfter(true);
        animation.setDuration(durationMiddle);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);


    }

    /**
     * Slide out right animation for any view
     */
    public static void slideOutRightAnimation(final View view) {
        // Right-hand counterpart of slideOutLeftAnimation, also ending GONE.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_right);
        animation.setFillAfter(true);
        animation.setDuration(durationMiddle);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);


    }

    /**
     * Slide out right animation for any view
     */
    public static void slideOutRightAsInvisibleAnimation(final View view) {
        // Same slide as slideOutRightAnimation, but the view ends INVISIBLE, so the views around
        // it keep their positions.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_right);
        animation.setFillAfter(true);
        animation.setDuration(durationMiddle);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.clearAnimation();
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);


    }


    /**
     * Slide in from left animation for any view
     */
    public static void slideInFromLeftAnimation(final View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_left);
        animation.setFillAfter(true);
        animation.setDuration(durationMiddle);
        view.clearAnimation();

        // Visibility is set before the start so the slide is drawn from its first frame. The
        // clearAnimation call above also drops any slide-out transform still held by fillAfter.
        // None of the listener's methods does anything.
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);

    }

    /**
     * pulse animation
     */
    public static void pulceAnimation(View view, int duration, boolean isLargePulse) {
        // fillAfter is not set here, so whether the final scale is held depends on the chosen
        // resource.
        Animation animation;
        if (isLargePulse) {
            animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.pulse_large);
        } else {
            animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.pulse_small);
        }
        // The given duration replaces the one in the resource.
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
