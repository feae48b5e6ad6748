package lantevex.gruppie.datamodel.reportlist;

/**
 * Pairs a report reason with whether the user has picked it in a list.
 */
public class ReportItemList {
    public int id;
    public String reasons;
    public boolean isSelected;

    public ReportItemList(int id, String reasons, boolean isSelected) {
        this.id = id;
        this.reasons = reasons;
        this.isSelected = isSelected;
    }
}
