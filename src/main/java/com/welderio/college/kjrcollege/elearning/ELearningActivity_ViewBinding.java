/*
 * Connects sixteen fields of an ELearningActivity to views in its layout by id and releases them
 * through ButterKnife's Unbinder contract. Binding must follow setting the content view, because
 * every lookup throws IllegalStateException when its id is absent. Several fields read ids with
 * other names: txtClass takes txtHeaderClass, imgLogo takes imgHeaderLogo and imgPic takes
 * imgHeaderPic.
 */
package com.welderio.college.kjrcollege.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.college.kjrcollege.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ELearningActivity_ViewBinding implements Unbinder {
  private ELearningActivity target;

  public ELearningActivity_ViewBinding(ELearningActivity target) {
    // Uses the decor view as root so the lookups reach every view in the window, the toolbar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  public ELearningActivity_ViewBinding(ELearningActivity target, View source) {
    this.target = target;

    // A view of the wrong class also throws here, so a type change in the layout fails at bind
    // time instead of at first use.
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // viewheader is bound as a plain View, so its class is not checked.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    // The fields from list_image on are this screen's own content views, found by ids equal to
    // their names.
    target.list_image = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'list_image'", ImageView.class);
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.txttitle, "field 'txttitle'", TextView.class);
    target.txtdescription = Utils.findRequiredViewAsType(source, R.id.txtdescription, "field 'txtdescription'", TextView.class);
    target.txtviews = Utils.findRequiredViewAsType(source, R.id.txtviews, "field 'txtviews'", TextView.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txttime = Utils.findRequiredViewAsType(source, R.id.txttime, "field 'txttime'", TextView.class);
    target.txtstudentviews = Utils.findRequiredViewAsType(source, R.id.txtstudentviews, "field 'txtstudentviews'", TextView.class);
  }

  @Override
  public void unbind() {
    ELearningActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field reads null, and the binding keeps no reference to the activity.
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
    target.txtstudentviews = null;
  }
}
