/*
 * Lists report reasons; each ReportData id is what reportPost sends as its reason.
 */
package lantevex.gruppie.datamodel.reportlist;

import java.util.List;

import lantevex.gruppie.datamodel.BaseResponse;

public class ReportResponse extends BaseResponse {
    public List<ReportData> data;

    public static class ReportData {
        public int id;
        public String reasons;
    }
}
