/*
 * Test-side stand-in for a gap of the host (Robolectric 4.18.1 on SDK 35): its
 * SdkSandboxActivityAuthority needs a system context that the host lacks, so LocalActivityManager,
 * which MyOrderActivity embeds its tabs with, could not start an activity. No intent here is an SDK
 * sandbox activity's.
 */
package com.cyrelin.merchant;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(android.content.Context context, Intent intent) {
        return false;
    }
}
