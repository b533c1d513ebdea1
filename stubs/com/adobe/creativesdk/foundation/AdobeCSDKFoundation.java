// Stand-in for the Creative SDK's sign-in set-up: it signs in nowhere and does no network.
package com.adobe.creativesdk.foundation;

import android.content.Context;

import com.adobe.creativesdk.foundation.internal.auth.AdobeAuthIMSEnvironment;

public class AdobeCSDKFoundation {
    public static void initializeCSDKFoundation(Context context, AdobeAuthIMSEnvironment environment) {
    }
}
