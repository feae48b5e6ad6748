/*
 * Wraps the API server's REST calls: each public method builds a Retrofit call from the Api
 * interface and hands it to one of two enqueue helpers, chosen by the listener type.
 * OnCommunicationListener gets the parsed body or a plain "code:message" text. OnAddUpdateListener
 * instead gets the server's error body parsed into an ErrorResponseModel. Every callback runs on
 * the main thread through the callback executor, tagged with an API_ id so one listener can tell
 * its calls apart. One OkHttpClient is shared by every instance, while each instance builds its
 * own Retrofit proxy.
 */
package lantevex.gruppie.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.Executor;

import lantevex.gruppie.datamodel.BaseResponse;
import lantevex.gruppie.datamodel.ErrorResponseModel;
import lantevex.gruppie.datamodel.ImpContactsResponse;
import lantevex.gruppie.datamodel.reportlist.ReportResponse;
import lantevex.gruppie.datamodel.teamdiscussion.TeamPostGetResponse;
import lantevex.gruppie.fragments.TeamPostsFragmentNew;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Calls of the API server, whose base URL is the system property gruppie.api.url. Every result
 * reaches its listener on the main thread, with the id of the call.
 */
public class LeafManager {

    /**
     * These ids come back with every result and must stay distinct, so a listener serving several
     * calls can tell them apart.
     */
    public static final int API_IMP_CONTACTS = 301;
    public static final int API_DELETE_IMP_CONTACT = 302;
    public static final int API_ADD_POST = 208;
    public static final int API_DELETE_POST = 555;
    public static final int API_TEAM_POSTS = 583;
    public static final int API_REPORT_LIST = 587;
    public static final int API_REPORT_POST = 588;

    public interface OnCommunicationListener {
        void onSuccess(int apiId, BaseResponse response);

        void onFailure(int apiId, String msg);

        void onException(int apiId, String msg);
    }

    /**
     * T is the type of ErrorResponseModel.errors, though the parser fills it with Gson's generic
     * maps and lists, since the class is given without its type argument.
     */
    public interface OnAddUpdateListener<T> {
        void onSuccess(int apiId, BaseResponse response);

        void onFailure(int apiId, ErrorResponseModel<T> error);

        void onException(int apiId, String msg);
    }

    interface Api {
        @GET("api/v1/groups/{group}/contacts")
        Call<ImpContactsResponse> impContacts(@Path("group") int groupId);

        @DELETE("api/v1/groups/{group}/contacts/{contact}")
        Call<BaseResponse> deleteImpContact(@Path("group") int groupId, @Path("contact") int contactId);

        @GET("api/v1/groups/{group}/team/{team}/posts")
        Call<TeamPostGetResponse> teamPosts(@Path("group") int groupId, @Path("team") int teamId, @Query("page") int page);

        /**
         * type is spliced into the path between the group and team ids exactly as given; Retrofit
         * URL-encodes it as a single segment.
         */
        @POST("api/v1/groups/{group}/{type}/{team}/posts/add")
        Call<BaseResponse> addPost(@Path("group") int groupId, @Path("type") String type, @Path("team") int teamId, @Body Object request);

        @DELETE("api/v1/groups/{group}/{type}/{team}/posts/{post}")
        Call<BaseResponse> deletePost(@Path("group") int groupId, @Path("type") String type, @Path("team") int teamId, @Path("post") int postId);

        @GET("api/v1/report/reasons")
        Call<ReportResponse> reportReasons();

        @POST("api/v1/groups/{group}/{type}/{team}/posts/{post}/report")
        Call<BaseResponse> reportPost(@Path("group") int groupId, @Path("type") String type, @Path("team") int teamId, @Path("post") int postId, @Query("reason") int reasonId);
    }

