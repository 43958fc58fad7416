/*
 * Binds the toolbar and school-name text of a CovertImagestoPDF screen through ButterKnife lookups
 * and clears them again in unbind. The one-argument constructor searches the whole window from its
 * decor view. Each lookup throws IllegalStateException if the id is missing or the view has
 * another type; a second unbind throws too.
 */
package com.welderio.college.kjrcollege.elearning;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.college.kjrcollege.R;

public class CovertImagestoPDF_ViewBinding implements Unbinder {
  private CovertImagestoPDF target;

  public CovertImagestoPDF_ViewBinding(CovertImagestoPDF target) {
    this(target, target.getWindow().getDecorView());
  }

  public CovertImagestoPDF_ViewBinding(CovertImagestoPDF target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
  }

  @Override
  public void unbind() {
    CovertImagestoPDF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtMainSchoolName = null;
  }
}
