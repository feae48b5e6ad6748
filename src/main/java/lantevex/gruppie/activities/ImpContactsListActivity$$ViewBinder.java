/*
 * Connects ImpContactsListActivity's toolbar and add-contact button fields to the views with ids
 * toolbar and fabAddContact, and clears both fields on unbind.
 */
package lantevex.gruppie.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import lantevex.gruppie.R;

public class ImpContactsListActivity$$ViewBinder<T extends ImpContactsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails, naming the field, if the layout lacks the id; castView casts the
      // view to the field's type.
      view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
      target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
      view = finder.findRequiredView(source, R.id.fabAddContact, "field 'fabAddContact'");
      target.fabAddContact = finder.castView(view, R.id.fabAddContact, "field 'fabAddContact'");
    }

    @Override public void unbind(T target) {
      target.mToolBar = null;
      target.fabAddContact = null;
    }
  }
