/*
 * Holds one team post's author, text, media links and counts as an entry of TeamPostGetResponse.
 * PostTeamDataItem has a column for each of these fields.
 */
package lantevex.gruppie.datamodel.teamdiscussion;

/**
 * One team post as the server sends it.
 */
public class TeamPostGetData {
    public int id;
    public int createdById;
    public String createdBy;
    public String profile;
    public String postedAt;
    public String title;
    public String shortText;
    public String image;
    public int imageWidth;
    public int imageHeight;
    public String pdf;
    public String video;
    public String text;
    public boolean readMore;
    public boolean isEdit;
    public int comments;
    public String phone;
}
