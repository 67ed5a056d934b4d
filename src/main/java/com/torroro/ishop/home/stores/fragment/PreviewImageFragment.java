/*
 * Shows one gallery item full screen. If its large-image URL ends in "pdf", the file is downloaded
 * into the app cache and rendered in a PDF viewer; otherwise the image loads into a zoomable view
 * with its description. The view is built once in onCreate and returned by onCreateView. A
 * receiver for the "SHARE_IMAGE" action shares a link built from the item's encoded logo. It is
 * registered while the fragment is visible to the user and unregistered when it is hidden or
 * destroyed.
 */
package com.torroro.ishop.home.stores.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.dialog.TouchImageView;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class PreviewImageFragment extends BaseFragment implements DownloadFile.Listener {
  private View parentView;
  private MenuGalleryItem item;
  @BindView(R.id.image)
  TouchImageView image;
  @BindView(R.id.pdf)
  PDFView pdf;
  @BindView(R.id.imgDesc)
  AppCompatTextView imgDesc;
  @BindView(R.id.pb_loading)
  ProgressBar loadingProgressBar;
  /**
   * Set false only in onDestroy; onSuccess checks it so a download that finishes late does not
   * render into a destroyed fragment.
   */
  private boolean isFragmentVisible = true;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isFragmentVisible = true;
    parentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_preview_image, null);

    ButterKnife.bind(this, parentView);

    loadingProgressBar.setIndeterminateTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));
    // When the argument is missing, item is null, nothing is shown, and only the receiver step
    // below runs.
    item = getArguments().getParcelable("image");
    if (item != null) {
      // The test ignores case, so ".PDF" also matches, and it looks only at the last three
      // letters, with no dot required.
      if (item.getLogoLarge().toLowerCase().endsWith("pdf")) {
        // The destination is the cache directory plus the file name taken from the URL; the result
        // comes back through onSuccess or onFailure, and the spinner stays up until then.
        new DownloadFileUrlConnectionImpl(getContext(), new Handler(), this)
                .download(
                        item.getLogoLarge(),
                        new File(SharedData.context.getCacheDir(), FileUtil.extractFileNameFromURL(item.getLogoLarge())).getAbsolutePath()
                );
        pdf.setVisibility(View.VISIBLE);
        imgDesc.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
      } else {
        Utils.loadImageWithCache(getContext(), item.getLogoLarge(), image, loadingProgressBar);
        imgDesc.setText(item.getDescription());
        imgDesc.setVisibility(View.VISIBLE);
        pdf.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
      }

    }
    try {
      // This covers a fragment that is already visible when it is created; setUserVisibleHint
      // handles later changes.
      if (getUserVisibleHint()) {
        ContextCompat.registerReceiver(getActivity(), SHARE_IMAGE, new IntentFilter("SHARE_IMAGE"), ContextCompat.RECEIVER_NOT_EXPORTED);
      }
    } catch (Exception e) {

    }
  }

  @Override
  public void onResume() {
    isFragmentVisible = true;
    super.onResume();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return parentView;
  }

  /**
   * Encodes the item's logo URL with getBase64 and shares a link that carries it as the src
   * parameter.
   */
  private BroadcastReceiver SHARE_IMAGE = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String src = SystemController.getInstance(getActivity()).getBase64(item.getLogo());
      SystemController.getInstance(getActivity()).shareIntent("", "https://api.shop.example/shares/clientapi/image/share?src=" + src);
    }
  };


  @Override
  public void onSuccess(String url, String destinationPath) {
    if (isFragmentVisible) {
      DefaultLinkHandler linkHandler = new DefaultLinkHandler(pdf);
      // Zoom runs from 0.6 to 3 times, with 1 as the middle step.
      pdf.setMinZoom(0.6f);
      pdf.setMidZoom(1f);
      pdf.setMaxZoom(3f);

      pdf.useBestQuality(true);

      // Pages scroll vertically with 10 spacing between them, each fitted to both width and
      // height, snapping to a page without fling.
      pdf.fromFile(new File(destinationPath))
              .enableAntialiasing(true)
              .enableAnnotationRendering(true)
              .enableSwipe(true)
              .swipeHorizontal(false)
              .scrollHandle(new DefaultScrollHandle(image.getContext()))
              .linkHandler(linkHandler)
              .spacing(10)
              .pageFitPolicy(FitPolicy.BOTH)
              .fitEachPage(true)
              .pageSnap(true)
              .pageFling(false)
              .onRender(new OnRenderListener() {
                @Override
                public void onInitiallyRendered(int pagesCount) {
                  // Hides the spinner once the first pages are drawn, ending the wait that began
                  // with the download.
                  if (loadingProgressBar.getVisibility() == View.VISIBLE)
                    loadingProgressBar.setVisibility(View.GONE);
                }
              })
              .load();
    }
  }

  @Override
  public void onFailure(Exception e) {
    // Only the spinner is hidden, so a failed download leaves the PDF view empty.
    loadingProgressBar.setVisibility(View.GONE);
  }

  /**
   * Progress is ignored; the spinner stays indeterminate for the whole download.
   */
  @Override
  public void onProgressUpdate(int progress, int total) {

  }

  /**
   * Registration follows the pager's visibility hint. The catch absorbs the
   * IllegalArgumentException that unregisterReceiver throws for a receiver that is not registered.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    try {
      if (isVisibleToUser) {
        ContextCompat.registerReceiver(getActivity(), SHARE_IMAGE, new IntentFilter("SHARE_IMAGE"), ContextCompat.RECEIVER_NOT_EXPORTED);
      } else {
        getActivity().unregisterReceiver(SHARE_IMAGE);

      }
    } catch (Exception e) {

    }
  }

  @Override
  public void onDestroy() {
    // Cleared before unregistering so any later download callback skips rendering.
    isFragmentVisible = false;
    try {
      getActivity().unregisterReceiver(SHARE_IMAGE);
    } catch (Exception e) {

    }
    super.onDestroy();
  }
}
