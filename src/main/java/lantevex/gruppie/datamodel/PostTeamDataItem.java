/*
 * Caches team posts in a local table through ActiveAndroid, one row per post tagged with its
 * group_id and team_id. A team's feed can then be read back or cleared without the server.
 */
package lantevex.gruppie.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A cached team post of one group's team.
 */
@Table(name = "PostTeamDataItem")
public class PostTeamDataItem extends Model {
    /**
     * Stored as post_id because Model already keeps its own Id column as the row key, which a
     * column named id would clash with.
     */
    @Column(name = "post_id")
    public int id;
    @Column(name = "createdById")
    public int createdById;
    @Column(name = "createdBy")
    public String createdBy;
    @Column(name = "profile")
    public String profile;
    @Column(name = "postedAt")
    public String postedAt;
    @Column(name = "title")
    public String title;
    @Column(name = "shortText")
    public String shortText;
    @Column(name = "image")
    public String image;
    @Column(name = "imageWidth")
    public int imageWidth;
    @Column(name = "imageHeight")
    public int imageHeight;
    @Column(name = "pdf")
    public String pdf;
    @Column(name = "video")
    public String video;
    @Column(name = "text")
    public String text;
    @Column(name = "comments")
    public int comments;
    @Column(name = "likes")
    public int likes;
    @Column(name = "isLiked")
    public boolean isLiked;
    @Column(name = "isFavourited")
    public boolean isFavourited;
    @Column(name = "readMore")
    public boolean readMore;
    @Column(name = "isEdit")
    public boolean isEdit;
    @Column(name = "phone")
    public String phone;
    @Column(name = "group_id")
    public int group_id;
    @Column(name = "team_id")
    public int team_id;

    /**
     * Returns the rows of one team in one group, or an empty list when none match. With no order
     * clause, rows come back in whatever order SQLite gives.
     */
    public static List<PostTeamDataItem> getTeamPosts(int groupId, int teamId) {
        return new Select().from(PostTeamDataItem.class).where("group_id = ? AND team_id = ?", groupId, teamId).execute();
    }

    public static void deleteTeamPosts(int teamId) {
        // Matches on team_id alone, so rows with that team id are removed whatever their group_id.
        new Delete().from(PostTeamDataItem.class).where("team_id = ?", teamId).execute();
    }
}
