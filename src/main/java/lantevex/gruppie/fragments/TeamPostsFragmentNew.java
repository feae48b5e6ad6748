/*
 * Shows the posts of one team inside a group and lets the user write new ones. Cached posts are
 * read from the local ActiveAndroid tables and shown at once, then a LeafManager request refreshes
 * them; every server answer comes back through onSuccess, onFailure or onException and is routed
 * by its API id. The paging fields currentPage2, totalPages2 and isScroll2 together decide whether
 * a response wipes the cache and replaces the adapter or appends a page. The composer holds one
 * pending attachment at a time in imgUrl, videoUrl and proImage, and addPost picks the request
 * type from them. Static fields here and on GroupDashboardActivity carry the team id and the post
 * being shared or pushed to other screens.
 */
package lantevex.gruppie.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.ActiveAndroid;
import com.baoyz.widget.PullRefreshLayout;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lantevex.gruppie.R;
import lantevex.gruppie.TestActivity;
import lantevex.gruppie.activities.AddFriendActivity;
import lantevex.gruppie.activities.BaseActivity;
import lantevex.gruppie.activities.EditPostActivity;
import lantevex.gruppie.activities.FullScreenActivity;
import lantevex.gruppie.activities.FullScreenAddPostActivity;
import lantevex.gruppie.activities.GroupDashboardActivity;
import lantevex.gruppie.activities.GroupDashboardActivityNew;
import lantevex.gruppie.activities.LeadDetailActivity;
import lantevex.gruppie.activities.LeadsListActivity;
import lantevex.gruppie.activities.ProfileActivity2;
import lantevex.gruppie.activities.SelectShareTypeActivity;
import lantevex.gruppie.activities.ViewPDFActivity;
import lantevex.gruppie.activities.pushactivities.PushActivity;
import lantevex.gruppie.adapters.MyTeamListAdapter;
import lantevex.gruppie.adapters.ReportAdapter;
import lantevex.gruppie.adapters.TeamListAdapter;
import lantevex.gruppie.database.DatabaseHandler;
import lantevex.gruppie.database.LeafPreference;
import lantevex.gruppie.databinding.LayoutListTeamsBinding;
import lantevex.gruppie.datamodel.AddPostRequestDescription;
import lantevex.gruppie.datamodel.AddPostRequestFile;
import lantevex.gruppie.datamodel.AddPostRequestVideo;
import lantevex.gruppie.datamodel.AddPostValidationError;
import lantevex.gruppie.datamodel.AddressItem;
import lantevex.gruppie.datamodel.BaseResponse;
import lantevex.gruppie.datamodel.ErrorResponseModel;
import lantevex.gruppie.datamodel.LeadItem;
import lantevex.gruppie.datamodel.PostTeamDataItem;
import lantevex.gruppie.datamodel.TeamListItem;
import lantevex.gruppie.datamodel.gruppiecontacts.GruppieContactGroupIdModel;
import lantevex.gruppie.datamodel.gruppiecontacts.GruppieContactsModel;
import lantevex.gruppie.datamodel.reportlist.ReportItemList;
import lantevex.gruppie.datamodel.reportlist.ReportResponse;
import lantevex.gruppie.datamodel.teamdiscussion.MyTeamData;
import lantevex.gruppie.datamodel.teamdiscussion.MyTeamsResponse;
import lantevex.gruppie.datamodel.teamdiscussion.TeamListItemModel;
import lantevex.gruppie.datamodel.teamdiscussion.TeamPostGetData;
import lantevex.gruppie.datamodel.teamdiscussion.TeamPostGetItem;
import lantevex.gruppie.datamodel.teamdiscussion.TeamPostGetResponse;
import lantevex.gruppie.network.LeafManager;
import lantevex.gruppie.utils.BaseFragment;
import lantevex.gruppie.utils.Constants;
import lantevex.gruppie.utils.ImageCompressionAsyncTask;
import lantevex.gruppie.utils.ImageCompressionAsyncTask_Post;
import lantevex.gruppie.utils.ImageUtil;
import lantevex.gruppie.utils.ProfileImage;
import lantevex.gruppie.utils.youtube.MainActivity;
import lantevex.gruppie.views.SMBDialogUtils;

/**
 * Implements the LeafManager callbacks, both adapters' item listeners, the delete confirmation
 * dialog listener and the composer's view listener, so all of them call back into this one object.
 * The two onClick overloads are told apart by their parameter type: DialogInterface for the
 * dialog, View for the composer.
 */
