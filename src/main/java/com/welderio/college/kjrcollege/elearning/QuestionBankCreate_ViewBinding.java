/*
 * Connects the views of a QuestionBankCreate screen to that screen's fields, and later releases
 * them, in the Butter Knife binding style. The constructor finds each view by its layout id under
 * a root view, checks its type and stores it in the matching field of the target. The target must
 * already have its layout set before binding. unbind() drops the link to the target and sets every
 * one of those fields back to null, and it can run only once per binding.
 */
package com.welderio.college.kjrcollege.elearning;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.college.kjrcollege.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the owner can keep this object and call unbind() when the views should no
 * longer be held.
 */
public class QuestionBankCreate_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled; it becomes null after unbind(), and that is how a second
   * unbind() is detected.
   */
  private QuestionBankCreate target;

  /**
   * Binds against the window's decor view, which is the root of everything the activity shows, so
   * views anywhere in its content layout can be found.
   */
  public QuestionBankCreate_ViewBinding(QuestionBankCreate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view; each lookup searches only below source, so a root that
   * lacks one of these ids makes the constructor throw partway through.
   */
  public QuestionBankCreate_ViewBinding(QuestionBankCreate target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted field name only labels that error message. Fields bound before a failing lookup
    // stay set.
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // The header is taken as a plain View, so no type check is made for it.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    target.txtattachfile = Utils.findRequiredViewAsType(source, R.id.txtattachfile, "field 'txtattachfile'", TextView.class);
    target.txtclasses = Utils.findRequiredViewAsType(source, R.id.txtclasses, "field 'txtclasses'", EditText.class);
    target.txtsections = Utils.findRequiredViewAsType(source, R.id.txtsections, "field 'txtsections'", EditText.class);
    target.txtsubject = Utils.findRequiredViewAsType(source, R.id.txtsubject, "field 'txtsubject'", EditText.class);
    target.txtlessons = Utils.findRequiredViewAsType(source, R.id.txtlessons, "field 'txtlessons'", EditText.class);
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.txttitle, "field 'txttitle'", EditText.class);
    target.txttopicname = Utils.findRequiredViewAsType(source, R.id.txttopicname, "field 'txttopicname'", EditText.class);
    target.txtlinks = Utils.findRequiredViewAsType(source, R.id.txtlinks, "field 'txtlinks'", EditText.class);
    target.imgthumbnail = Utils.findRequiredViewAsType(source, R.id.imgthumbnail, "field 'imgthumbnail'", ImageView.class);
    target.imgattachment = Utils.findRequiredViewAsType(source, R.id.imgattachment, "field 'imgattachment'", ImageView.class);
    target.imgclose = Utils.findRequiredViewAsType(source, R.id.imgclose, "field 'imgclose'", ImageView.class);
    target.imgattachclose = Utils.findRequiredViewAsType(source, R.id.imgattachclose, "field 'imgattachclose'", ImageView.class);
    target.imgpdfclose = Utils.findRequiredViewAsType(source, R.id.imgpdfclose, "field 'imgpdfclose'", ImageView.class);
    target.btnuploadthumbnail = Utils.findRequiredViewAsType(source, R.id.btnuploadthumbnail, "field 'btnuploadthumbnail'", Button.class);
    target.btnsave = Utils.findRequiredViewAsType(source, R.id.btnsave, "field 'btnsave'", Button.class);
    target.btnheadersave = Utils.findRequiredViewAsType(source, R.id.btnheadersave, "field 'btnheadersave'", Button.class);
    target.cbconducttest = Utils.findRequiredViewAsType(source, R.id.cbconducttest, "field 'cbconducttest'", CheckBox.class);
    target.etquestionstime = Utils.findRequiredViewAsType(source, R.id.etquestionstime, "field 'etquestionstime'", EditText.class);
    target.etnoofquestion = Utils.findRequiredViewAsType(source, R.id.etnoofquestion, "field 'etnoofquestion'", EditText.class);
    target.layimg = Utils.findRequiredViewAsType(source, R.id.layimg, "field 'layimg'", LinearLayout.class);
    target.layquestions = Utils.findRequiredViewAsType(source, R.id.layquestions, "field 'layquestions'", LinearLayout.class);
    target.cardpdf = Utils.findRequiredViewAsType(source, R.id.cardpdf, "field 'cardpdf'", CardView.class);
    target.cardimage = Utils.findRequiredViewAsType(source, R.id.cardimage, "field 'cardimage'", CardView.class);
    target.btnchoosevideo = Utils.findRequiredViewAsType(source, R.id.btnchoosevideo, "field 'btnchoosevideo'", Button.class);
  }

  @Override
  public void unbind() {
    QuestionBankCreate target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the screen before clearing its fields, so the screen can be collected
    // even if this object is still held.
    this.target = null;

    // Nulling each field lets the views be freed while the screen object lives on; any use of
    // these fields after this point sees null.
    target.txtClass = null;
    target.toolbar = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtMainSchoolName = null;
    target.txtName = null;
    target.txtType = null;
    target.imgPic = null;
    target.viewheader = null;
    target.txtattachfile = null;
    target.txtclasses = null;
    target.txtsections = null;
    target.txtsubject = null;
    target.txtlessons = null;
    target.txttitle = null;
    target.txttopicname = null;
    target.txtlinks = null;
    target.imgthumbnail = null;
    target.imgattachment = null;
    target.imgclose = null;
    target.imgattachclose = null;
    target.imgpdfclose = null;
    target.btnuploadthumbnail = null;
    target.btnsave = null;
    target.btnheadersave = null;
    target.cbconducttest = null;
    target.etquestionstime = null;
    target.etnoofquestion = null;
    target.layimg = null;
    target.layquestions = null;
    target.cardpdf = null;
    target.cardimage = null;
    target.btnchoosevideo = null;
  }
}
