/*
 * Holds one team's profile, nested address, lead and team counts, and other leads, as one entry of
 * MyTeamsResponse.
 */
package lantevex.gruppie.datamodel.teamdiscussion;

import lantevex.gruppie.datamodel.AddressItem;

/**
 * One team as the server sends it.
 */
public class MyTeamData {
    public int id;
    public String name;
    public String phone;
    public String image;
    public int profileCompletion;
    public String email;
    public String gender;
    public String dob;
    public String qualification;
    public String occupation;
    public AddressItem address;
    public int leadCount;
    public boolean isPost;
    /**
     * Kept as an array here, while TeamListItem stores other leads as a single string.
     */
    public String[] otherLeads;
    public int teamCount;
}
