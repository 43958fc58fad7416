/*
 * Binds an ElearnAdminQuesActivity's header views and its txtOptions EditText by id, the same ten
 * fields and ids used for ElearnAdminQuesActivity1 in this package. Construction resolves all ten
 * in order and fails with IllegalStateException on the first missing or mistyped view; unbind then
 * sets every field back to null.
 */
package com.welderio.college.kjrcollege.elearning;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.college.kjrcollege.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ElearnAdminQuesActivity_ViewBinding implements Unbinder {
  private ElearnAdminQuesActivity target;

  public ElearnAdminQuesActivity_ViewBinding(ElearnAdminQuesActivity target) {
    // Passing the decor view lets the lookups span the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ElearnAdminQuesActivity_ViewBinding(ElearnAdminQuesActivity target, View source) {
    this.target = target;

    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // viewheader needs no cast, so any View with that id is accepted.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    // A view under txtOptions of a class other than EditText throws rather than binds.
    target.txtOptions = Utils.findRequiredViewAsType(source, R.id.txtOptions, "field 'txtOptions'", EditText.class);
  }

  @Override
  public void unbind() {
    ElearnAdminQuesActivity target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClass = null;
    target.toolbar = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtMainSchoolName = null;
    target.txtName = null;
    target.txtType = null;
    target.imgPic = null;
    target.viewheader = null;
    target.txtOptions = null;
  }
}
