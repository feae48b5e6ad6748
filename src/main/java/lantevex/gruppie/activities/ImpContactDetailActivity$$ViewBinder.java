/*
 * Connects ImpContactDetailActivity's annotated fields to the views in its layout, and releases
 * them again. bind looks up five views by id and stores each one in its matching field: three text
 * views, an image view and the toolbar. unbind clears the same five fields.
 */
package lantevex.gruppie.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import lantevex.gruppie.R;

public class ImpContactDetailActivity$$ViewBinder<T extends ImpContactDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails, quoting the field name, if the id is absent, so the layout must
      // contain all five ids. castView then casts each view to the field's declared type.
      view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
      target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
      view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
      target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
      view = finder.findRequiredView(source, R.id.txt_designation, "field 'txtDesignation'");
      target.txtDesignation = finder.castView(view, R.id.txt_designation, "field 'txtDesignation'");
      view = finder.findRequiredView(source, R.id.img_lead, "field 'iv_user_image'");
      target.iv_user_image = finder.castView(view, R.id.img_lead, "field 'iv_user_image'");
      view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
      target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    }

    @Override public void unbind(T target) {
      target.txtName = null;
      target.txtPhone = null;
      target.txtDesignation = null;
      target.iv_user_image = null;
      target.mToolBar = null;
    }
  }
