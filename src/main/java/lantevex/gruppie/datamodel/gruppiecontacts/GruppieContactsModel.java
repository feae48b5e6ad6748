/*
 * Caches contacts in a local table through ActiveAndroid, each row holding a contact's profile and
 * flattened address, looked up by contact_id.
 */
package lantevex.gruppie.datamodel.gruppiecontacts;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A stored contact, keyed by its user id.
 */
@Table(name = "GruppieContactsModel")
public class GruppieContactsModel extends Model {
    /**
     * The contact's user id, kept in its own column apart from Model's row key Id; getUserDetail
     * searches on it.
     */
    @Column(name = "contact_id")
    public int contact_id;
    @Column(name = "contact_name")
    public String contact_name;
    @Column(name = "contact_phone")
    public String contact_phone;
    @Column(name = "contact_email")
    public String contact_email;
    @Column(name = "contact_leadCount")
    public int contact_leadCount;
    @Column(name = "contact_dob")
    public String contact_dob;
    @Column(name = "contact_qualification")
    public String contact_qualification;
    @Column(name = "contact_occupation")
    public String contact_occupation;
    @Column(name = "contact_image")
    public String contact_image;
    /**
     * Other leads are held as one string, since the column stores no array.
     */
    @Column(name = "contact_otherLeads")
    public String contact_otherLeads;
    @Column(name = "contact_gender")
    public String contact_gender;
    @Column(name = "usingGruppie")
    public boolean usingGruppie;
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

    public static GruppieContactsModel getUserDetail(int userId) {
        List<GruppieContactsModel> rows = new Select().from(GruppieContactsModel.class).where("contact_id = ?", userId).execute();
        // With no order clause and no unique constraint on contact_id, the first row SQLite
        // returns wins when several match. Null means the contact is not cached.
        return rows.isEmpty() ? null : rows.get(0);
    }
}
