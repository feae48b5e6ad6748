/*
 * Maps each of three layout ids to the binding class that binds it, and the variable ids that
 * binding uses to their names; anything else gives null.
 */
package android.databinding;

import android.view.View;

import lantevex.gruppie.R;
import lantevex.gruppie.databinding.LayoutListBinding;
import lantevex.gruppie.databinding.LayoutListButtonBinding;
import lantevex.gruppie.databinding.LayoutListTeamsBinding;

/**
 * The layout-to-binding map that the data-binding compiler would write for this app's three
 * binding layouts.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Each known layout id hands the view to that binding's bind, which checks the view's tag
     * before building the binding; any other id gives null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.layout_list) {
            return LayoutListBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.layout_list_button) {
            return LayoutListButtonBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.layout_list_teams) {
            return LayoutListTeamsBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Layouts bound from several root views are not mapped, so this always returns null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Ids 5 and 7 are the ones LayoutListTeamsBinding.setVariable accepts; unknown ids give null.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case 0:
                return "_all";
            case 5:
                return "message";
            case 7:
                return "size";
        }
        return null;
    }
}
