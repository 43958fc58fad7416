/*
 * Looks up the views of a VideosList by id under one root view and stores each in the matching
 * field of the activity, then sets all twenty fields back to null on unbind. Every lookup runs in
 * the constructor, so a missing id or a view of the wrong class fails right away rather than on
 * first use. unbind may run once per instance, and afterwards the activity must not read these
 * fields.
 */
package com.welderio.college.kjrcollege.elearning;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.welderio.college.kjrcollege.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the layout views of VideosList into its fields and clears them again on unbind. One
 * instance serves one activity.
 */
public class VideosList_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private VideosList target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs,
   * or the required lookups below throw.
   */
  public VideosList_ViewBinding(VideosList target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description in each lookup names the field, so a failure message says which field
   * had no view or a view of another class.
   */
  public VideosList_ViewBinding(VideosList target, View source) {
    this.target = target;

    target.btngeneralvideos = Utils.findRequiredViewAsType(source, R.id.btngeneralvideos, "field 'btngeneralvideos'", Button.class);
    target.btnmyvideos = Utils.findRequiredViewAsType(source, R.id.btnmyvideos, "field 'btnmyvideos'", Button.class);
    target.layclasssection = Utils.findRequiredViewAsType(source, R.id.layclasssection, "field 'layclasssection'", LinearLayout.class);
    target.txtclasses = Utils.findRequiredViewAsType(source, R.id.txtclasses, "field 'txtclasses'", EditText.class);
    target.txtsections = Utils.findRequiredViewAsType(source, R.id.txtsections, "field 'txtsections'", EditText.class);
    target.listvideos = Utils.findRequiredViewAsType(source, R.id.listvideos, "field 'listvideos'", RecyclerView.class);
    target.btncreatevideo = Utils.findRequiredViewAsType(source, R.id.btncreatevideo, "field 'btncreatevideo'", ImageButton.class);
    target.laylesson = Utils.findRequiredViewAsType(source, R.id.laylesson, "field 'laylesson'", TextInputLayout.class);
    target.imgnodatafound = Utils.findRequiredViewAsType(source, R.id.imgnodatafound, "field 'imgnodatafound'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    // The field names differ from the ids here: txtName, txtType and txtClass take the header
    // views txtHeaderName, txtHeaderType and txtHeaderClass, and the logo and picture fields below
    // do the same.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtlessons = Utils.findRequiredViewAsType(source, R.id.txtlessons, "field 'txtlessons'", EditText.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // The view is stored as a plain View with no cast, so any kind of view with this id is
    // accepted.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    target.txtsubject = Utils.findRequiredViewAsType(source, R.id.txtsubject, "field 'txtsubject'", EditText.class);
  }

  @Override
  public void unbind() {
    VideosList target = this.target;
    // A second unbind on the same instance ends here with an exception instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means an exception on a later call can only come from the check
    // above.
    this.target = null;

    target.btngeneralvideos = null;
    target.btnmyvideos = null;
    target.layclasssection = null;
    target.txtclasses = null;
    target.txtsections = null;
    target.listvideos = null;
    target.btncreatevideo = null;
    target.laylesson = null;
    target.imgnodatafound = null;
    target.toolbar = null;
    target.txtMainSchoolName = null;
    target.txtName = null;
    target.txtType = null;
    target.txtClass = null;
    target.txtlessons = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.imgPic = null;
    target.viewheader = null;
    target.txtsubject = null;
  }
}
