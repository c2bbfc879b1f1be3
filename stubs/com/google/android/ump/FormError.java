// Stand-in for Google UMP's FormError (see UserMessagingPlatform.java): what a failed load or
// show reports. The stand-in's form neither fails to load nor to show.
package com.google.android.ump;

public class FormError {
    private FormError() {
    }
}
