/*
 * Carries the important contacts list that the contacts call returns.
 */
package lantevex.gruppie.datamodel;

import java.util.ArrayList;

public class ImpContactsResponse extends BaseResponse {
    public ArrayList<ContactsItem> data;
}
