/*
 * Binds CategoryListActivity's category list and toolbar logo image by id into its package-visible
 * fields. No click is bound here; the menu click is set in setupMenuIcon.
 */
package valtatra.redcart.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class CategoryListActivity_ViewBinding extends LoadingActivity_ViewBinding {

    private CategoryListActivity target;

    public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the view is missing or has another type, naming the field in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'recyclerView'", RecyclerView.class);
        target.menuIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_redcart_logo, "field 'menuIcon'", ImageView.class);
    }
}
