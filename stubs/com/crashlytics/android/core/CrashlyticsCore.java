// Stand-in for Crashlytics' CrashlyticsCore (not served): logException writes to android.util.Log unless disabled.
package com.crashlytics.android.core;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
    private final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void logException(Throwable throwable) {
        // This stub only writes the throwable to the Android log, whereas the library's core
        // records it as a non-fatal report for upload.
        if (!disabled) Log.e("Crashlytics", "logException", throwable);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