    /**
     * Shared by all instances, so they use one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Api api = new Retrofit.Builder()
            .baseUrl(System.getProperty("gruppie.api.url", "http://localhost:8080/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Executor() {
                @Override
                public void execute(Runnable command) {
                    // Retrofit runs each callback through this executor, so posting to the main
                    // looper lets listeners update views directly.
                    new Handler(Looper.getMainLooper()).post(command);
                }
            })
            .build().create(Api.class);

    public void getImpContacts(OnCommunicationListener listener, int groupId) {
        enqueue(api.impContacts(groupId), API_IMP_CONTACTS, listener);
    }

    public void deleteImpContacts(OnAddUpdateListener listener, int groupId, int contactId) {
        enqueue(api.deleteImpContact(groupId, contactId), API_DELETE_IMP_CONTACT, listener);
    }

    /** Fetches the feed's current page (currentPage2 of the feed). */
    public void teamPostGetApi(OnCommunicationListener listener, int groupId, int teamId, Context context) {
        // The page is read at the moment of the call, so the feed must advance its page before
        // calling, not after.
        enqueue(api.teamPosts(groupId, teamId, TeamPostsFragmentNew.getInstance().currentPage2), API_TEAM_POSTS, listener);
    }

    public void deletePostFromEdit(OnCommunicationListener listener, int groupId, int teamId, int postId, String type) {
        enqueue(api.deletePost(groupId, type, teamId, postId), API_DELETE_POST, listener);
    }

    public void getReportList(OnCommunicationListener listener) {
        enqueue(api.reportReasons(), API_REPORT_LIST, listener);
    }

    public void reportPost(OnCommunicationListener listener, int groupId, int teamId, int postId, int reasonId, String type) {
        enqueue(api.reportPost(groupId, type, teamId, postId, reasonId), API_REPORT_POST, listener);
    }

    /**
     * The body is serialized by its runtime class, so a file or video request sends its extra
     * field along with title and text.
     */
    public void addPostDesc(OnAddUpdateListener listener, int groupId, int teamId, int id, Object request, String type) {
        enqueue(api.addPost(groupId, type, teamId, request), API_ADD_POST, listener);
    }

    public void addPostFile(OnAddUpdateListener listener, int groupId, int teamId, int id, Object request, String type) {
        // Same endpoint and API id as a text post; only the request object differs.
        addPostDesc(listener, groupId, teamId, id, request, type);
    }

    public void addPostVideo(OnAddUpdateListener listener, int groupId, int teamId, int id, Object request, String type) {
        addPostDesc(listener, groupId, teamId, id, request, type);
    }

    private <T extends BaseResponse> void enqueue(Call<T> call, final int apiId, final OnCommunicationListener listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Success means a 2xx code; body() can still be null then, for example on a 204
                // answer.
                if (response.isSuccessful()) {
                    listener.onSuccess(apiId, response.body());
                } else {
                    // For example, a 404 with reason Not Found gives "404:Not Found"; the error
                    // body is not read.
                    listener.onFailure(apiId, response.code() + ":" + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Covers no connection, timeouts and bodies the converter cannot parse;
                // t.getMessage() may be null.
                listener.onException(apiId, t.getMessage());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseResponse> void enqueue(Call<T> call, final int apiId, final OnAddUpdateListener listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(apiId, response.body());
                    return;
                }
                ErrorResponseModel error = null;
                try {
                    // A missing or unreadable body, or text that is not JSON, ends in the catch
                    // with error still null. An empty body makes Gson return null.
                    error = new Gson().fromJson(response.errorBody().string(), ErrorResponseModel.class);
                } catch (IOException | RuntimeException ignored) {
                }
                // The listener thus always gets a model, even when the server sent nothing usable.
                if (error == null) {
                    error = new ErrorResponseModel();
                }
                // A body without status, such as {"title":"Invalid post"} on a 422, gets "422"
                // here and keeps the server's title.
                if (error.status == null) {
                    error.status = String.valueOf(response.code());
                }
                listener.onFailure(apiId, error);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onException(apiId, t.getMessage());
            }
        });
    }
}
