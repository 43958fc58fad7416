/*
 * Fills the @BindView fields of a VideoViewlist with views found by id and clears them again on
 * unbind. Construction must come after the layout is set, because every lookup is required. After
 * one unbind the binder cannot be used again.
 */
package com.welderio.college.kjrcollege.elearning;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.college.kjrcollege.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoViewlist_ViewBinding implements Unbinder {
  private VideoViewlist target;

  /**
   * Searching the window's decor view covers the whole activity layout, toolbar included.
   */
  public VideoViewlist_ViewBinding(VideoViewlist target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id, or a view of another type, makes the constructor fail
   * with an exception naming the field in the quoted text.
   */
  public VideoViewlist_ViewBinding(VideoViewlist target, View source) {
    this.target = target;

    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // This is a plain lookup with no cast, because the field is declared as a bare View.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    target.list_image = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'list_image'", ImageView.class);
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.txttitle, "field 'txttitle'", TextView.class);
    target.txtdescription = Utils.findRequiredViewAsType(source, R.id.txtdescription, "field 'txtdescription'", TextView.class);
    target.txtviews = Utils.findRequiredViewAsType(source, R.id.txtviews, "field 'txtviews'", TextView.class);
    target.txtduration = Utils.findRequiredViewAsType(source, R.id.txtduration, "field 'txtduration'", TextView.class);
    target.txtattachfile = Utils.findRequiredViewAsType(source, R.id.txtattachfile, "field 'txtattachfile'", TextView.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.viewlist = Utils.findRequiredViewAsType(source, R.id.viewlist, "field 'viewlist'", RecyclerView.class);
    target.nodatafound = Utils.findRequiredViewAsType(source, R.id.nodatafound, "field 'nodatafound'", ImageView.class);
    target.txttime = Utils.findRequiredViewAsType(source, R.id.txttime, "field 'txttime'", TextView.class);
    target.layworksheet = Utils.findRequiredViewAsType(source, R.id.layworksheet, "field 'layworksheet'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoViewlist target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so none of them stay
    // reachable through the activity.
    target.txtClass = null;
    target.toolbar = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtMainSchoolName = null;
    target.txtName = null;
    target.txtType = null;
    target.imgPic = null;
    target.viewheader = null;
    target.list_image = null;
    target.txttitle = null;
    target.txtdescription = null;
    target.txtviews = null;
    target.txtduration = null;
    target.txtattachfile = null;
    target.txtdate = null;
    target.viewlist = null;
    target.nodatafound = null;
    target.txttime = null;
    target.layworksheet = null;
  }
}
