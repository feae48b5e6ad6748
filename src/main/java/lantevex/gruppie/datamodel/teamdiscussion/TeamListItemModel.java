package lantevex.gruppie.datamodel.teamdiscussion;

/**
 * A team as the team list shows it.
 */
public class TeamListItemModel extends MyTeamData {
}
