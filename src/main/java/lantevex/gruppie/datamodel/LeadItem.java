/*
 * Holds one person's profile, with an optional address and a list of other leads, and makes it
 * Parcelable for passing between screens.
 */
package lantevex.gruppie.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class LeadItem implements Parcelable {
    public int id;
    public String name;
    public String phone;
    public String email;
    public int leadCount;
    public String dob;
    public String qualification;
    public String occupation;
    public String image;
    public String[] otherLeads;
    public AddressItem address;
    public String gender;
    public boolean isPost;
    public boolean usingGruppie;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two counts and two flags share one int array, with each boolean stored as 1 or 0.
        // createFromParcel reads indexes 0 to 3 in this same order.
        dest.writeIntArray(new int[]{id, leadCount, isPost ? 1 : 0, usingGruppie ? 1 : 0});
        dest.writeStringArray(new String[]{name, phone, email, dob, qualification, occupation, image, gender});
        // Written on its own after the fixed fields, so an otherLeads array of any length, or a
        // null one, comes back as it went.
        dest.writeStringArray(otherLeads);
        // writeParcelable records the class name ahead of the address, and a null address is read
        // back as null.
        dest.writeParcelable(address, flags);
    }

    public static final Creator<LeadItem> CREATOR = new Creator<LeadItem>() {
        @Override
        public LeadItem createFromParcel(Parcel in) {
            LeadItem item = new LeadItem();
            int[] n = in.createIntArray();
            item.id = n[0];
            item.leadCount = n[1];
            item.isPost = n[2] != 0;
            item.usingGruppie = n[3] != 0;
            String[] v = in.createStringArray();
            item.name = v[0];
            item.phone = v[1];
            item.email = v[2];
            item.dob = v[3];
            item.qualification = v[4];
            item.occupation = v[5];
            item.image = v[6];
            item.gender = v[7];
            item.otherLeads = in.createStringArray();
            // AddressItem's class loader lets readParcelable find the class named in the parcel.
            item.address = in.readParcelable(AddressItem.class.getClassLoader());
            return item;
        }

        @Override
        public LeadItem[] newArray(int size) {
            return new LeadItem[size];
        }
    };
}
