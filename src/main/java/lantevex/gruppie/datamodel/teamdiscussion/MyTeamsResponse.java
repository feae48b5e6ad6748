/*
 * Wraps the teams list; getResults returns that same list, or null when the body has none.
 */
package lantevex.gruppie.datamodel.teamdiscussion;

import java.util.List;

import lantevex.gruppie.datamodel.BaseResponse;

public class MyTeamsResponse extends BaseResponse {
    public List<MyTeamData> data;

    public List<MyTeamData> getResults() {
        return data;
    }
}