public class TeamPostsFragmentNew extends BaseFragment implements LeafManager.OnCommunicationListener, MyTeamListAdapter.OnItemClickListener, DialogInterface.OnClickListener
        , LeafManager.OnAddUpdateListener<AddPostValidationError>, TeamListAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Used for the post fetches; the delete, report and add-post calls each create their own
     * LeafManager instead.
     */
    LeafManager manager = new LeafManager();
    /**
     * Set in onCreateView and returned by getInstance, so it points at the instance whose view was
     * built last and stays null before any view exists.
     */
    static TeamPostsFragmentNew fragment_new;
    /**
     * This class sets it to false when the post view is built and when showTeamList runs.
     */
    public static boolean isTeamPosts;
    /**
     * Static, so every instance shares it: each onCreateView overwrites it from its arguments, and
     * all requests, cache queries and intents here read this shared value.
     */
    public static int team_id;
    /**
     * These views belong to the YouTube dialog and are reassigned each time showYoutubeDialog
     * builds it; onResume uses edt_link and btn_ok to submit a video picked on another screen.
     */
    TextView btn_ok, btn_cancel, btn_upload;

    EditText edt_link;
    /**
     * Captured in onPrepareOptionsMenu and toggled by the menu clicks and by addPost; they are
     * null until the options menu has been prepared.
     */
    private MenuItem menuPost;
    private MenuItem menuClose;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_LOAD_CAMERA_IMAGE = 101;
    public static final int REQUEST_LOAD_GALLERY_IMAGE = 102;
    public static final int REQUEST_LOAD_PDF = 103;
    /**
     * Holds only the YouTube dialog; the report dialog uses a local variable. onResume checks that
     * this dialog is showing before filling it.
     */
    private Dialog dialog;
    /**
     * Assigned in showReportDialog; the API_REPORT_LIST handler sets its adapter on this recycler,
     * so the reason list has to be requested after the dialog's views are bound.
     */
    RecyclerView dialogRecyclerView;
    ReportAdapter reportAdapter;
    ProgressBar dialogProgressBar;
    /**
     * Result of the last image compression or PDF read: imageString is the Base64 payload that
     * addPost sends and image is the bitmap shown full screen.
     */
    ProfileImage proImage;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the host's notification and group items and shows the add-friend and add-post
        // items for this screen.
        menu.findItem(R.id.action_notification).setVisible(false);
        menu.findItem(R.id.action_group).setVisible(false);
        menu.findItem(R.id.menu_add_friend).setVisible(true);
        // setVisible returns the MenuItem itself, so the item is stored and its visibility set in
        // one step.
        menuPost = menu.findItem(R.id.menu_add_post).setVisible(true);
        menuClose = menu.findItem(R.id.menu_ic_close).setVisible(false);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_add_friend:

                Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                intent.putExtra("group_id", mGroupId);
                intent.putExtra("invite", true);
                startActivity(intent);
                break;

            case R.id.menu_add_post:
                // Opens the composer panel and swaps the add icon for the close icon.
                mBinding.llPost.setVisibility(View.VISIBLE);
                menuPost.setVisible(false);
                menuClose.setVisible(true);
                break;

            case R.id.menu_ic_close:
                // Closing hides the composer, its media menu and the keyboard, but imgUrl,
                // videoUrl and the typed text are kept, so reopening shows the same draft.
                mBinding.llPost.setVisibility(View.GONE);
                menuPost.setVisible(true);
                menuClose.setVisible(false);
                mBinding.llMediaPost.setVisibility(View.GONE);
                hide_keyboard();

                break;


        }
        // The super result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Report reasons from the last API_REPORT_LIST response, indexed by
     * ReportAdapter.selected_position when the report button is pressed.
     */
    ArrayList<ReportItemList> list = new ArrayList<>();
    private LayoutListTeamsBinding mBinding;
    private MyTeamListAdapter mAdapter;
    private TeamListAdapter mAdapter2;
    private String teamName;
    /**
     * Group id read from the arguments in onCreateView; 0 when it was not supplied.
     */
    int mGroupId = 0;
    int position = -1;
    int likecount = 0;
    /**
     * True while a getData2 request is in flight; the scroll listener does not ask for another
     * page while it is set, and success and every failure path clear it. getDataInBackground does
     * not set it.
     */
    public boolean mIsLoading = false;
    /**
     * totalPages and currentPage serve the team list (API id 581); totalPages2 and currentPage2
     * serve the post list and gate the scroll listener.
     */
    public int totalPages = 1;
    public int totalPages2 = 1;
    public int currentPage = 1;
    public int currentPage2 = 1;
    boolean isInbox = true;
    /**
     * mData and mData_with_contact_name receive the same model objects in the 581 handler, so a
     * contact-derived team name set on a model appears in both.
     */
    public ArrayList<TeamListItemModel> mData = new ArrayList<>();
    public ArrayList<TeamListItemModel> mData_with_contact_name = new ArrayList<>();

    /**
     * Packs the ids and team name into the arguments that onCreateView reads back.
     */
    public static TeamPostsFragmentNew newInstance(int groupId, int team_id, String teamName) {
        TeamPostsFragmentNew fragment = new TeamPostsFragmentNew();
        Bundle b = new Bundle();
        b.putInt("group_id", groupId);
        b.putInt("team_id", team_id);
        b.putString("team_name", teamName);
        Log.e("CHECKK", "newInstance: teamid is " + team_id);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Returns the shared static instance, or null before any view has been created.
     */
    public static TeamPostsFragmentNew getInstance() {
        return fragment_new;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding's size starts at 1 and is replaced by the real row count once posts are
        // known; msg_no_post is the message bound alongside it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_list_teams, container, false);


        mBinding.setSize(1);
        mBinding.setMessage(R.string.msg_no_post);

        // Requires arguments set through newInstance; a fragment built any other way has null
        // arguments here.
        mGroupId = getArguments().getInt("group_id", 0);
        team_id = getArguments().getInt("team_id", 0);
        teamName = getArguments().getString("team_name");

        Log.e("CHECKK", "team id is " + team_id);

        // Each media row and its icon share one listener, and onClick(View) switches on the view
        // id, so both parts of a row behave the same.
        mBinding.llMediaPost.setOnClickListener(this);
        mBinding.imgPost.setOnClickListener(this);
        mBinding.imgMedia.setOnClickListener(this);
        mBinding.llCamera.setOnClickListener(this);
        mBinding.imgCamera.setOnClickListener(this);
        mBinding.llGallery.setOnClickListener(this);
        mBinding.imgGallery.setOnClickListener(this);
        mBinding.llYoutubeLink.setOnClickListener(this);
        mBinding.imgYoutube.setOnClickListener(this);
        mBinding.llPdf.setOnClickListener(this);
        mBinding.imgPdf.setOnClickListener(this);
        mBinding.llRemove.setOnClickListener(this);
        mBinding.imgRemove.setOnClickListener(this);

        // recyclerView shows the team list and recyclerView2 the posts; manager2 is read by the
        // scroll listener below. This local manager hides the LeafManager field inside this method
        // only.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        final LinearLayoutManager manager2 = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView2.setLayoutManager(manager2);


        // ActiveAndroid is initialized before the cached rows are queried below.
        ActiveAndroid.initialize(getActivity());

        ((GroupDashboardActivityNew) getActivity()).tvToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host must be GroupDashboardActivityNew for the cast that registers this
                // listener; only exceptions thrown while starting LeadsListActivity are caught and
                // logged.
                try {
                    Intent intent = new Intent(getActivity(), LeadsListActivity.class);
                    intent.putExtra("group_id", mGroupId);
                    intent.putExtra("team_id", team_id);
                    intent.putExtra("team_name", teamName);
                    startActivity(intent);

                } catch (Exception e) {

                    Log.e("floating", "error is " + e.toString());

                }
            }
        });


        // Registers the instance and resets state so the first load is page 1 and not a scroll
        // load, with the post pane shown and the team list pane hidden.
        fragment_new = this;
        isTeamPosts = false;
        mBinding.txtEmpty.setText("");
        isScroll2 = false;
        currentPage2 = 1;

        mBinding.relTeamList.setVisibility(View.GONE);
        mBinding.relTeamDetails.setVisibility(View.VISIBLE);


        DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
        // Passed to both adapters; the 581 handler looks up contact names only when it is
        // non-zero.
        count = databaseHandler.getCount();

        // Cached posts for this group and team, copied into adapter items field by field; likes,
        // liked and favourite flags are not carried over.
        List<PostTeamDataItem> dataItemList = PostTeamDataItem.getTeamPosts(mGroupId, team_id);

        List<TeamPostGetItem> teamPostGetItems = new ArrayList<>();

        Log.e("CHECKK", "list size is " + dataItemList.size());

        if (dataItemList.size() != 0) {

            for (int i = 0; i < dataItemList.size(); i++) {

                TeamPostGetItem teamPostGetItem = new TeamPostGetItem();

                teamPostGetItem.id = dataItemList.get(i).id;
                teamPostGetItem.createdById = dataItemList.get(i).createdById;
                teamPostGetItem.createdBy = dataItemList.get(i).createdBy;
                teamPostGetItem.profile = dataItemList.get(i).profile;
                teamPostGetItem.postedAt = dataItemList.get(i).postedAt;
                teamPostGetItem.title = dataItemList.get(i).title;
                teamPostGetItem.shortText = dataItemList.get(i).shortText;
                teamPostGetItem.image = dataItemList.get(i).image;
                teamPostGetItem.imageWidth = dataItemList.get(i).imageWidth;
                teamPostGetItem.imageHeight = dataItemList.get(i).imageHeight;
                teamPostGetItem.pdf = dataItemList.get(i).pdf;
                teamPostGetItem.video = dataItemList.get(i).video;
                teamPostGetItem.text = dataItemList.get(i).text;
                teamPostGetItem.readMore = dataItemList.get(i).readMore;
                teamPostGetItem.isEdit = dataItemList.get(i).isEdit;
                teamPostGetItem.comments = dataItemList.get(i).comments;
                teamPostGetItem.phone = dataItemList.get(i).phone;
                


                teamPostGetItems.add(teamPostGetItem);
            }

            // The floating button is shown only when the host is GroupDashboardActivity, a
            // different class from the GroupDashboardActivityNew cast above.
            if (getActivity() instanceof GroupDashboardActivity)
            {
                ((GroupDashboardActivity) getActivity()).showFloatingButton();
            }

            // Cached posts are shown at once with progress hidden; when online,
            // getDataInBackground refreshes without a spinner, and since currentPage2 is 1 and
            // isScroll2 false its result replaces both the cache and this adapter.
            mAdapter2 = new TeamListAdapter(teamPostGetItems, this, "team", mGroupId, team_id, count);
            mBinding.recyclerView2.setAdapter(mAdapter2);
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.progressBar2.setVisibility(View.GONE);
            Log.e("TeamPostFrag", "DataFromLocal");

            if (isConnectionAvailable()) {

                Log.e("TeamPostFrag", "DataFromAPI BG");
                getDataInBackground(team_id);

            } else {
                // Offline with a cache: the size comes from the cached row count.
                mBinding.setSize(mAdapter2.getItemCount());
            }
        } else {
            // Nothing cached: online, an empty adapter is created and getData2 shows progress
            // while it loads; offline, the size is 0 and both progress bars are hidden.
            if (isConnectionAvailable()) {
                mAdapter2 = new TeamListAdapter(new ArrayList<TeamPostGetItem>(), this, "team", mGroupId, team_id, count);
                getData2(team_id);

                Log.e("TeamPostFrag", "DataFromAPI");
            } else {
                mBinding.setSize(0);
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.progressBar2.setVisibility(View.GONE);
            }
        }


        mBinding.recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 5 rows visible from position 15 of 20 gives 15 + 5 = 20 >= 20, so with
                // currentPage2 1 and totalPages2 3 the next page is requested. The check on
                // firstVisibleItemPosition skips the -1 that an empty list reports.
                int visibleItemCount = manager2.getChildCount();
                int totalItemCount = manager2.getItemCount();
                int firstVisibleItemPosition = manager2.findFirstVisibleItemPosition();

                if (!mIsLoading && (totalPages2 > currentPage2)) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0) {
                        // The page counter is advanced and isScroll2 is set before the request, so
                        // the API_TEAM_POSTS handler keeps the existing cache.
                        currentPage2++;
                        isScroll2 = true;
                        getData2(team_id);
                    }
                }
            }
        });

        mBinding.swipeRefreshLayout2.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isConnectionAvailable()) {

                    // Pull to refresh resets to page 1 as a non-scroll load, so a successful
                    // answer wipes the cache and replaces the adapter; the pull spinner stops at
                    // once and progressBar2 shows the load instead.
                    currentPage2 = 1;
                    isScroll2 = false;
                    getData2(team_id);
                    mBinding.swipeRefreshLayout2.setRefreshing(false);

                } else {
                    showNoNetworkMsg();
                    mBinding.swipeRefreshLayout2.setRefreshing(false);
                }
            }
        });

        return mBinding.getRoot();
    }


    /**
     * Path of the pending image or PDF attachment, or "" when there is none; videoUrl holds a
     * pending YouTube link. Picking an image or PDF clears videoUrl, and isValid rejects a draft
     * that has both.
     */
    private String imgUrl = "";
    String videoUrl = "";

    @Override
    public void onResume() {
        super.onResume();


        // Each time the screen returns, the keyboard is hidden first.
        hide_keyboard();


        // Set by the video-picking screen: if the YouTube dialog is still open, the selected URL
        // is written into it and OK is clicked so the usual thumbnail path runs. The flag is
        // cleared either way, so this fires once per selection.
        if (GroupDashboardActivityNew.ifVideoSelected) {
            if (dialog != null && dialog.isShowing() && edt_link != null) {
                edt_link.setText(GroupDashboardActivityNew.selectedUrl);
                btn_ok.performClick();
            }

            GroupDashboardActivityNew.ifVideoSelected = false;
        }
        // Returning from FullScreenAddPostActivity after edit was pressed reopens the media menu,
        // with the remove row shown when an attachment exists. showContextMenu toggles, so a menu
        // already open would be closed instead.
        if (FullScreenAddPostActivity.editClicked) {
            if (imgUrl.equalsIgnoreCase("") && videoUrl.equalsIgnoreCase("")) {
                showContextMenu(null, false);
            } else {
                showContextMenu(null, true);
            }

            FullScreenAddPostActivity.editClicked = false;
        }

    }


    boolean isScroll = false;
    boolean isScroll2 = false;
    int count;

    /**
     * Every response first hides both loading indicators; the host must be a BaseActivity for the
     * cast.
     */
    @Override
    public void onSuccess(int apiId, BaseResponse response) {
        hideLoadingBar();

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }


        switch (apiId) {

            case LeafManager.API_DELETE_POST:
                // After a delete the list is reloaded from page 1 as a non-scroll load, so the
                // cache is rebuilt from the server.
                Toast.makeText(getContext(), "Post Deleted Succesfully", Toast.LENGTH_SHORT).show();
                currentPage2 = 1;
                isScroll2 = false;
                getData2(team_id);
                break;


            case 581:

                // Team list response. Cached teams of the group are deleted first unless isScroll
                // is set, then each team is saved as a flat TeamListItem row and also turned into
                // a TeamListItemModel for the adapter through chained assignments; item.address
                // must not be null.
                MyTeamsResponse teamsResponse = (MyTeamsResponse) response;

                List<MyTeamData> result = teamsResponse.getResults();
                Log.e("DATABASE", "Team name is " + teamsResponse.getResults().toString());
                ArrayList<TeamListItemModel> teamListItemModels = new ArrayList<>();
                if (!isScroll) {
                    TeamListItem.deleteTeams(mGroupId);
                }
                for (int i = 0; i < result.size(); i++) {

                    Log.e("DATABASE", "Team name is " + result.get(i).name);
                    TeamListItemModel teamListItemModel = new TeamListItemModel();
                    TeamListItem teamListItem = new TeamListItem();
                    MyTeamData item = result.get(i);
                    teamListItem.group_id = mGroupId;
                    teamListItemModel.id = item.id;
                    teamListItem.team_id = item.id;
                    teamListItem.name = teamListItemModel.name = item.name;
                    teamListItem.phone = teamListItemModel.phone = item.phone;
                    teamListItem.image = teamListItemModel.image = item.image;
                    teamListItem.profileCompletion = teamListItemModel.profileCompletion = item.profileCompletion;
                    teamListItem.email = teamListItemModel.email = item.email;
                    teamListItem.gender = teamListItemModel.gender = item.gender;
                    teamListItem.dob = teamListItemModel.dob = item.dob;
                    teamListItem.qualification = teamListItemModel.qualification = item.qualification;
                    teamListItem.occupation = teamListItemModel.occupation = item.occupation;
                    teamListItemModel.address = item.address;
                    teamListItem.leadCount = teamListItemModel.leadCount = item.leadCount;
                    teamListItem.isPost = teamListItemModel.isPost = item.isPost;
                    // The model keeps otherLeads as received, while the row stores its
                    // String.valueOf form.
                    teamListItem.otherLeads = String.valueOf(teamListItemModel.otherLeads = item.otherLeads);
                    teamListItem.teamCount = teamListItemModel.teamCount = item.teamCount;
                    teamListItem.line1 = item.address.line1;
                    teamListItem.line2 = item.address.line2;
                    teamListItem.district = item.address.district;
                    teamListItem.state = item.address.state;
                    teamListItem.country = item.address.country;
                    teamListItem.pin = item.address.pin;

                    teamListItem.save();

                    teamListItemModels.add(teamListItemModel);

                    // For teams other than "My Team", and only when count is non-zero, the phone
                    // with spaces removed is looked up: "98 76" becomes "9876", and a non-empty
                    // name renames the model to "<name> Team". The row was saved before this, so
                    // the cache keeps the server name. A null phone or name is caught, and each
                    // model is added exactly once.
                    try {

                        DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());

                        if (!item.name.equalsIgnoreCase("My Team") && count != 0) {
                            try {
                                String name = databaseHandler.getNameFromNum(item.phone.replaceAll(" ", ""));
                                if (!name.equals("")) {
                                    teamListItemModel.name = name + " Team";
                                }
                            } catch (NullPointerException e) {

                            }

                        }

                        mData_with_contact_name.add(teamListItemModel);
                    } catch (NullPointerException e) {
                        Log.e("CONTACTSS", "error is " + e.toString());
                        mData_with_contact_name.add(teamListItemModel);
                    }
                }
                // When currentPage is 1 a new adapter is built around this response's models;
                // otherwise the existing adapter is only notified.
                mData = teamListItemModels;
                if (currentPage == 1) {
                    mAdapter = new MyTeamListAdapter(teamListItemModels, this, "team", mGroupId,

                            count);
                    mBinding.recyclerView.setAdapter(mAdapter);
                }

                mAdapter.notifyDataSetChanged();

                mBinding.setSize(mAdapter.getItemCount());
                break;


            case LeafManager.API_TEAM_POSTS:


                // Posts response, produced by both getData2 and getDataInBackground.
                if (getActivity() instanceof GroupDashboardActivity)
                {
                    ((GroupDashboardActivity) getActivity()).showFloatingButton();
                }



                TeamPostGetResponse postsResponse = (TeamPostGetResponse) response;

                // totalPages2 from the response is what the scroll listener compares with
                // currentPage2; mIsLoading is cleared so further pages can be requested.
                totalPages2 = postsResponse.totalPages;
                mIsLoading = false;

                // Only non-scroll loads delete the team's cached posts, so page 1 replaces the
                // cache and later pages add rows to it. The delete is keyed by team_id alone.
                if (!isScroll2) {
                    PostTeamDataItem.deleteTeamPosts(team_id);
                }

                List<TeamPostGetData> postDataList = postsResponse.getResults();

                List<TeamPostGetItem> teamPostList = new ArrayList<>();

                for (int i = 0; i < postDataList.size(); i++) {

                    TeamPostGetData item = postDataList.get(i);

                    // Each post is saved with group and team ids so getTeamPosts in onCreateView
                    // finds it on the next visit; likes are stored as 0 and the liked and
                    // favourite flags as false.
                    PostTeamDataItem postItem = new PostTeamDataItem();
                    postItem.id = item.id;
                    postItem.createdById = item.createdById;
                    postItem.createdBy = item.createdBy;
                    postItem.profile = item.profile;
                    postItem.postedAt = item.postedAt;
                    postItem.title = item.title;
                    postItem.shortText = item.shortText;
                    postItem.image = item.image;
                    postItem.imageWidth = item.imageWidth;
                    postItem.imageHeight = item.imageHeight;
                    postItem.pdf = item.pdf;
                    postItem.video = item.video;
                    postItem.text = item.text;
                    postItem.comments = item.comments;
                    postItem.likes = 0;
                    postItem.isLiked = false;
                    postItem.isFavourited = false;
                    postItem.readMore = item.readMore;
                    postItem.isEdit = item.isEdit;
                    postItem.phone = item.phone;
                    postItem.group_id =mGroupId;
                    postItem.team_id =team_id;

                    postItem.save();

                    // The same post is mirrored into the item type the adapter shows.
                    TeamPostGetItem teamPostGetItem = new TeamPostGetItem();

                    teamPostGetItem.id = item.id;
                    teamPostGetItem.createdById = item.createdById;
                    teamPostGetItem.createdBy = item.createdBy;
                    teamPostGetItem.profile = item.profile;
                    teamPostGetItem.postedAt = item.postedAt;
                    teamPostGetItem.title = item.title;
                    teamPostGetItem.shortText = item.shortText;
                    teamPostGetItem.image = item.image;
                    teamPostGetItem.imageWidth = item.imageWidth;
                    teamPostGetItem.imageHeight = item.imageHeight;
                    teamPostGetItem.pdf = item.pdf;
                    teamPostGetItem.video = item.video;
                    teamPostGetItem.text = item.text;
                    teamPostGetItem.readMore = item.readMore;
                    teamPostGetItem.isEdit = item.isEdit;
                    teamPostGetItem.comments = item.comments;
                    teamPostGetItem.phone = item.phone;
                    teamPostList.add(teamPostGetItem);
                }

                // On page one a new adapter replaces the current one; later pages are appended to
                // the existing adapter's rows.
                if (currentPage2 == 1) {
                    mAdapter2 = new TeamListAdapter(teamPostList, this, "team", mGroupId, team_id, count);
                    mBinding.recyclerView2.setAdapter(mAdapter2);
                } else {
                    mAdapter2.addAll(teamPostList);
                }

                mAdapter2.notifyDataSetChanged();
                // The binding size follows the adapter's row count after either path.
                mBinding.setSize(mAdapter2.getItemCount());

                break;


            case LeafManager.API_REPORT_LIST:

                hideLoadingBar();

                ReportResponse reportResponse = (ReportResponse) response;
                // The reasons are rebuilt from scratch and the selection reset to -1, so the
                // report button does nothing until a reason is picked in this new list.
                list.clear();
                for (int i = 0; i < reportResponse.data.size(); i++) {
                    ReportItemList reportItemList = new ReportItemList(reportResponse.data.get(i).id, reportResponse.data.get(i).reasons, false);
                    list.add(reportItemList);
                }

                ReportAdapter.selected_position = -1;


                reportAdapter = new ReportAdapter(list);

                Log.e("adas ", "" + reportAdapter.getItemCount());

                Log.e("ReportResponse", "onSucces  ,, msg : " + reportResponse.data.toString());

                // Requires showReportDialog to have bound dialogRecyclerView before this response
                // arrives.
                dialogRecyclerView.setAdapter(reportAdapter);

                break;


            case LeafManager.API_REPORT_POST:
                hideLoadingBar();
                // A failed report, including an already-reported post, arrives in onFailure
                // instead.
                Toast.makeText(getContext(), "Post Reported Successfully", Toast.LENGTH_SHORT).show();

                break;


            case LeafManager.API_ADD_POST:

                // After a successful post, page 1 is reloaded quietly as a non-scroll load,
                // replacing the cache; nothing happens when the fragment is no longer attached.
                if (getActivity() != null) {

                    Toast.makeText(getActivity(), "Successfully Posted", Toast.LENGTH_SHORT).show();

                    currentPage2 = 1;
                    isScroll2 = false;
                    getDataInBackground(team_id);


                }


                break;


        }


    }


    /**
     * Shared failure path for validation-type errors. currentPage is lowered and reset to 1 only
     * below 0: 1 becomes 0 and stays 0, while 0 becomes -1 and then 1. This overload does not roll
     * back currentPage2. Exceptions such as a null status are swallowed.
     */
    @Override
    public void onFailure(int apiId, ErrorResponseModel<AddPostValidationError> error) {
        hideLoadingBar();

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }

        mIsLoading = false;

        try {
            currentPage--;
            if (currentPage < 0) {
                currentPage = 1;
            }

            Log.e("GeneralPostFragment", "onFailure  ,, msg : " + error);

            // Status "401" logs the user out, "404" reports that there are no posts, and any other
            // status shows the error title.
            if (error.status.equals("401")) {
                Toast.makeText(getActivity(), "Have Been Logged Out , Please Login Again", Toast.LENGTH_SHORT).show();
                logout();
            } else if (error.status.equals("404")) {

                Toast.makeText(getActivity(), "No posts available.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), error.title, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Same rollback as above, plus currentPage2 for a failed scroll load. The message is matched
     * by substring: "401:Unauthorized" logs out, "404" reports no posts, and "418" on a report
     * request means the post was already reported.
     */
    @Override
    public void onFailure(int apiId, String msg) {
        hideLoadingBar();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
        mIsLoading = false;
        try {
            currentPage--;
            if (currentPage < 0) {
                currentPage = 1;
            }
            // A failed scrolled page is asked for again on the next scroll.
            if (apiId == LeafManager.API_TEAM_POSTS && isScroll2) {
                currentPage2--;
            }

            if (msg.contains("401:Unauthorized")) {
                Toast.makeText(getActivity(), "Have Been Logged Out , Please Login Again", Toast.LENGTH_SHORT).show();
                logout();
            } else if (msg.contains("404")) {

                Toast.makeText(getActivity(), "No posts available.", Toast.LENGTH_SHORT).show();
            } else if (msg.contains("418")) {
                if (apiId == LeafManager.API_REPORT_POST) {
                    Toast.makeText(getActivity(), "You have already reported this post", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Network exceptions show nothing to the user; they only clear the loading state and roll back
     * the page counters the same way as onFailure.
     */
    @Override
    public void onException(int apiId, String msg) {
        hideLoadingBar();

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }

        mIsLoading = false;
        currentPage--;
        if (currentPage < 0) {
            currentPage = 1;
        }
        if (apiId == LeafManager.API_TEAM_POSTS && isScroll2) {
            currentPage2--;
        }
    }


    /**
     * The post targeted by the last delete or report action; the delete confirmation and
     * sendReport read it, so it has to be set before they run.
     */
    public TeamPostGetItem currentItem;


    /**
     * A tapped team is opened as a lead: its address is copied into an AddressItem and the details
     * into a LeadItem passed as a Parcelable with type "lead". item.address must not be null.
     */
    @Override
    public void onPostClick(TeamListItemModel item) {

        AddressItem addressItem = new AddressItem();
        addressItem.line1 = item.address.line1;
        addressItem.line2 = item.address.line2;
        addressItem.district = item.address.district;
        addressItem.state = item.address.state;
        addressItem.country = item.address.country;
        addressItem.pin = item.address.pin;

        LeadItem leadItem = new LeadItem();
        leadItem.id = item.id;
        leadItem.name = item.name;
        leadItem.phone = item.phone;
        leadItem.email = item.email;
        leadItem.leadCount = item.leadCount;
        leadItem.dob = item.dob;
        leadItem.qualification = item.qualification;
        leadItem.occupation = item.occupation;
        leadItem.image = item.image;
        leadItem.otherLeads = item.otherLeads;
        leadItem.address = addressItem;
        leadItem.gender = item.gender;
        leadItem.isPost = item.isPost;

        Intent intent = new Intent(getActivity(), LeadDetailActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("extra_lead_item", leadItem);
        intent.putExtras(b);
        intent.putExtra("type", "lead");
        startActivity(intent);

    }

    @Override
    public void onNextClick(TeamListItemModel item) {
    }

    /**
     * Shows progressBar2 and sets mIsLoading so scrolling cannot overlap requests; the answer is
     * handled under API_TEAM_POSTS.
     */
    private void getData2(int team_id) {
        Log.e("TEAMM", "getData2: called");
        showLoadingBar(mBinding.progressBar2);
        mIsLoading = true;
        manager.teamPostGetApi(this, mGroupId, team_id, getActivity());
    }

    /**
     * The same request without a spinner and without setting mIsLoading, used when cached rows are
     * already on screen or after posting.
     */
    private void getDataInBackground(int team_id) {
        manager.teamPostGetApi(this, mGroupId, team_id, getActivity());
    }


    /**
     * Listener of the confirmation shown in onDeleteClick; deletes currentItem, and success
     * reloads the list from page 1.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("TeamPostFrag", "DIalog Ok Clicked ");
        if (isConnectionAvailable()) {
            showLoadingBar(mBinding.progressBar);
            LeafManager manager = new LeafManager();
            manager.deletePostFromEdit(this, mGroupId, team_id, currentItem.id, "team");
        } else {
            showNoNetworkMsg();
        }
    }

    /**
     * Rebuilds the post list from a response given by the caller, which must be a
     * TeamPostGetResponse, without touching the cache; mAdapter2 must already exist since it is
     * cleared first.
     */
    public void refreshTeamAdapter(BaseResponse response) {
        mAdapter2.clear();

        TeamPostGetResponse postsResponse = (TeamPostGetResponse) response;

        totalPages2 = postsResponse.totalPages;
        mIsLoading = false;

        List<TeamPostGetData> postDataList = postsResponse.getResults();

        List<TeamPostGetItem> teamPostList = new ArrayList<>();

        for (int i = 0; i < postDataList.size(); i++) {

            TeamPostGetData item = postDataList.get(i);

            TeamPostGetItem teamPostGetItem = new TeamPostGetItem();
            teamPostGetItem.id = item.id;
            teamPostGetItem.createdById = item.createdById;
            teamPostGetItem.createdBy = item.createdBy;
            teamPostGetItem.profile = item.profile;
            teamPostGetItem.postedAt = item.postedAt;
            teamPostGetItem.title = item.title;
            teamPostGetItem.shortText = item.shortText;
            teamPostGetItem.image = item.image;
            teamPostGetItem.imageWidth = item.imageWidth;
            teamPostGetItem.imageHeight = item.imageHeight;
            teamPostGetItem.pdf = item.pdf;
            teamPostGetItem.video = item.video;
            teamPostGetItem.text = item.text;
            teamPostGetItem.readMore = item.readMore;
            teamPostGetItem.isEdit = item.isEdit;
            teamPostGetItem.comments = item.comments;
            teamPostGetItem.phone = item.phone;

            teamPostList.add(teamPostGetItem);

        }

        mAdapter2 = new TeamListAdapter(teamPostList, this, "team", mGroupId, team_id, count);
        mBinding.recyclerView2.setAdapter(mAdapter2);

        mAdapter2.notifyDataSetChanged();
        mBinding.setSize(mAdapter2.getItemCount());
    }

    @Override
    public void onFavClick(TeamPostGetItem item, int pos) {

    }

    @Override
    public void onLikeClick(TeamPostGetItem item, int pos) {


    }

    /**
     * Opens media in priority order video, then PDF, then image; a post with both a PDF and an
     * image opens the PDF viewer, and a text-only post does nothing.
     */
    @Override
    public void onPostClick(TeamPostGetItem item) {

        if (item.video != null) {
            Intent browserIntent = new Intent(getActivity(), TestActivity.class);
            browserIntent.putExtra("url", item.video);
            startActivity(browserIntent);
        } else if (item.pdf != null) {
            Intent i = new Intent(getActivity(), ViewPDFActivity.class);
            i.putExtra("pdf", item.pdf);
            i.putExtra("name", item.title);
            startActivity(i);
        } else if (item.image != null) {
            Intent i = new Intent(getActivity(), FullScreenActivity.class);
            i.putExtra("image", item.image);
            startActivity(i);
        }
    }

    @Override
    public void onReadMoreClick(TeamPostGetItem item) {

    }

    /**
     * The editor receives shortText as the description, not the full text.
     */
    @Override
    public void onEditClick(TeamPostGetItem item) {
        Intent intent = new Intent(getActivity(), EditPostActivity.class);
        intent.putExtra("group_id", mGroupId);
        intent.putExtra("post_id", item.id);
        intent.putExtra("team_id", team_id);
        intent.putExtra("title", item.title);
        intent.putExtra("desc", item.shortText);
        intent.putExtra("type", "team");
        Log.e("TeamPostFrag", "data for Edit : " + item.text + " and short : " + item.shortText);
        startActivity(intent);
    }

    /**
     * Remembers the post, then the confirmation dialog calls back into onClick(DialogInterface,
     * int).
     */
    @Override
    public void onDeleteClick(TeamPostGetItem item) {
        currentItem = item;
        SMBDialogUtils.showSMBDialogOKCancel(getActivity(), "Are You Sure Want To Delete ?",
                this);

    }

    /**
     * Remembers the post, then opens the dialog that fetches the report reasons.
     */
    @Override
    public void onReportClick(TeamPostGetItem item) {
        currentItem = item;
        showReportDialog();
    }

    /**
     * Passes the post to the share screens through static fields on GroupDashboardActivity.
     * share_image_type is 1 for a non-empty image, else 2 for a PDF, 3 for a video and 4 for text;
     * an image of "" with a PDF gives 2.
     */
    @Override
    public void onShareClick(TeamPostGetItem item) {

        GroupDashboardActivity.is_share_edit = true;
        GroupDashboardActivity.share_type = "team";
        GroupDashboardActivity.share_title = item.title;
        GroupDashboardActivity.share_desc = item.text;
        GroupDashboardActivity.share_image = item.image;
        GroupDashboardActivity.imageHeight = item.imageHeight;
        GroupDashboardActivity.imageWidth = item.imageWidth;
        if (item.image != null && !item.image.isEmpty()) {
            GroupDashboardActivity.share_image_type = 1;
        } else if (item.pdf != null) {
            GroupDashboardActivity.share_image_type = 2;
        } else if (item.video != null) {
            GroupDashboardActivity.share_image_type = 3;
        } else {
            GroupDashboardActivity.share_image_type = 4;
        }
        GroupDashboardActivity.team_id = team_id;
        Intent intent = new Intent(getActivity(), SelectShareTypeActivity.class);
        intent.putExtra("group_id", mGroupId);
        intent.putExtra("post_id", item.id);
        Log.e("SHARE", "Post id2 is " + item.id);
        startActivity(intent);
        Log.e("onShareClick", "in method");

    }

    /**
     * Fills the same static share fields as onShareClick but opens PushActivity.
     */
    @Override
    public void onPushClick(TeamPostGetItem item) {


        GroupDashboardActivity.is_share_edit = true;
        GroupDashboardActivity.share_type = "team";
        GroupDashboardActivity.share_title = item.title;
        GroupDashboardActivity.share_desc = item.text;
        GroupDashboardActivity.share_image = item.image;
        GroupDashboardActivity.imageHeight = item.imageHeight;
        GroupDashboardActivity.imageWidth = item.imageWidth;
        if (item.image != null && !item.image.isEmpty()) {
            GroupDashboardActivity.share_image_type = 1;
        } else if (item.pdf != null) {
            GroupDashboardActivity.share_image_type = 2;
        } else if (item.video != null) {
            GroupDashboardActivity.share_image_type = 3;
        } else {
            GroupDashboardActivity.share_image_type = 4;
        }
        GroupDashboardActivity.team_id = team_id;
        Intent intent = new Intent(getActivity(), PushActivity.class);
        intent.putExtra("group_id", mGroupId);
        intent.putExtra("post_id", item.id);
        startActivity(intent);


    }

    @Override
    public void onNameClick(TeamPostGetItem item) {
        Log.e("onNameClick", "gId " + mGroupId + " itemId " + item.createdById + " userId " + LeafPreference.getInstance(getActivity()).getInt("login_id"));
        // An author listed as a contact of this group opens as a friend lead built from the stored
        // contact details; the author equal to the logged-in user opens the profile screen; anyone
        // else only produces a log line. getUserDetail must return a row when getRow found one.
        if (GruppieContactGroupIdModel.getRow(mGroupId, item.createdById).size() != 0) {
            Log.e("onNameClick", "if called");
            GruppieContactsModel model = GruppieContactsModel.getUserDetail(item.createdById);
            LeadItem itemLead = new LeadItem();
            itemLead.id = model.contact_id;
            itemLead.name = model.contact_name;
            itemLead.phone = model.contact_phone;
            itemLead.email = model.contact_email;
            itemLead.leadCount = model.contact_leadCount;
            itemLead.dob = model.contact_dob;
            itemLead.qualification = model.contact_qualification;
            itemLead.occupation = model.contact_occupation;
            itemLead.image = model.contact_image;
            itemLead.otherLeads = fromString(model.contact_otherLeads);

            AddressItem address = new AddressItem();
            address.line1 = model.line1;
            address.line2 = model.line2;
            address.district = model.district;
            address.state = model.state;
            address.country = model.country;
            address.pin = model.pin;
            itemLead.address = address;
            itemLead.gender = model.contact_gender;
            itemLead.isPost = true;
            itemLead.usingGruppie = model.usingGruppie;
            Intent intent = new Intent(getActivity(), LeadDetailActivity.class);
            Bundle b = new Bundle();
            b.putParcelable("extra_lead_item", itemLead);
            intent.putExtras(b);
            intent.putExtra("post", true);
            intent.putExtra("type", "friend");
            startActivity(intent);
        } else {

            if (item.createdById == LeafPreference.getInstance(getActivity()).getInt("login_id")) {
                Log.e("onNameClick", "else if called");
                Intent intent = new Intent(getActivity(), ProfileActivity2.class);
                startActivity(intent);
            } else {
                Log.e("onNameClick", "else called");
            }
        }
    }

    /**
     * Turns "[a, b]" into {"a", "b"}; null or the text "null" gives an empty array, while "[]"
     * gives one empty string because splitting "" returns [""].
     */
    private static String[] fromString(String string) {
        if (string != null && !string.equals("null")) {
            string = string.replace("[", "").replace("]", "");
            return string.split(", ");
        } else return new String[0];
    }

    /**
     * Swaps to the team list pane and hides the floating button when the host is
     * GroupDashboardActivity.
     */
    public void showTeamList() {
        isTeamPosts = false;
        mBinding.relTeamList.setVisibility(View.VISIBLE);
        mBinding.relTeamDetails.setVisibility(View.GONE);
        mBinding.txtEmpty.setText("");
        if (getActivity() instanceof GroupDashboardActivity)
        {
            ((GroupDashboardActivity) getActivity()).hideFloatingButton();
        }
    }

    public void showShareDialog(int resId, final TeamPostGetItem item) {
        Log.e("onShareClick", "method showShareDialog");
        SMBDialogUtils.showSMBSingleChoiceDialog(getActivity(), R.string.lbl_share, resId, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ListView lw = ((AlertDialog) dialog).getListView();
                        Log.e("onShareClick", "method onClick");
                        // Position 0 shares the post unchanged, passing only ids with
                        // is_share_edit false; position 1 fills the editable share fields exactly
                        // as onShareClick does. Other positions do nothing.
                        switch (lw.getCheckedItemPosition()) {
                            case 0:
                                GroupDashboardActivity.is_share_edit = false;
                                GroupDashboardActivity.share_type = "team";
                                GroupDashboardActivity.team_id = team_id;
                                Intent intent = new Intent(getActivity(), SelectShareTypeActivity.class);
                                intent.putExtra("group_id", mGroupId);
                                intent.putExtra("post_id", item.id);
                                Log.e("SHARE", "Post id2 is " + item.id);
                                startActivity(intent);
                                break;
                            case 1:
                                GroupDashboardActivity.is_share_edit = true;
                                GroupDashboardActivity.share_type = "team";
                                GroupDashboardActivity.share_title = item.title;
                                GroupDashboardActivity.share_desc = item.text;
                                GroupDashboardActivity.share_image = item.image;
                                GroupDashboardActivity.imageHeight = item.imageHeight;
                                GroupDashboardActivity.imageWidth = item.imageWidth;
                                if (item.image != null && !item.image.isEmpty()) {
                                    GroupDashboardActivity.share_image_type = 1;
                                } else if (item.pdf != null) {
                                    GroupDashboardActivity.share_image_type = 2;
                                } else if (item.video != null) {
                                    GroupDashboardActivity.share_image_type = 3;
                                } else {
                                    GroupDashboardActivity.share_image_type = 4;
                                }
                                GroupDashboardActivity.team_id = team_id;
                                intent = new Intent(getActivity(), SelectShareTypeActivity.class);
                                intent.putExtra("group_id", mGroupId);
                                intent.putExtra("post_id", item.id);
                                Log.e("SHARE", "Post id2 is " + item.id);
                                startActivity(intent);
                                break;
                        }
                    }
                });
    }


    /**
     * Builds a new report dialog each call, binds its recycler and progress bar to fields and then
     * requests the reasons, whose handler fills that recycler.
     */
    public void showReportDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_layout_report_list);

        dialogRecyclerView = dialog.findViewById(R.id.recyclerView);
        dialogProgressBar = dialog.findViewById(R.id.progressBar);

        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_report = dialog.findViewById(R.id.tv_report);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing to report until a reason has been selected
                if (ReportAdapter.selected_position < 0 || ReportAdapter.selected_position >= list.size()) {
                    return;
                }
                sendReport(list.get(ReportAdapter.selected_position).id);
                dialog.dismiss();
            }
        });

        // A vertical list for the reasons; the adapter arrives with the API_REPORT_LIST response.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        dialogRecyclerView.setLayoutManager(manager);

        getReportData();

        dialog.show();


    }

    /**
     * Shows the dialog's own progress bar while the reason list loads.
     */
    private void getReportData() {

        LeafManager mManager = new LeafManager();
        showLoadingBar(dialogProgressBar);
        mManager.getReportList(this);
    }


    /**
     * Reports currentItem with the chosen reason id; success and the "418" failure each show their
     * own toast.
     */
    private void sendReport(int report_id) {

        LeafManager mManager = new LeafManager();
        showLoadingBar(mBinding.progressBar2);
        mManager.reportPost(this, mGroupId, team_id, currentItem.id, report_id, "team");
    }

    @Override
    public void onClick(View v) {
        // Each media choice first hides the media menu. Tapping the attachment icon with no image
        // opens the menu, after storage permission or by asking for it with code 21; with an image
        // set it shows proImage's bitmap full screen.
        switch (v.getId()) {
            case R.id.imgPost:
                addPost();
                break;
            case R.id.imgCamera:
            case R.id.llCamera:
                mBinding.llMediaPost.setVisibility(View.GONE);
                startCamera(REQUEST_LOAD_CAMERA_IMAGE);
                break;
            case R.id.imgGallery:
            case R.id.llGallery:
                mBinding.llMediaPost.setVisibility(View.GONE);
                startGallery(REQUEST_LOAD_GALLERY_IMAGE);
                break;
            case R.id.imgPdf:
            case R.id.llPdf:
                mBinding.llMediaPost.setVisibility(View.GONE);
                selectPdf(REQUEST_LOAD_PDF);
                break;
            case R.id.imgYoutube:
            case R.id.llYoutubeLink:
                mBinding.llMediaPost.setVisibility(View.GONE);
                if (checkPermissionForWriteExternal()) {
                    showYoutubeDialog();
                } else {
                    requestPermissionForWriteExternal(22);
                }
                break;
            case R.id.imgRemove:
            case R.id.llRemove:
                mBinding.llMediaPost.setVisibility(View.GONE);
                removeImage();
                break;
            case R.id.imgMedia:
                if (imgUrl.equalsIgnoreCase("")) {
                    if (checkPermissionForWriteExternal()) {
                        if (imgUrl.equalsIgnoreCase("") && videoUrl.equalsIgnoreCase("")) {
                            showContextMenu(v, false);
                        } else {
                            showContextMenu(v, true);
                        }

                    } else {
                        requestPermissionForWriteExternal(21);
                    }
                } else {
                    // Only a non-empty imgUrl reaches this branch, so this check always passes
                    // here.
                    if (imgUrl != null && !imgUrl.isEmpty()) {
                        FullScreenAddPostActivity.imageBitmap = proImage.image;
                    }
                    startActivity(new Intent(getActivity(), FullScreenAddPostActivity.class));
                }

                break;
        }
    }


    /**
     * Toggles the media menu; the view argument is not used. The remove row is made INVISIBLE
     * rather than GONE so it keeps its space in the layout.
     */
    private void showContextMenu(View view, boolean showRemove) {

        if (mBinding.llMediaPost.getVisibility() == View.GONE) {
            mBinding.llMediaPost.setVisibility(View.VISIBLE);
            if (showRemove) {
                mBinding.llRemove.setVisibility(View.VISIBLE);
            } else {
                mBinding.llRemove.setVisibility(View.INVISIBLE);
            }
        } else {
            mBinding.llMediaPost.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts the draft when the trimmed description, the video link or the image path is
     * non-empty; the title is not checked. If both image and video are set it fails and removes
     * the image: imgUrl "a" with videoUrl "b" passes the first test, then returns false and leaves
     * only the video.
     */
    public boolean isValid() {
        boolean valid;
        if (!isValueValidOnly(mBinding.etDescription) && !isValueValidOnlyString(videoUrl) && !isValueValidOnlyString(imgUrl)) {
            valid = false;
            Toast.makeText(getActivity(), "Please Add Title or Description Or Select Image Or Video", Toast.LENGTH_LONG).show();
        } else {
            valid = true;
            mBinding.etDescription.setError(null);
        }

        if (isValueValidOnlyString(imgUrl) && isValueValidOnlyString(videoUrl)) {

            valid = false;

            removeImage();

            Toast.makeText(getActivity(), "" + getResources().getString(R.string.msg_upload2), Toast.LENGTH_SHORT).show();

        }
        return valid;
    }

    /**
     * matches("") is true only for the empty string, so text of spaces trims to "" and is
     * rejected.
     */
    public boolean isValueValidOnly(EditText editView) {
        boolean isValid = true;
        if (editView.getEditableText().toString().trim().matches("")) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * No trimming here; s must not be null.
     */
    public boolean isValueValidOnlyString(String s) {
        boolean isValid = true;
        if (s.matches("")) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Sends at most one request, chosen as video, else image or PDF, else description text. Each
     * branch records the analytics event and clears the composer and menu as soon as the request
     * is sent, not when the server answers.
     */
    public void addPost() {

        hide_keyboard();


        if (isConnectionAvailable()) {
            if (isValid()) {

                ((BaseActivity) getActivity()).showLoadingDialog();


                if (!videoUrl.equals("")) {
                    //video
                    LeafManager manager = new LeafManager();
                    AddPostRequestVideo request = new AddPostRequestVideo();
                    request.text = mBinding.etDescription.getText().toString();
                    request.title = mBinding.etTitle.getText().toString();
                    request.video = videoUrl;
                    Log.e("app", "here " + new Gson().toJson(request));

                    manager.addPostVideo(TeamPostsFragmentNew.this, mGroupId, team_id, 0, request,
                            "team");

                    cleverTapAddGroupPost(request.title, request.text, "video");
                    imgUrl = "";
                    videoUrl = "";
                    mBinding.etTitle.setText("");
                    mBinding.etDescription.setText("");
                    mBinding.llPost.setVisibility(View.GONE);
                    menuPost.setVisible(true);
                    menuClose.setVisible(false);
                    Picasso.with(getActivity()).load(R.drawable.icon_attachment).into(mBinding.imgMedia);

                } else if (!imgUrl.equals("")) {
                    //image , pdf
                    LeafManager manager = new LeafManager();
                    AddPostRequestFile request = new AddPostRequestFile();
                    request.text = mBinding.etDescription.getText().toString();
                    request.title = mBinding.etTitle.getText().toString();
                    // The Base64 payload of the compressed image or of the PDF bytes read in
                    // onActivityResult.
                    request.imageFile = proImage.imageString;

                    Log.e("TeamPost", "Post Data :: " + new Gson().toJson(request));
                    manager.addPostFile(TeamPostsFragmentNew.this, mGroupId, team_id, 0, request,
                            "team");

                    cleverTapAddGroupPost(request.title, request.text, "Image or Pdf");
                    imgUrl = "";
                    videoUrl = "";
                    mBinding.etTitle.setText("");
                    mBinding.etDescription.setText("");
                    Picasso.with(getActivity()).load(R.drawable.icon_attachment).into(mBinding.imgMedia);
                    mBinding.llPost.setVisibility(View.GONE);
                    menuPost.setVisible(true);
                    menuClose.setVisible(false);

                } else if (!mBinding.etDescription.getText().toString().equals("")) {
                    //description
                    LeafManager manager = new LeafManager();

                    AddPostRequestDescription request = new AddPostRequestDescription();
                    request.text = mBinding.etDescription.getText().toString();
                    request.title = mBinding.etTitle.getText().toString();
                    Log.e("app", "here " + new Gson().toJson(request));

                    manager.addPostDesc(TeamPostsFragmentNew.this, mGroupId, team_id, 0, request,
                            "team");
                    cleverTapAddGroupPost(request.title, request.text, "Text only");
                    imgUrl = "";
                    videoUrl = "";
                    mBinding.etTitle.setText("");
                    mBinding.etDescription.setText("");
                    Picasso.with(getActivity()).load(R.drawable.icon_attachment).into(mBinding.imgMedia);
                    mBinding.llPost.setVisibility(View.GONE);
                    menuPost.setVisible(true);
                    menuClose.setVisible(false);

                }
            }
        } else {
            showNoNetworkMsg();
        }

    }


    /**
     * Pushes a "New Team Post" CleverTap event with group and team ids and names, title,
     * description and post kind; missing metadata or permissions are only logged, so posting does
     * not depend on analytics.
     */
    private void cleverTapAddGroupPost(String title, String text, String whatPost) {

        try {
            CleverTapAPI cleverTap = CleverTapAPI.getInstance(getActivity());
            Log.e("TeamPostNew", "Success to found cleverTap objects=>");

            HashMap<String, Object> addPostAction = new HashMap<>();


            addPostAction.put("group_id", mGroupId);
            addPostAction.put("group_name", GroupDashboardActivityNew.group_name);
            addPostAction.put("team_id", team_id);
            addPostAction.put("team_name", teamName);
            addPostAction.put("title", title);
            addPostAction.put("description", text);
            addPostAction.put("post", whatPost);
            cleverTap.event.push("New Team Post", addPostAction);
        } catch (CleverTapMetaDataNotFoundException e) {
            Log.e("TeamPostNew", "CleverTapMetaDataNotFoundException=>" + e.toString());

        } catch (CleverTapPermissionsNotSatisfied e) {
            Log.e("TeamPostNew", "CleverTapPermissionsNotSatisfied=>" + e.toString());

        }
    }

    /**
     * Single-choice alternative to the media menu: positions 0 to 4 start the camera, the gallery,
     * the PDF picker, the YouTube dialog (asking permission with code 22) and removal of the
     * image.
     */
    public void showPhotoDialog(int resId) {
        SMBDialogUtils.showSMBSingleChoiceDialog(getActivity(), R.string.lbl_select_img, resId, 0
                , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ListView lw = ((AlertDialog) dialog).getListView();
                        switch (lw.getCheckedItemPosition()) {
                            case 0:
                                startCamera(REQUEST_LOAD_CAMERA_IMAGE);
                                break;
                            case 1:
                                startGallery(REQUEST_LOAD_GALLERY_IMAGE);
                                break;
                            case 2:
                                selectPdf(REQUEST_LOAD_PDF);
                                break;
                            case 3:
                                if (checkPermissionForWriteExternal()) {
                                    showYoutubeDialog();
                                } else {
                                    requestPermissionForWriteExternal(22);
                                }
                                break;
                            case 4:
                                removeImage();
                                break;
                        }
                    }
                });
    }

    /**
     * Rebuilds the dialog each call and keeps it and its views in fields so onResume can submit a
     * video chosen elsewhere. With a link already set, the cancel button reads "Remove"; it clears
     * videoUrl either way.
     */
    public void showYoutubeDialog() {
        dialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_youtube);

        btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_upload = dialog.findViewById(R.id.btn_upload);
        edt_link = dialog.findViewById(R.id.edt_link);

        if (!videoUrl.equals("")) {
            btn_cancel.setText("Remove");
        }


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoUrl takes the typed text before validation, so an empty entry leaves it ""
                // and the dialog open. When the link equals the last picked URL, the stored picker
                // id replaces the extracted one.
                videoUrl = edt_link.getText().toString();
                if (videoUrl.equals("")) {
                    Toast.makeText(getActivity(), "Enter youtube link", Toast.LENGTH_SHORT).show();
                } else {
                    String videoId = TeamPostsFragmentNew.extractYoutubeId(videoUrl);

                    if (GroupDashboardActivityNew.selectedUrl.equals(videoUrl)) {

                        videoId = GroupDashboardActivityNew.selectedYoutubeId;

                    }


                    Log.e("VideoId is->", "" + videoId);
                    String img_url = "http://img.youtube.com/vi/" + videoId + "/0.jpg"; // thumbnail image of that video

                    Log.e("img_url is->", "" + img_url);

                    // The thumbnail loads into the attachment icon; a failed load only shows a
                    // toast and keeps videoUrl, and the dialog is dismissed without waiting for
                    // the load.
                    Picasso.with(getActivity())
                            .load(img_url)
                            .placeholder(R.drawable.icon_youtube)
                            .into(mBinding.imgMedia, new Callback() {
                                @Override
                                public void onSuccess() {
                                    Log.e("onSuccess is->", "onSuccess");
                                }

                                @Override
                                public void onError() {
                                    Log.e("onError is->", "onError");
                                    Toast.makeText(getActivity(), "Not a valid youtube link", Toast.LENGTH_SHORT).show();
                                }
                            });
                    dialog.dismiss();
                }
            }
        });


        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isValueValid rejects the description the dialog just closes; otherwise the
                // typed title and description are stored on GroupDashboardActivityNew before the
                // YouTube MainActivity opens.
                if (!isValueValid(mBinding.etDescription)) {
                    dialog.dismiss();
                } else {
                    GroupDashboardActivityNew.enteredTitle = mBinding.etTitle.getText().toString();
                    GroupDashboardActivityNew.enteredDesc = mBinding.etDescription.getText().toString();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoUrl = "";
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Case-insensitive; needs an http or https URL and captures the text after the last of
     * youtu.be/, v/, u/x/, embed/ or watch?v= up to a #, & or ?. A path ending in watch?v=abc&t=5
     * yields "abc"; no match returns null.
     */
    public static String extractYoutubeId(String ytUrl) {
        String vId = null;
        Pattern pattern = Pattern.compile(
                "^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch\\?v=)([^#&?]*).*$",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.matches()) {
            vId = matcher.group(1);
        }
        return vId;
    }


    /**
     * Clears only the image path and thumbnail; videoUrl and proImage are left as they are.
     */
    public void removeImage() {
        imgUrl = "";
        Picasso.with(getActivity()).load(R.drawable.icon_attachment).into(mBinding.imgMedia);
    }

    public Uri imageCaptureFile;

    private void startCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageCaptureFile = FileProvider.getUriForFile(getContext(),
                    "nnr.gruppie.fileprovider", ImageUtil.getOutputMediaFile());
        } else {
            imageCaptureFile = Uri.fromFile(ImageUtil.getOutputMediaFile());
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.imageCaptureFile);
        startActivityForResult(intent, requestCode);
    }

    private void startGallery(int requestCode) {
        // The picked image comes back as a MediaStore URI that onImageSelected resolves to a file
        // path.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, requestCode);
    }

    private void selectPdf(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        startActivityForResult(intent, requestCode);
    }

    private boolean checkPermissionForWriteExternal() {

        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            Log.e("Externalpermission", "checkpermission , granted");
            return true;
        } else {
            Log.e("Externalpermission", "checkpermission , denied");
            return false;
        }
    }

    public void requestPermissionForWriteExternal(int code) {
        // When the system says a rationale should be shown, only a toast appears and no request is
        // made; otherwise the code chosen by the caller comes back in onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(), "Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 21 reopens the media menu, with the remove row when an image is set; code 22 opens
        // the YouTube dialog. A denial is only logged.
        switch (requestCode) {
            case 21: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (imgUrl.equalsIgnoreCase("")) {
                        showContextMenu(null, false);
                    } else {
                        showContextMenu(null, true);
                    }
                    Log.e("AddPostpermission", "granted camera");
                } else
                    Log.e("AddPostpermission", "denied camera");
            }
            break;
            case 22: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showYoutubeDialog();
                    Log.e("AddPostpermission", "granted camera");
                } else
                    Log.e("AddPostpermission", "denied camera");
            }
            break;

        }
    }


    /**
     * Reads the DATA column of the picked image and returns it as a file URI; the cursor must be
     * non-null with at least one row.
     */
    public Uri onImageSelected(Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String image = cursor.getString(columnIndex);
        cursor.close();
        return Uri.parse("file:////" + image);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery images are compressed to image_width by screen_height. proImage is replaced
        // before the empty check, while imgUrl, videoUrl and the thumbnail change only when
        // compression produced data.
        if (requestCode == REQUEST_LOAD_GALLERY_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            if (checkPermissionForWriteExternal()) {
                Uri uri = onImageSelected(data);

                Log.e("AddPostActivity", "ImageSelected URI : " + uri.toString());

                ImageCompressionAsyncTask_Post imageCompressionAsyncTask = new ImageCompressionAsyncTask_Post(getActivity(),
                        Constants.image_width, Constants.screen_height, false);

                imageCompressionAsyncTask.setOnImageCompressed(new ImageCompressionAsyncTask_Post.OnImageCompressed() {
                    @Override
                    public void onCompressedImage(ProfileImage proImage) {
                        TeamPostsFragmentNew.this.proImage = proImage;

                        if (proImage.imageString.isEmpty()) {
                            Toast.makeText(getActivity(), "Not able to compress selected image. Please verify", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("AddPOstActivity", "imageUrl : " + proImage.imageUrl);
                            imgUrl = proImage.imageUrl;
                            videoUrl = "";
                            Log.e("IMAGE__", "image is " + imgUrl);
                            mBinding.imgMedia.setImageBitmap(proImage.image);
                        }
                    }
                });
                imageCompressionAsyncTask.execute(uri.toString());
            } else {
                Toast.makeText(getActivity(), "Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_LOAD_CAMERA_IMAGE && resultCode == Activity.RESULT_OK) {
            // The camera writes to imageCaptureFile, so no result data is read; the file is
            // announced to the media scanner before being compressed to image_width by
            // image_height.
            Log.e("AddPost", "onActivityResult ");

            if (checkPermissionForWriteExternal()) {
                if (imageCaptureFile != null) {
                    galleryAddPic(imageCaptureFile.getPath());
                    Log.e("AddPost", "imageCapture File Not Null ");

                    ImageCompressionAsyncTask imageCompressionAsyncTask = new ImageCompressionAsyncTask(getActivity(),
                            Constants.image_width, Constants.image_height, false);

                    imageCompressionAsyncTask.setOnImageCompressed(new ImageCompressionAsyncTask.OnImageCompressed() {
                        @Override
                        public void onCompressedImage(ProfileImage proImage) {
                            TeamPostsFragmentNew.this.proImage = proImage;
                            Log.e("AddPost", "onCOmpressedImage : " + proImage.imageUrl);
                            if (proImage.imageString.isEmpty()) {
                                Toast.makeText(getActivity(), "Not able to compress selected image. Please verify",

                                        Toast.LENGTH_SHORT).show();
                            } else {
                                imgUrl = proImage.imageUrl;
                                videoUrl = "";
                                Log.e("IMAGE__", "image is " + imgUrl);
                                mBinding.imgMedia.setImageBitmap(proImage.image);
                            }
                        }
                    });
                    imageCompressionAsyncTask.execute(imageCaptureFile.toString());
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_unable_get_camera_image),

                            Toast.LENGTH_SHORT).show();
                }
            } else {

                Toast.makeText(getActivity(), "Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOAD_PDF) {
            // content URIs are resolved to a file path through getPDFPath; other URIs give their
            // path directly. Either way any pending video is dropped.
            Uri selectedImageURI = data.getData();
            Log.e("SelectedURI : ", selectedImageURI.toString());
            if (selectedImageURI.toString().startsWith("content")) {
                //Get the path from the Uri
                imgUrl = getPDFPath(selectedImageURI);
                videoUrl = "";
            } else {
                //Get the path directly from the Uri
                imgUrl = selectedImageURI.getPath();
                videoUrl = "";
            }
            Log.e("PDF", "imgUrl is " + imgUrl);

            File file = new File(imgUrl);
            // If the picked path is empty or unreadable, this throws IOException, which is caught
            // below. In that case the attachment is removed, so imgUrl is empty and no thumbnail
            // is shown.
            try (InputStream inputStream = new FileInputStream(file.getAbsolutePath())) {
                proImage = new ProfileImage();
                // The file is read in 8 KB blocks through a Base64 encoder; closing it flushes the
                // last partial group, so output is complete only after close. Base64.DEFAULT also
                // inserts line breaks in the text.
                byte[] buffer = new byte[8192];
                int bytesRead;
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output64.write(buffer, 0, bytesRead);
                }
                output64.close();

                proImage.imageString = output.toString();
                proImage.imageUrl = imgUrl;


            } catch (IOException e) {
                e.printStackTrace();
                removeImage();
            }


            Log.e("PDF", "Video URI= " + imgUrl);
            // The PDF thumbnail is shown only when a path remains after the read.
            if (!imgUrl.equals("")) {
                Picasso.with(getActivity()).load(R.drawable.pdf_thumbnail).into(mBinding.imgMedia);
            }
        }


    }


    /**
     * Broadcasts a media scan for the path so the captured photo shows up in the gallery.
     */
    public void galleryAddPic(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }


    /**
     * Treats the document id as a numeric download id, so an id of 1234 is appended to the public
     * downloads URI before its DATA column is read. Any failure, such as a non-numeric id, shows a
     * toast and returns "".
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public String getPDFPath(Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        String selectedPdf = "";
        try {
            final String id = DocumentsContract.getDocumentId(uri);
            final Uri contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            Log.e("PDF", "selection1 is " + cursor.getString(column_index));
            selectedPdf = cursor.getString(column_index);
            cursor.close();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), "Please select a pdf file", Toast.LENGTH_SHORT).show();
        }
        return selectedPdf;
    }
}
