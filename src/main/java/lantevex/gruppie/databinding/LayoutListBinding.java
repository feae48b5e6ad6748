/*
 * Binds the layout_list view tree to two int variables, a message and a size, and keeps an
 * empty-state TextView in step with them. setMessage and setSize store a value, set a dirty bit
 * and request a rebind. executeBindings later reads and clears those bits under the object's lock
 * and pushes only the changed values to the view. The message reaches txtEmpty as a string
 * resource id, and the size hides txtEmpty when it is above zero. The static inflate and bind
 * methods build instances, and bind rejects a view whose tag is not the expected layout tag.
 */
package lantevex.gruppie.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantevex.gruppie.R;

public class LayoutListBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view found by id its slot in the bindings array, 2 through 5; slots 0 and 1
        // hold the root and txtEmpty, which are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_level, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final com.baoyz.widget.PullRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView txtEmpty;
    @NonNull
    public final TextView txtLevel;
    // variables
    @Nullable
    private int mMessage;
    @Nullable
    private int mSize;
    // status bit flags
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    public LayoutListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root into six slots, using the same indices as sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's mapping tag is cleared once the view has been located.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.recyclerView = (RecyclerView) bindings[4];
        this.swipeRefreshLayout = (com.baoyz.widget.PullRefreshLayout) bindings[3];
        this.txtEmpty = (TextView) bindings[1];
        this.txtEmpty.setTag(null);
        this.txtLevel = (TextView) bindings[2];
        setRootTag(root);
        // Schedules the first executeBindings so txtEmpty gets its initial text and visibility.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits are 0x1 for message, 0x2 for size and 0x4 for everything. Assigning
                // 0x4 is enough, because it falls inside both masks checked in executeBindings,
                // 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 7 are the same ids that setMessage and setSize notify with. Any other id
        // returns false so the caller knows the variable is not part of this layout.
        if (5 == variableId) {
            setMessage((Integer) variable);
        }
        else if (7 == variableId) {
            setSize((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(int Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public int getMessage() {
        return mMessage;
    }
    public void setSize(int Size) {
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public int getSize() {
        return mSize;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits and triggers another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sizeInt0ViewGONEViewVISIBLE = 0;
        boolean sizeInt0 = false;

        int message = mMessage;

        int size = mSize;

        // Runs when size changed (0x2) or everything is invalid (0x4). Example: after setSize(3)
        // the flags are 0x2, so visibility becomes View.GONE while the text, masked by 0x5, is
        // left alone; setSize(0) or a negative size gives View.VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read size > 0
                    sizeInt0 = (size) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(sizeInt0) {
                        // Records the branch taken in the local copy: 0x10 for a positive size,
                        // 0x8 otherwise.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read size > 0 ? View.GONE : View.VISIBLE
                    sizeInt0ViewGONEViewVISIBLE = ((sizeInt0) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The int overload of setText treats message as a string resource id, not as a number
            // to display.
            this.txtEmpty.setText(message);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.txtEmpty.setVisibility(sizeInt0ViewGONEViewVISIBLE);
        }
    }
    @NonNull
    public static LayoutListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach choice and returns the binding
        // for this layout.
        return DataBindingUtil.<LayoutListBinding>inflate(inflater, lantevex.gruppie.R.layout.layout_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent applies no parent layout params to the root; bind then
        // checks the tag and builds the binding.
        return bind(inflater.inflate(lantevex.gruppie.R.layout.layout_list, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout tag confirms the view came from layout_list; any other tag, including none,
        // throws before the constructor casts anything.
        if (!"layout/layout_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutListBinding(bindingComponent, view);
    }
}
