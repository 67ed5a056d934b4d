/*
 * Shows the gallery entries of a menu as a grid of thumbnails, each row one third of the screen
 * width tall. When an entry's logo ends in pdf, bind downloads the large file into the cache
 * directory and, on success, renders its first page into a bitmap with Pdfium. Other entries load
 * the logo through the app's caching image loader. A click passes the row's position and entry to
 * the listener.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.util.List;

public class NewMenuGalleryAdapter extends RecyclerView.Adapter<NewMenuGalleryAdapter.ViewHolder> {

    private Context context;
    private List<MenuGalleryItem> items;
    private OnItemClickListener listener;

    public NewMenuGalleryAdapter(Context context, List<MenuGalleryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_gallery_image, parent, false);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = metrics.widthPixels;
        // The height comes from the full display width in system metrics, not from the parent; on
        // a 1080 px wide screen each row is 360 px tall, and the width fills its grid cell.
        v.setLayoutParams(new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 3));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only the ending of the logo string picks the PDF path, but the file downloaded below
        // comes from getLogoLarge.
        if (items.get(position).getLogo().endsWith("pdf")) {

            // download the PDF and show its first page as the thumbnail
            DownloadFileUrlConnectionImpl d = new DownloadFileUrlConnectionImpl(context, new Handler(), new DownloadFile.Listener() {
                @Override
                public void onSuccess(String url, String destinationPath) {

                    // On success the file at destinationPath is opened read-only through the
                    // content resolver, and page 0 is opened before its size is read.
                    PdfiumCore pdfiumCore = new PdfiumCore(context);
                    PdfDocument pdfDocument = null;
                    try {
                        pdfDocument = pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor(Uri.fromFile(new File(destinationPath)), "r"));
                        pdfiumCore.openPage(pdfDocument, 0);

                        // The page size in PDF points is used directly as the bitmap size in
                        // pixels; a 595 by 842 point page gives a 595 by 842 ARGB_8888 bitmap of
                        // about 2 MB.
                        int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                        int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

                        Bitmap bmp = null;
                        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // The page is drawn from origin 0,0 at the bitmap's full width and height,
                        // so the whole first page fills the bitmap.
                        pdfiumCore.renderPageBitmap(pdfDocument, bmp, 0, 0, 0, width, height);

                        holder.image.setImageBitmap(bmp);

                    } catch (Exception e) {
                        Log.e("", "");
                    } finally {
                        // The document is closed whether or not rendering threw, after the bitmap
                        // has been set on the view.
                        if (pdfDocument != null)
                            pdfiumCore.closeDocument(pdfDocument);
                    }

                }

                @Override
                public void onFailure(Exception e) {

                }

                @Override
                public void onProgressUpdate(int progress, int total) {

                }
            });
            // The cache file name is taken from the large URL, so two entries whose URLs end in
            // the same file name write to the same cache path.
            d.download(items.get(position).getLogoLarge(), new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(items.get(position).getLogoLarge())).getAbsolutePath());



        } else {
            // Non-PDF entries load getLogo into the row with no progress view.
            Utils.loadImageWithCache(context, items.get(position).getLogo(), holder.image, null);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image)
        AppCompatImageView image;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when there is no listener, the list is null or empty, or the row
            // has no adapter position.
            if (listener != null && items != null && items.size() > 0 && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // getAdapterPosition is read again both for the callback position and for the list
                // lookup.
                listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos, MenuGalleryItem item);
    }
}
