/*
 * Shows a list in a RecyclerView by inflating a data-binding layout for each row, then setting the
 * row's item, its position and an optional shared variable on the binding. getItemViewType returns
 * a layout resource id, and onCreateViewHolder inflates that same id, so the view type is the
 * layout. An ObservableList gets a change callback that forwards each edit to the matching notify
 * call.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.dispatch.ListItem;
import app.pagination.LoadingItem;

public class BindingListAdapter<T, V> extends RecyclerView.Adapter {
    public final int layoutId;
    public final List<T> items;
    public final V variable;

    public BindingListAdapter(int layoutId, List<T> items, V variable) {
        this.layoutId = layoutId;
        this.items = items;
        this.variable = variable;
        // A plain List gets no callback, so after changing one the caller must notify the adapter
        // itself.
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    // notifyItemMoved moves a single item, so a block move of itemCount rows is
                    // reported as a full data-set change instead.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            });
        }
    }

    public static <T, V> void attachAdapter(RecyclerView recyclerView,
                                            int layoutId,
                                            List<T> items,
                                            V variable,
                                            String variableIndex,
                                            Boolean reversed) {
        recyclerView.setAdapter(new BindingListAdapter<>(layoutId, items, variable));
    }

    /**
     * The layout of the row: layoutId, but the paging's loading row keeps its own, and without a
     * layoutId (0) each ListItem row names its own.
     */
    @Override
    public int getItemViewType(int position) {
        final T item = items.get(position);
        // RecyclerView also pools recycled holders by this value, so rows that resolve to the same
        // layout reuse one another's holders.
        return item instanceof ListItem && (layoutId == 0 || item instanceof LoadingItem) ? ((ListItem) item).getLayoutRes() : layoutId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BindingViewHolder viewHolder = (BindingViewHolder) holder;
        // 9, 14 and 16 are generated data-binding variable ids
        viewHolder.binding.setVariable(9, items.get(position));
        viewHolder.binding.setVariable(14, position);
        // Applies the new values now rather than on the next frame, so the row holds its current
        // item before RecyclerView measures and draws it.
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row gets matching layout params.
        final ViewDataBinding binding = DataBindingUtil.bind(
                inflater.inflate(viewType, parent, false)
        );
        final BindingViewHolder holder = new BindingViewHolder(binding);
        // The shared variable is the same for every row, so it is set once when the holder is
        // created, while item and position are set on every bind.
        if (variable != null) {
            holder.binding.setVariable(16, variable);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The base method ignores payloads and calls the two-argument onBindViewHolder, so a
        // partial-change payload still leads to a full rebind.
        super.onBindViewHolder((BindingViewHolder) holder, position, payloads);
    }
}
