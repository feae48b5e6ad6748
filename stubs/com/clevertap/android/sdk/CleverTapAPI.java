/*
 * Stand-in for the CleverTap analytics SDK, whose old API no registry serves: the analytics
 * service is not rebuilt, an event is only written to the log.
 */
package com.clevertap.android.sdk;

import android.content.Context;
import android.util.Log;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.HashMap;

public class CleverTapAPI {

    public final EventHandler event = new EventHandler();

    public static CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        return new CleverTapAPI();
    }

    public static class EventHandler {
        public void push(String eventName, HashMap<String, Object> actions) {
            Log.i("CleverTap", eventName + " " + actions);
        }
    }
}
