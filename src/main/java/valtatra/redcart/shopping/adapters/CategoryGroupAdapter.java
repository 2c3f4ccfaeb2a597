/*
 * Feeds an expandable list where each group is a product category group. The header row shows the
 * group's image, title, subtitle and an up or down chevron, and the group's single child row holds
 * a three-column grid of its categories. getGroupView and getChildView inflate a layout only when
 * the list offers no recycled view, then pass it to a bind helper that fills it from the
 * categories list. The grid is driven by a new ProductCategoryAdapter on each bind, which receives
 * the store held here, so setStore should come before groups are expanded.
 */
package valtatra.redcart.shopping.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.commons.GlideProvider;
import valtatra.redcart.commons.helpers.CloudinaryUrl;
import valtatra.redcart.model.ProductCategory;
import valtatra.redcart.model.ProductCategoryGroup;
import valtatra.redcart.model.Store;

public class CategoryGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Starts empty, but the constructor and setCategories replace it with the caller's list, which
     * is held by reference.
     */
    private List<ProductCategoryGroup> categories = new ArrayList<>(0);
    /**
     * Passed to each child grid adapter on bind; setStore does not notify, so only grids bound
     * afterwards see a new store.
     */
    private Store store;

    public CategoryGroupAdapter(Context context, List<ProductCategoryGroup> categories) {
        this.categories = categories;
        this.context = context;
    }

    /**
     * A new grid adapter is built on every bind, recycled views included, so the grid shows the
     * items and store current at that bind.
     */
    private View bindItemsView(List<ProductCategory> items, boolean isLastChild, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.product_category_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        ProductCategoryAdapter adapter = new ProductCategoryAdapter();
        adapter.setStore(this.store);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private View bindCategoryHeader(ProductCategoryGroup categoryItem, boolean isExpanded, View view) {
        LinearLayout linearLayout = view.findViewById(R.id.container);
        ImageView imageView = view.findViewById(R.id.product_category_image);
        ImageView expandCollapseImageView = view.findViewById(R.id.expand_collapse_image);
        TextView titleTextView = view.findViewById(R.id.category_name);
        TextView subtitleTextView = view.findViewById(R.id.category_subtitle);
        // The requested image size comes from pixel dimensions truncated to int, so a dimension of
        // 96.5 px becomes 96.
        GlideProvider.requestManager(context).load(Uri.parse(CloudinaryUrl.cloudinaryUrl(
                categoryItem.image,
                (int) view.getResources().getDimension(R.dimen.category_header_image_width),
                (int) view.getResources().getDimension(R.dimen.category_header_image_height)
        ))).into(imageView);
        titleTextView.setText(categoryItem.title);
        subtitleTextView.setText(categoryItem.subtitle);
        // Both branches set both the chevron and the background, so a recycled header never keeps
        // the other state's look: expanded is up and light red, collapsed is down and white.
        if (isExpanded) {
            expandCollapseImageView.setImageResource(R.drawable.ic_chevron_up);
            linearLayout.setBackgroundColor(view.getContext().getResources().getColor(R.color.ultra_light_red));
        } else {
            expandCollapseImageView.setImageResource(R.drawable.ic_chevron_down);
            linearLayout.setBackgroundColor(view.getContext().getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, childPosition is 0 and the id is 0; hasStableIds returns
        // false, so the list does not rely on these ids for identity.
        return childPosition * 1000;
    }

    public ProductCategory getChildItem(int groupPosition, int childPosition) {
        // Indexes the group's items directly, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return categories.get(groupPosition).items.get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_group_item_recyclerview, viewGroup, false);
        }
        // The child view gets the whole items list of its group rather than one category, matching
        // the single child reported per group.
        return bindItemsView(categories.get(groupPosition).items, isLastChild, view);
    }

    // Each group shows all of its categories in a single grid child.
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public ProductCategoryGroup getGroupItem(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_group_header, viewGroup, false);
        }
        return bindCategoryHeader(categories.get(groupPosition), isExpanded, view);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setCategories(List<ProductCategoryGroup> categories) {
        this.categories = categories;
        // Rebuilds all headers and children against the new list.
        notifyDataSetChanged();
    }

    public void setStore(Store store) {
        this.store = store;
    }
}
