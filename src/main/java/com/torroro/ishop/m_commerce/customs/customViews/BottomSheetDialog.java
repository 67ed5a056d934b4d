package com.torroro.ishop.m_commerce.customs.customViews;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that sits at the bottom of the screen across its whole width, slides up when shown and
 * slides down before it closes. dismissImmediately() closes it without the slide.
 */
public class BottomSheetDialog extends Dialog {

    private static final long SLIDE_DURATION = 200;

    private boolean dismissing = false;

    public BottomSheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        Window window = getWindow();
        if (window == null)
            return;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        final View content = window.getDecorView();
        content.post(() -> {
            content.setTranslationY(content.getHeight());
            content.animate().translationY(0).setDuration(SLIDE_DURATION).start();
        });
    }

    /**
     * Slides the sheet down, then closes it.
     */
    @Override
    public void dismiss() {
        Window window = getWindow();
        if (!isShowing() || window == null || window.getDecorView().getHeight() == 0) {
            dismissImmediately();
            return;
        }
        if (dismissing)
            return;
        dismissing = true;
        View content = window.getDecorView();
        content.animate().cancel();
        content.animate().translationY(content.getHeight()).setDuration(SLIDE_DURATION)
                .withEndAction(this::dismissImmediately).start();
    }

    /**
     * Closes the sheet at once, with no slide.
     */
    public void dismissImmediately() {
        dismissing = false;
        if (getWindow() != null)
            getWindow().getDecorView().animate().cancel();
        super.dismiss();
    }
}
