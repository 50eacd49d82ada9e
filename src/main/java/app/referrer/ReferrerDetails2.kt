/*
 * Holds the Bundle that a referrer query returned.
 */
package app.referrer

import android.os.Bundle

public class ReferrerDetails2(public val mOriginalBundle: Bundle) {
    public companion object;
}
