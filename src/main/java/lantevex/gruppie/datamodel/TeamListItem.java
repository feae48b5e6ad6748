/*
 * Caches a group's teams in a local table, one row per team. The address is flattened into its own
 * six columns and the other leads are held as one string.
 */
package lantevex.gruppie.datamodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/**
 * A cached team of one group.
 */
@Table(name = "TeamListItem")
public class TeamListItem extends Model {
    /**
     * Ties each row to its group, so deleteTeams can clear that group's list in one statement.
     */
    @Column(name = "group_id")
    public int group_id;
    /**
     * Kept apart from Model's own Id, which is only the local row key.
     */
    @Column(name = "team_id")
    public int team_id;
    @Column(name = "name")
    public String name;
    @Column(name = "phone")
    public String phone;
    @Column(name = "image")
    public String image;
    @Column(name = "profileCompletion")
    public int profileCompletion;
    @Column(name = "email")
    public String email;
    @Column(name = "gender")
    public String gender;
    @Column(name = "dob")
    public String dob;
    @Column(name = "qualification")
    public String qualification;
    @Column(name = "occupation")
    public String occupation;
    @Column(name = "leadCount")
    public int leadCount;
    @Column(name = "isPost")
    public boolean isPost;
    @Column(name = "otherLeads")
    public String otherLeads;
    @Column(name = "teamCount")
    public int teamCount;
    @Column(name = "line1")
    public String line1;
    @Column(name = "line2")
    public String line2;
    @Column(name = "district")
    public String district;
    @Column(name = "state")
    public String state;
    @Column(name = "country")
    public String country;
    @Column(name = "pin")
    public String pin;

    public static void deleteTeams(int groupId) {
        // Removes every cached team whose group_id matches, while other groups' rows stay.
        new Delete().from(TeamListItem.class).where("group_id = ?", groupId).execute();
    }
}
