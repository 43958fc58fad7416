/*
 * Connects ten fields of an ElearnAdminQuesActivity1 to its layout: nine header views and the
 * txtOptions text field, which is bound as an EditText. Unbind nulls the same ten fields and the
 * stored target, so it can run only once. Each lookup throws IllegalStateException if its id is
 * missing or the view is of another class.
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

public class ElearnAdminQuesActivity1_ViewBinding implements Unbinder {
  private ElearnAdminQuesActivity1 target;

  public ElearnAdminQuesActivity1_ViewBinding(ElearnAdminQuesActivity1 target) {
    // The decor view is the search root, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ElearnAdminQuesActivity1_ViewBinding(ElearnAdminQuesActivity1 target, View source) {
    this.target = target;

    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    // txtOptions is the only field here typed as an editable input; the header ids differ from the
    // field names, such as txtHeaderName for txtName.
    target.txtOptions = Utils.findRequiredViewAsType(source, R.id.txtOptions, "field 'txtOptions'", EditText.class);
  }

  @Override
  public void unbind() {
    ElearnAdminQuesActivity1 target = this.target;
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
