/*
 * One page of team posts from teamPosts, with totalPages for the page count.
 */
package lantevex.gruppie.datamodel.teamdiscussion;

import java.util.List;

import lantevex.gruppie.datamodel.BaseResponse;

public class TeamPostGetResponse extends BaseResponse {
    public int totalPages;
    public List<TeamPostGetData> data;

    public List<TeamPostGetData> getResults() {
        return data;
    }
}
