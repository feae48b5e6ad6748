/*
 * Binds the layout_list_teams layout: it holds final references to its views and two int
 * variables, message and size, that drive txtEmpty. A setter stores its value, marks a dirty bit
 * and asks for a rebind. executeBindings later reads and clears the bits and sets only what
 * changed: the text from message, the visibility from size. Instances come from the static inflate
 * or bind methods, which check the root view's tag first.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantevex.gruppie.R;

public class LayoutListTeamsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View ids map to slots 2 to 24 of the bindings array; slots 0 and 1, the root and
        // txtEmpty, have no entry here but are read from the same array in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relTeamList, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.relTeamDetails, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout2, 6);
        sViewsWithIds.put(R.id.recyclerView2, 7);
        sViewsWithIds.put(R.id.progressBar2, 8);
        sViewsWithIds.put(R.id.llPost, 9);
        sViewsWithIds.put(R.id.et_title, 10);
        sViewsWithIds.put(R.id.et_description, 11);
        sViewsWithIds.put(R.id.imgMedia, 12);
        sViewsWithIds.put(R.id.imgPost, 13);
        sViewsWithIds.put(R.id.llMediaPost, 14);
        sViewsWithIds.put(R.id.llCamera, 15);
        sViewsWithIds.put(R.id.imgCamera, 16);
        sViewsWithIds.put(R.id.llGallery, 17);
        sViewsWithIds.put(R.id.imgGallery, 18);
        sViewsWithIds.put(R.id.llYoutubeLink, 19);
        sViewsWithIds.put(R.id.imgYoutube, 20);
        sViewsWithIds.put(R.id.llPdf, 21);
        sViewsWithIds.put(R.id.imgPdf, 22);
        sViewsWithIds.put(R.id.llRemove, 23);
        sViewsWithIds.put(R.id.imgRemove, 24);
    }
    @NonNull
    public final RelativeLayout relTeamList;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relTeamDetails;
    @NonNull
    public final com.baoyz.widget.PullRefreshLayout swipeRefreshLayout2;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final ProgressBar progressBar2;
    @NonNull
    public final LinearLayout llPost;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final ImageView imgMedia;
    @NonNull
    public final ImageView imgPost;
    @NonNull
    public final LinearLayout llMediaPost;
    @NonNull
    public final LinearLayout llCamera;
    @NonNull
    public final ImageButton imgCamera;
    @NonNull
    public final LinearLayout llGallery;
    @NonNull
    public final ImageButton imgGallery;
    @NonNull
    public final LinearLayout llYoutubeLink;
    @NonNull
    public final ImageButton imgYoutube;
    @NonNull
    public final LinearLayout llPdf;
    @NonNull
    public final ImageButton imgPdf;
    @NonNull
    public final LinearLayout llRemove;
    @NonNull
    public final ImageButton imgRemove;
    @NonNull
    public final TextView txtEmpty;
    /**
     * Passed to TextView.setText(int), so it holds a string resource id, not text.
     */
    @Nullable
    private int mMessage;
    /**
     * Any positive size hides txtEmpty; zero or less shows it.
     */
    @Nullable
    private int mSize;
    /**
     * Bit 0x1 is message, 0x2 is size and 0x4 is everything; bits 0x8 and 0x10 are set only inside
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    public LayoutListTeamsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 25 slots: the root, txtEmpty and the 23 views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.relTeamList = (RelativeLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.relTeamDetails = (RelativeLayout) bindings[5];
        this.swipeRefreshLayout2 = (com.baoyz.widget.PullRefreshLayout) bindings[6];
        this.recyclerView2 = (RecyclerView) bindings[7];
        this.progressBar2 = (ProgressBar) bindings[8];
        this.llPost = (LinearLayout) bindings[9];
        this.etTitle = (EditText) bindings[10];
        this.etDescription = (EditText) bindings[11];
        this.imgMedia = (ImageView) bindings[12];
        this.imgPost = (ImageView) bindings[13];
        this.llMediaPost = (LinearLayout) bindings[14];
        this.llCamera = (LinearLayout) bindings[15];
        this.imgCamera = (ImageButton) bindings[16];
        this.llGallery = (LinearLayout) bindings[17];
        this.imgGallery = (ImageButton) bindings[18];
        this.llYoutubeLink = (LinearLayout) bindings[19];
        this.imgYoutube = (ImageButton) bindings[20];
        this.llPdf = (LinearLayout) bindings[21];
        this.imgPdf = (ImageButton) bindings[22];
        this.llRemove = (LinearLayout) bindings[23];
        this.imgRemove = (ImageButton) bindings[24];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tags of views bound by tag are cleared once read.
        this.mboundView0.setTag(null);
        this.txtEmpty = (TextView) bindings[1];
        this.txtEmpty.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules a first pass that sets both the text and the visibility.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x4 alone covers both variables, because both masks in
                // executeBindings include it.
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
        // The ids match DataBinderMapper's names, 5 for message and 7 for size; the value must be
        // a non-null Integer, or unboxing throws.
        if (5 == variableId) {
            setMessage((Integer) variable);
        }
        else if (7 == variableId) {
            setSize((Integer) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller this binding has no such variable.
            return variableSet;
    }

    public void setMessage(int Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells property listeners, while requestRebind schedules
        // executeBindings.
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
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits and another pass follows.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when size is not dirty; in that case they are not applied.
        int sizeInt0ViewGONEViewVISIBLE = 0;
        boolean sizeInt0 = false;

        int message = mMessage;

        int size = mSize;

        // 0x6 means size or everything changed. For example, size 3 gives sizeInt0 true and
        // View.GONE, while size 0 gives View.VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                    sizeInt0 = (size) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(sizeInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                    sizeInt0ViewGONEViewVISIBLE = ((sizeInt0) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x5 means message or everything changed, so a size change alone leaves the text
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.txtEmpty.setText(message);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.txtEmpty.setVisibility(sizeInt0ViewGONEViewVISIBLE);
        }
    }
    /**
     * The overloads without a component use DataBindingUtil's default one.
     */
    @NonNull
    public static LayoutListTeamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListTeamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutListTeamsBinding>inflate(inflater, lantevex.gruppie.R.layout.layout_list_teams, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutListTeamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListTeamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from the XML root are not applied before bind
        // checks the tag.
        return bind(inflater.inflate(lantevex.gruppie.R.layout.layout_list_teams, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutListTeamsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListTeamsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected with a
        // RuntimeException.
        if (!"layout/layout_list_teams_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutListTeamsBinding(bindingComponent, view);
    }
}
