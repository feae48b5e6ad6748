/*
 * Holds a postal address as six strings and makes it Parcelable, so it can travel inside a
 * LeadItem parcel or an Intent.
 */
package lantevex.gruppie.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressItem implements Parcelable {
    public String line1;
    public String line2;
    public String district;
    public String state;
    public String country;
    public String pin;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six fields go out as one string array, and createFromParcel reads them back by
        // index. Adding a field means changing both orders together.
        dest.writeStringArray(new String[]{line1, line2, district, state, country, pin});
    }

    public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
        @Override
        public AddressItem createFromParcel(Parcel in) {
            String[] v = in.createStringArray();
            AddressItem item = new AddressItem();
            item.line1 = v[0];
            item.line2 = v[1];
            item.district = v[2];
            item.state = v[3];
            item.country = v[4];
            item.pin = v[5];
            return item;
        }

        @Override
        public AddressItem[] newArray(int size) {
            return new AddressItem[size];
        }
    };
}
