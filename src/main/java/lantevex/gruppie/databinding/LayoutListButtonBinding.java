/*
 * Holds typed references to the views of the layout_list_button tree and binds two int variables,
 * message and size, to its empty-state TextView. Of the 24 mapped slots, only txtEmpty receives
 * bound values; the buttons, edit fields, images and containers are public fields that callers
 * read and wire up. Setters mark a dirty bit and request a rebind. executeBindings then applies
 * only the bits it took: message as a string resource id on txtEmpty, and size to hide txtEmpty
 * when it is above zero. Static inflate and bind methods build instances, and bind refuses views
 * whose tag is not this layout's own.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantevex.gruppie.R;

public class LayoutListButtonBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot indices for views looked up by id, 2 through 23; slots 0 and 1 go to the root and
        // txtEmpty in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
        sViewsWithIds.put(R.id.img_top, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.llPost, 7);
        sViewsWithIds.put(R.id.et_description, 8);
        sViewsWithIds.put(R.id.relBottom, 9);
        sViewsWithIds.put(R.id.imgMedia, 10);
        sViewsWithIds.put(R.id.imgPost, 11);
        sViewsWithIds.put(R.id.et_title, 12);
        sViewsWithIds.put(R.id.llMediaPost, 13);
        sViewsWithIds.put(R.id.llCamera, 14);
        sViewsWithIds.put(R.id.imgCamera, 15);
        sViewsWithIds.put(R.id.llGallery, 16);
        sViewsWithIds.put(R.id.imgGallery, 17);
        sViewsWithIds.put(R.id.llYoutubeLink, 18);
        sViewsWithIds.put(R.id.imgYoutube, 19);
        sViewsWithIds.put(R.id.llPdf, 20);
        sViewsWithIds.put(R.id.imgPdf, 21);
        sViewsWithIds.put(R.id.llRemove, 22);
        sViewsWithIds.put(R.id.imgRemove, 23);
    }
    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final ImageButton imgCamera;
    @NonNull
    public final ImageButton imgGallery;
    @NonNull
    public final ImageView imgMedia;
    @NonNull
    public final ImageButton imgPdf;
    @NonNull
    public final ImageView imgPost;
    @NonNull
    public final ImageButton imgRemove;
    @NonNull
    public final ImageView imgTop;
    @NonNull
    public final ImageButton imgYoutube;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relBottom;
    @NonNull
    public final com.baoyz.widget.PullRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView txtEmpty;
    @NonNull
    public final LinearLayout llCamera;
    @NonNull
    public final LinearLayout llGallery;
    @NonNull
    public final LinearLayout llMediaPost;
    @NonNull
    public final LinearLayout llPdf;
    @NonNull
    public final LinearLayout llPost;
    @NonNull
    public final LinearLayout llRemove;
    @NonNull
    public final LinearLayout llYoutubeLink;
    // variables
    @Nullable
    private int mMessage;
    /**
     * Holds the value last passed to setSize, which executeBindings compares with zero.
     */
    @Nullable
    private int mSize;
    // status bit flags
    private long mDirtyFlags = -1;
    /**
     * The root RelativeLayout from slot 0, used in the constructor to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    public LayoutListButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root into 24 slots. Each slot from 0 to 23 is cast to a view type
        // below, so a view of a different type at a mapped position fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[4];
        this.etDescription = (EditText) bindings[8];
        this.etTitle = (EditText) bindings[12];
        this.imgCamera = (ImageButton) bindings[15];
        this.imgGallery = (ImageButton) bindings[17];
        this.imgMedia = (ImageView) bindings[10];
        this.imgPdf = (ImageButton) bindings[21];
        this.imgPost = (ImageView) bindings[11];
        this.imgRemove = (ImageButton) bindings[23];
        this.imgTop = (ImageView) bindings[5];
        this.imgYoutube = (ImageButton) bindings[19];
        this.llCamera = (LinearLayout) bindings[14];
        this.llGallery = (LinearLayout) bindings[16];
        this.llMediaPost = (LinearLayout) bindings[13];
        this.llPdf = (LinearLayout) bindings[20];
        this.llPost = (LinearLayout) bindings[7];
        this.llRemove = (LinearLayout) bindings[22];
        this.llYoutubeLink = (LinearLayout) bindings[18];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.recyclerView = (RecyclerView) bindings[3];
        this.relBottom = (RelativeLayout) bindings[9];
        this.swipeRefreshLayout = (com.baoyz.widget.PullRefreshLayout) bindings[2];
        this.txtEmpty = (TextView) bindings[1];
        this.txtEmpty.setTag(null);
        // setRootTag attaches this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so txtEmpty takes its text and
        // visibility from the current values.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits are 0x1 for message, 0x2 for size and 0x4 for everything. Replacing
                // the field with 0x4 suffices, because 0x4 lies inside both masks checked in
                // executeBindings, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 5 goes to setMessage and 7 to setSize, and the cast requires an
        // Integer for those ids. Any other id leaves the state untouched and returns false.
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
        // Notifies listeners with id 5, the same id setVariable uses, then asks for a rebind. The
        // view does not change until executeBindings runs.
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
        // Uses id 7, matching the id that setVariable routes to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public int getSize() {
        return mSize;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is no field change to handle and no rebind
        // starts from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step lets a setter called mid-pass
            // queue another rebind without losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sizeInt0ViewGONEViewVISIBLE = 0;
        boolean sizeInt0 = false;

        int message = mMessage;

        int size = mSize;

        // Size work runs when bit 0x2 or 0x4 is set. Example: setMessage followed by setSize(0)
        // leaves flags 0x3, which passes both masks, so txtEmpty gets the new text and, since 0 >
        // 0 is false, View.VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read size > 0
                    sizeInt0 = (size) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(sizeInt0) {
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

            // setText(int) reads message as a string resource id.
            this.txtEmpty.setText(message);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Any size above zero hides txtEmpty with View.GONE; zero or less shows it.
            this.txtEmpty.setVisibility(sizeInt0ViewGONEViewVISIBLE);
        }
    }
    @NonNull
    public static LayoutListButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which honours the given parent and attach choice.
        return DataBindingUtil.<LayoutListButtonBinding>inflate(inflater, lantevex.gruppie.R.layout.layout_list_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutListButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout params from XML are not applied until a caller
        // adds the view to a parent.
        return bind(inflater.inflate(lantevex.gruppie.R.layout.layout_list_button, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutListButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from layout_list_button, including untagged ones, before the
        // constructor casts any slot.
        if (!"layout/layout_list_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutListButtonBinding(bindingComponent, view);
    }
}
