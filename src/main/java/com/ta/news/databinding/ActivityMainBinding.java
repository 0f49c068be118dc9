/*
 * Maps the views of the activity_main layout onto typed, final fields, so callers reach each
 * widget without their own findViewById calls and casts. Both inflate overloads funnel into bind.
 * bind looks up every required child by id and hands the results to the private constructor, which
 * is the only way to get an instance. A lookup that comes back null stops the chain and becomes a
 * NullPointerException naming the missing id, so any binding that exists holds a non-null
 * reference in each field. The root must be a DrawerLayout, which also serves as the drawerLayout
 * field.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

/**
 * Instances cannot change after construction: every view reference is final and set once from
 * bind, so a binding stays tied to the one view tree it was built from, and inflating again yields
 * a new binding over new views.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as DrawerLayout because bind casts the root to it, so a layout
   * whose top element is another type fails with a ClassCastException rather than producing a
   * binding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CButton btnBlogs;

  @NonNull
  public final CButton btnBooks;

  @NonNull
  public final CButton btnContactUs;

  @NonNull
  public final CButton btnContent;

  @NonNull
  public final CButton btnElectricity;

  @NonNull
  public final CButton btnFacebook;

  @NonNull
  public final CButton btnHome;

  @NonNull
  public final CButton btnInfo;

  @NonNull
  public final CButton btnMandiPrice;

  @NonNull
  public final CButton btnNotes;

  @NonNull
  public final CButton btnNotifications;

  @NonNull
  public final CButton btnPaidAds;

  @NonNull
  public final CButton btnProducts;

  @NonNull
  public final CButton btnQuestions;

  @NonNull
  public final CButton btnQuestionsUpload;

  @NonNull
  public final CButton btnRate;

  @NonNull
  public final CButton btnSaved;

  @NonNull
  public final CButton btnSavedQuestions;

  @NonNull
  public final CButton btnShare;

  @NonNull
  public final CButton btnTermsAndConditions;

  @NonNull
  public final CButton btnUploaded;

  @NonNull
  public final CButton btnVideos;

  @NonNull
  public final CButton btnViewQuestions;

  @NonNull
  public final CButton btnWeather;

  @NonNull
  public final CButton btnWhatsapp;

  /**
   * Required like every other field, so the layout cannot drop content_main even if a caller never
   * touches it; bind would throw on its absence.
   */
  @NonNull
  public final FrameLayout contentMain;

  /**
   * Holds the same object as rootView, not a child found by id: bind assigns it from the cast
   * root, so changes made through it and through getRoot() affect one view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView drawerToggle;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final AppCompatImageView ivGif;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatImageView ivTutQue;

  @NonNull
  public final LinearLayoutCompat llFAQ;

  @NonNull
  public final LinearLayoutCompat llHome;

  @NonNull
  public final LinearLayoutCompat llNewPost;

  @NonNull
  public final LinearLayoutCompat llNotification;

  @NonNull
  public final LinearLayoutCompat llProfile;

  @NonNull
  public final LinearLayoutCompat llQue;

  @NonNull
  public final LinearLayoutCompat llQuestions;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CTextView mobileNumber;

  @NonNull
  public final CTextView name;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvNotification;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Typed as CButton here; fields named version in other bindings can have a different widget
   * type, since each binding follows its own layout.
   */
  @NonNull
  public final CButton version;

  /**
   * Private so that bind is the only source of bindings; it receives views that bind has already
   * checked for null and stores them without further checks, with parameters in the same order as
   * the fields.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull CButton btnBlogs,
      @NonNull CButton btnBooks, @NonNull CButton btnContactUs, @NonNull CButton btnContent,
      @NonNull CButton btnElectricity, @NonNull CButton btnFacebook, @NonNull CButton btnHome,
      @NonNull CButton btnInfo, @NonNull CButton btnMandiPrice, @NonNull CButton btnNotes,
      @NonNull CButton btnNotifications, @NonNull CButton btnPaidAds, @NonNull CButton btnProducts,
      @NonNull CButton btnQuestions, @NonNull CButton btnQuestionsUpload, @NonNull CButton btnRate,
      @NonNull CButton btnSaved, @NonNull CButton btnSavedQuestions, @NonNull CButton btnShare,
      @NonNull CButton btnTermsAndConditions, @NonNull CButton btnUploaded,
      @NonNull CButton btnVideos, @NonNull CButton btnViewQuestions, @NonNull CButton btnWeather,
      @NonNull CButton btnWhatsapp, @NonNull FrameLayout contentMain,
      @NonNull DrawerLayout drawerLayout, @NonNull AppCompatImageView drawerToggle,
      @NonNull AppCompatImageView edit, @NonNull AppCompatImageView ivGif,
      @NonNull AppCompatImageView ivNew, @NonNull AppCompatImageView ivTutQue,
      @NonNull LinearLayoutCompat llFAQ, @NonNull LinearLayoutCompat llHome,
      @NonNull LinearLayoutCompat llNewPost, @NonNull LinearLayoutCompat llNotification,
      @NonNull LinearLayoutCompat llProfile, @NonNull LinearLayoutCompat llQue,
      @NonNull LinearLayoutCompat llQuestions, @NonNull AppCompatImageView logo,
      @NonNull CTextView mobileNumber, @NonNull CTextView name, @NonNull NavigationView navView,
      @NonNull AppCompatImageView profileImage, @NonNull RelativeLayout profileLayout,
      @NonNull Toolbar toolbar, @NonNull CTextView tvNotification, @NonNull CTextView tvTitle,
      @NonNull CButton version) {
    this.rootView = rootView;
    this.btnBlogs = btnBlogs;
    this.btnBooks = btnBooks;
    this.btnContactUs = btnContactUs;
    this.btnContent = btnContent;
    this.btnElectricity = btnElectricity;
    this.btnFacebook = btnFacebook;
    this.btnHome = btnHome;
    this.btnInfo = btnInfo;
    this.btnMandiPrice = btnMandiPrice;
    this.btnNotes = btnNotes;
    this.btnNotifications = btnNotifications;
    this.btnPaidAds = btnPaidAds;
    this.btnProducts = btnProducts;
    this.btnQuestions = btnQuestions;
    this.btnQuestionsUpload = btnQuestionsUpload;
    this.btnRate = btnRate;
    this.btnSaved = btnSaved;
    this.btnSavedQuestions = btnSavedQuestions;
    this.btnShare = btnShare;
    this.btnTermsAndConditions = btnTermsAndConditions;
    this.btnUploaded = btnUploaded;
    this.btnVideos = btnVideos;
    this.btnViewQuestions = btnViewQuestions;
    this.btnWeather = btnWeather;
    this.btnWhatsapp = btnWhatsapp;
    this.contentMain = contentMain;
    this.drawerLayout = drawerLayout;
    this.drawerToggle = drawerToggle;
    this.edit = edit;
    this.ivGif = ivGif;
    this.ivNew = ivNew;
    this.ivTutQue = ivTutQue;
    this.llFAQ = llFAQ;
    this.llHome = llHome;
    this.llNewPost = llNewPost;
    this.llNotification = llNotification;
    this.llProfile = llProfile;
    this.llQue = llQue;
    this.llQuestions = llQuestions;
    this.logo = logo;
    this.mobileNumber = mobileNumber;
    this.name = name;
    this.navView = navView;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.toolbar = toolbar;
    this.tvNotification = tvNotification;
    this.tvTitle = tvTitle;
    this.version = version;
  }

  /**
   * Gives the top-level view that a caller installs or attaches; it is the DrawerLayout that all
   * other fields live inside.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root then gets no layout params from a parent and
   * is not attached anywhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_main and binds it in one step. The parent is handed to the inflater only so
   * the root gets layout params suited to it; attaching is always left false there and done by
   * hand afterwards. When attachToParent is true the parent must be non-null, because addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Adding after inflation keeps the root returned by inflate as the layout's own top view;
    // inflating with attach set to true would return the parent instead, and bind would then
    // search for ids under the wrong root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from the inflated tree surfaces here as a NullPointerException from bind, by
    // which point the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree. ViewBindings.findChildViewById searches the
   * descendants of rootView, not rootView itself, so every id below must belong to a child; the
   * root is taken by casting instead.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Labeled block used as a jump: each break skips past the return to the throw, with id still
    // holding the id that failed. Lookups run in a fixed order and stop at the first miss, so if
    // both btn_books and version are absent, only btn_books is reported.
    missingId: {
      id = R.id.btn_blogs;
      CButton btnBlogs = ViewBindings.findChildViewById(rootView, id);
      if (btnBlogs == null) {
        break missingId;
      }

      id = R.id.btn_books;
      CButton btnBooks = ViewBindings.findChildViewById(rootView, id);
      if (btnBooks == null) {
        break missingId;
      }

      id = R.id.btn_contact_us;
      CButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_content;
      CButton btnContent = ViewBindings.findChildViewById(rootView, id);
      if (btnContent == null) {
        break missingId;
      }

      id = R.id.btn_electricity;
      CButton btnElectricity = ViewBindings.findChildViewById(rootView, id);
      if (btnElectricity == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      CButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_home;
      CButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_info;
      CButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_mandi_price;
      CButton btnMandiPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnMandiPrice == null) {
        break missingId;
      }

      id = R.id.btnNotes;
      CButton btnNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnNotes == null) {
        break missingId;
      }

      id = R.id.btn_notifications;
      CButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btn_paid_ads;
      CButton btnPaidAds = ViewBindings.findChildViewById(rootView, id);
      if (btnPaidAds == null) {
        break missingId;
      }

      id = R.id.btn_products;
      CButton btnProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnProducts == null) {
        break missingId;
      }

      id = R.id.btn_questions;
      CButton btnQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestions == null) {
        break missingId;
      }

      id = R.id.btn_questions_upload;
      CButton btnQuestionsUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionsUpload == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      CButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_saved;
      CButton btnSaved = ViewBindings.findChildViewById(rootView, id);
      if (btnSaved == null) {
        break missingId;
      }

      id = R.id.btn_saved_questions;
      CButton btnSavedQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnSavedQuestions == null) {
        break missingId;
      }

      id = R.id.btn_share;
      CButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_terms_and_conditions;
      CButton btnTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.btn_uploaded;
      CButton btnUploaded = ViewBindings.findChildViewById(rootView, id);
      if (btnUploaded == null) {
        break missingId;
      }

      id = R.id.btn_videos;
      CButton btnVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnVideos == null) {
        break missingId;
      }

      id = R.id.btn_view_questions;
      CButton btnViewQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnViewQuestions == null) {
        break missingId;
      }

      id = R.id.btn_weather;
      CButton btnWeather = ViewBindings.findChildViewById(rootView, id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      CButton btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.content_main;
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      // The root is used directly, with no null check, because it is the DrawerLayout itself and
      // not a child; the cast throws ClassCastException if the layout's top element is another
      // type. It sits between lookups, so a missing content_main is reported before a wrong root
      // type is noticed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerToggle;
      AppCompatImageView drawerToggle = ViewBindings.findChildViewById(rootView, id);
      if (drawerToggle == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivGif;
      AppCompatImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivTutQue;
      AppCompatImageView ivTutQue = ViewBindings.findChildViewById(rootView, id);
      if (ivTutQue == null) {
        break missingId;
      }

      id = R.id.llFAQ;
      LinearLayoutCompat llFAQ = ViewBindings.findChildViewById(rootView, id);
      if (llFAQ == null) {
        break missingId;
      }

      id = R.id.llHome;
      LinearLayoutCompat llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llNewPost;
      LinearLayoutCompat llNewPost = ViewBindings.findChildViewById(rootView, id);
      if (llNewPost == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayoutCompat llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayoutCompat llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.llQue;
      LinearLayoutCompat llQue = ViewBindings.findChildViewById(rootView, id);
      if (llQue == null) {
        break missingId;
      }

      id = R.id.llQuestions;
      LinearLayoutCompat llQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestions == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      CTextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.name;
      CTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // The generic findChildViewById casts to the variable's type at assignment, so a view with
      // this id but of another class fails with ClassCastException rather than reaching the null
      // check; the same holds for every lookup here.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      CTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup in the chain, so it is checked only once every earlier id has been found.
      id = R.id.version;
      CButton version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; rootView is cast
      // a second time here, which cannot fail once the earlier cast passed.
      return new ActivityMainBinding((DrawerLayout) rootView, btnBlogs, btnBooks, btnContactUs,
          btnContent, btnElectricity, btnFacebook, btnHome, btnInfo, btnMandiPrice, btnNotes,
          btnNotifications, btnPaidAds, btnProducts, btnQuestions, btnQuestionsUpload, btnRate,
          btnSaved, btnSavedQuestions, btnShare, btnTermsAndConditions, btnUploaded, btnVideos,
          btnViewQuestions, btnWeather, btnWhatsapp, contentMain, drawerLayout, drawerToggle, edit,
          ivGif, ivNew, ivTutQue, llFAQ, llHome, llNewPost, llNotification, llProfile, llQue,
          llQuestions, logo, mobileNumber, name, navView, profileImage, profileLayout, toolbar,
          tvNotification, tvTitle, version);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, one ending in
    // id/btn_books for example, so the message names the view in the layout rather than an
    // integer. It can itself throw Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals that the layout and this binding disagree; callers never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
