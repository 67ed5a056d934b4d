/*
 * A RelativeLayout that inflates its own layout and wires the share button once in init. The
 * viewer then pushes the current image's description and share text into it. The button always
 * sends whatever setShareText stored last, through a chooser whose title comes from the
 * translation table.
 */
package pelveto.utils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pelveto.db.DBController2;

import com.torroro.ishop.R;

/**
 * Drawn over the full-screen image viewer: the description of the image on screen and a share
 * button that shares the image's link (set with setShareText as the viewer changes images).
 */
public class ImageOverlayView extends RelativeLayout {

    private TextView tvDescription;
    /**
     * Null until setShareText is called; sent as the shared text.
     */
    private String shareText;

    public ImageOverlayView(Context context) {
        super(context);
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setDescription(String description) {
        tvDescription.setText(description);
        // Hidden when the text is null, blank or the word null, the same cases isNullOrEmpty
        // reports.
        tvDescription.setVisibility(Utils.isNullOrEmpty(description) ? View.GONE : View.VISIBLE);
    }

    public void setShareText(String text) {
        this.shareText = text;
    }

    private void sendShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        Intent chooser = Intent.createChooser(shareIntent, DBController2.getInstance().getTranslation("share"));
        // NEW_TASK lets the chooser start from the view's context even when that context is not an
        // Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(chooser);
    }

    private void init() {
        // inflate attaches the layout to this view, so the ids below are found among its children.
        View view = inflate(getContext(), R.layout.view_image_overlay, this);
        tvDescription = view.findViewById(R.id.tvDescription);
        view.findViewById(R.id.btnShare).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendShareIntent();
            }
        });
    }
}
