/*
 * Holds one contact behind getters and makes it Parcelable, so ImpContactListFragment can hand it
 * to the detail screen inside an Intent.
 */
package lantevex.gruppie.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactsItem implements Parcelable {
    private String id;
    private String name;
    private String phone;
    private String designation;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public String getDesignation() {
        return designation;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five fields travel as one string array in the order id, name, phone, designation,
        // image. createFromParcel reads the same indexes, so a new field needs both sides changed.
        dest.writeStringArray(new String[]{id, name, phone, designation, image});
    }

    public static final Creator<ContactsItem> CREATOR = new Creator<ContactsItem>() {
        @Override
        public ContactsItem createFromParcel(Parcel in) {
            // The fields are private but can be set here because the anonymous Creator is nested
            // in the class.
            String[] v = in.createStringArray();
            ContactsItem item = new ContactsItem();
            item.id = v[0];
            item.name = v[1];
            item.phone = v[2];
            item.designation = v[3];
            item.image = v[4];
            return item;
        }

        @Override
        public ContactsItem[] newArray(int size) {
            return new ContactsItem[size];
        }
    };
}
