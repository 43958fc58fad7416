/*
 * Attaches the view fields of a QueationsList activity to the views with matching ids under a root
 * view, and releases them on unbind. The short constructor uses the window decor view as the root
 * and passes it to the full constructor. The full constructor fills the shared header fields, then
 * the fields for title, description, views, date, time, duration, attachments and the empty-state
 * image. unbind clears the target first, so a second call throws IllegalStateException, and then
 * nulls every field it set.
 */
package com.welderio.college.kjrcollege.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.college.kjrcollege.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QueationsList_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is the signal that
   * the bindings are gone.
   */
  private QueationsList target;

  public QueationsList_ViewBinding(QueationsList target) {
    // The layout must already be set on the activity, since every lookup below is required and
    // fails if its id is not present under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QueationsList_ViewBinding(QueationsList target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view is the given class. The quoted
    // name appears in the exception message when either check fails.
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // viewheader is found without a class check, so any view type with that id is accepted.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    target.list_image = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'list_image'", ImageView.class);
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.txttitle, "field 'txttitle'", TextView.class);
    target.txtdescription = Utils.findRequiredViewAsType(source, R.id.txtdescription, "field 'txtdescription'", TextView.class);
    target.txtviews = Utils.findRequiredViewAsType(source, R.id.txtviews, "field 'txtviews'", TextView.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txttime = Utils.findRequiredViewAsType(source, R.id.txttime, "field 'txttime'", TextView.class);
    // The field durationTxt is filled from the id txtduration, so the two names differ.
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.txtduration, "field 'durationTxt'", TextView.class);
    target.txtviewattachfile = Utils.findRequiredViewAsType(source, R.id.txtviewattachfile, "field 'txtviewattachfile'", TextView.class);
    target.txtuploadattachment = Utils.findRequiredViewAsType(source, R.id.txtuploadattachment, "field 'txtuploadattachment'", TextView.class);
    // cardpdf and cardimage must be CardViews, while the close icons below are ImageViews.
    target.cardpdf = Utils.findRequiredViewAsType(source, R.id.cardpdf, "field 'cardpdf'", CardView.class);
    target.cardimage = Utils.findRequiredViewAsType(source, R.id.cardimage, "field 'cardimage'", CardView.class);
    target.imgattachment = Utils.findRequiredViewAsType(source, R.id.imgattachment, "field 'imgattachment'", ImageView.class);
    target.imgattachclose = Utils.findRequiredViewAsType(source, R.id.imgattachclose, "field 'imgattachclose'", ImageView.class);
    target.imgpdfclose = Utils.findRequiredViewAsType(source, R.id.imgpdfclose, "field 'imgpdfclose'", ImageView.class);
    // nodatafound is an ImageView bound under the same id name.
    target.nodatafound = Utils.findRequiredViewAsType(source, R.id.nodatafound, "field 'nodatafound'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field before clearing means a repeated unbind is caught
    // by the check above.
    QueationsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments drop every view reference this binding stored in the activity.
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
    target.txtdate = null;
    target.txttime = null;
    target.durationTxt = null;
    target.txtviewattachfile = null;
    target.txtuploadattachment = null;
    target.cardpdf = null;
    target.cardimage = null;
    target.imgattachment = null;
    target.imgattachclose = null;
    target.imgpdfclose = null;
    target.nodatafound = null;
  }
}
