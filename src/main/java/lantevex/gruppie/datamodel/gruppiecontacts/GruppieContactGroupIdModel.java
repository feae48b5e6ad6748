/*
 * Stores one row per contact-and-group pair, letting a contact belong to many groups.
 */
package lantevex.gruppie.datamodel.gruppiecontacts;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * Links a stored contact to a group that the contact belongs to.
 */
@Table(name = "GruppieContactGroupIdModel")
public class GruppieContactGroupIdModel extends Model {
    @Column(name = "group_id")
    public int group_id;
    @Column(name = "user_id")
    public int user_id;

    /**
     * Returns the matching rows, or an empty list when the pair is not stored. The columns carry
     * no unique constraint, so the same pair can appear more than once.
     */
    public static List<GruppieContactGroupIdModel> getRow(int groupId, int userId) {
        return new Select().from(GruppieContactGroupIdModel.class).where("group_id = ? AND user_id = ?", groupId, userId).execute();
    }
}
