/*
 * Stand-in for stfalcon FrescoImageViewer (not served here): a full-screen dialog that pages
 * through the images of a list (Fresco draws each one from its URL), with the caller's overlay view
 * on top, reporting page changes and dismissal.
 */
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The Builder collects the list, formatter, overlay, hierarchy and listeners, and show() builds a
 * ViewPager whose pages are SimpleDraweeViews loading each item's formatted URL (String.valueOf of
 * the item without a formatter). It puts the overlay on top in a full-screen Dialog and reports
 * the clamped start page once shown, then each page selected.
 */
public class ImageViewer<T> {

    public interface Formatter<T> {
        String format(T t);
    }

    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Builder<T> builder;
    private Dialog dialog;

    protected ImageViewer(Builder<T> builder) {
        this.builder = builder;
    }

    public void show() {
        final Context context = builder.context;
        final ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(context);
                if (builder.hierarchyBuilder != null)
                    image.setHierarchy(builder.hierarchyBuilder.build());
                T item = builder.items.get(position);
                String url = builder.formatter != null ? builder.formatter.format(item) : String.valueOf(item);
                if (url != null)
                    image.setImageURI(Uri.parse(url));
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        final int start = Math.max(0, Math.min(builder.startPosition, builder.items.size() - 1));
        pager.setCurrentItem(start, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (builder.imageChangeListener != null)
                    builder.imageChangeListener.onImageChange(position);
            }
        });

        FrameLayout root = new FrameLayout(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayView != null) {
            if (builder.overlayView.getParent() instanceof ViewGroup)
                ((ViewGroup) builder.overlayView.getParent()).removeView(builder.overlayView);
            root.addView(builder.overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (builder.dismissListener != null)
                    builder.dismissListener.onDismiss();
            }
        });
        dialog.show();
        // the first page shown counts as a change, so the overlay is filled for it too
        if (builder.imageChangeListener != null && !builder.items.isEmpty())
            builder.imageChangeListener.onImageChange(start);
    }

    public void onDismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> items;
        private Formatter<T> formatter;
        /**
         * The zoom and swipe-to-dismiss flags are stored but nothing reads them, so pages here
         * cannot be pinched or swiped away. The library's viewer supports both gestures.
         */
        private boolean zooming = true;
        private boolean swipeToDismiss = true;
        private View overlayView;
        private GenericDraweeHierarchyBuilder hierarchyBuilder;
        private int startPosition;
        private OnImageChangeListener imageChangeListener;
        private OnDismissListener dismissListener;

        public Builder(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> allowZooming(boolean value) {
            zooming = value;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean value) {
            swipeToDismiss = value;
            return this;
        }

        public Builder<T> setOverlayView(View view) {
            overlayView = view;
            return this;
        }

        public Builder<T> setCustomDraweeHierarchyBuilder(GenericDraweeHierarchyBuilder hierarchyBuilder) {
            this.hierarchyBuilder = hierarchyBuilder;
            return this;
        }

        public Builder<T> setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder<T> setImageChangeListener(OnImageChangeListener listener) {
            imageChangeListener = listener;
            return this;
        }

        public Builder<T> setOnDismissListener(OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public ImageViewer<T> build() {
            return new ImageViewer<>(this);
        }

        public ImageViewer<T> show() {
            ImageViewer<T> viewer = build();
            viewer.show();
            return viewer;
        }
    }
}
