/* Stand-in for the CleverTap SDK's exception of this name (see CleverTapAPI). */
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {
}
