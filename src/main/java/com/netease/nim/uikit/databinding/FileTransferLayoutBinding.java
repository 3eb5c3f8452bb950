/*
 * Binds the file_transfer_layout layout, a RelativeLayout holding upload and download rows, each
 * with a button, a status TextView and an enclosing LinearLayout. inflate creates the tree and
 * delegates to bind, which finds all six children by ID in a fixed order and returns a binding
 * only when every one exists. The root is kept only as the private rootView and is returned by
 * getRoot.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class FileTransferLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final TextView uploadStatus;

  private FileTransferLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button downloadBtn, @NonNull LinearLayout downloadLayout,
      @NonNull TextView downloadStatus, @NonNull Button uploadBtn,
      @NonNull LinearLayout uploadLayout, @NonNull TextView uploadStatus) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.downloadLayout = downloadLayout;
    this.downloadStatus = downloadStatus;
    this.uploadBtn = uploadBtn;
    this.uploadLayout = uploadLayout;
    this.uploadStatus = uploadStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileTransferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached in two steps, as in the other bindings: parent is used for layout
    // params only, and the addView afterwards needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.file_transfer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileTransferLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, and a null result breaks past the constructor with id
    // still holding that lookup's ID. For example, if download_btn exists but download_layout does
    // not, the chain of checks stops at the second lookup and the exception names download_layout.
    missingId: {
      id = R.id.download_btn;
      Button downloadBtn = (Button) rootView.findViewById(id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_layout;
      LinearLayout downloadLayout = (LinearLayout) rootView.findViewById(id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_status;
      TextView downloadStatus = (TextView) rootView.findViewById(id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = (Button) rootView.findViewById(id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      LinearLayout uploadLayout = (LinearLayout) rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.upload_status;
      TextView uploadStatus = (TextView) rootView.findViewById(id);
      if (uploadStatus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a root view of another type fails
      // here with ClassCastException rather than with the missing-ID error.
      return new FileTransferLayoutBinding((RelativeLayout) rootView, downloadBtn, downloadLayout,
          downloadStatus, uploadBtn, uploadLayout, uploadStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
