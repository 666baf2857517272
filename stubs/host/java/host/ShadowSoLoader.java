/*
 * Host side of the Robolectric host: the host gives the app no native library directory, which
 * Fresco's SoLoader.init reads on a device. Here init does nothing, and SoLoader falls back to the
 * JVM's own library loading, as it does off a device.
 */
package host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }
}
