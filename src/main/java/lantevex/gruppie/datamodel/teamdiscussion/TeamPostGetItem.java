package lantevex.gruppie.datamodel.teamdiscussion;

/**
 * A team post as the feed lists it.
 */
public class TeamPostGetItem extends TeamPostGetData {
}
