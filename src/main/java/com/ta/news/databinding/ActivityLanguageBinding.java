package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvLangList;

  @NonNull
  public final AppCompatImageView tempIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvTitle;

  private ActivityLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvLangList, @NonNull AppCompatImageView tempIcon,
      @NonNull Toolbar toolbar, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.rvLangList = rvLangList;
    this.tempIcon = tempIcon;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat root that holds all four bound children.
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the root is added afterwards, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // If rvLangList is found but tempIcon is missing, the break leaves id as R.id.tempIcon and
      // toolbar and tvTitle are not looked up.
      id = R.id.rvLangList;
      RecyclerView rvLangList = ViewBindings.findChildViewById(rootView, id);
      if (rvLangList == null) {
        break missingId;
      }

      id = R.id.tempIcon;
      AppCompatImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type fails this cast even with all
      // children present.
      return new ActivityLanguageBinding((LinearLayoutCompat) rootView, rvLangList, tempIcon,
          toolbar, tvTitle);
    }
    // Maps the id from the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
