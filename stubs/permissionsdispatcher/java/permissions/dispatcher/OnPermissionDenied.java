// Stand-in for the PermissionsDispatcher library (not served from any registry): one of the
// method annotations the app's activities carry. The matching *PermissionsDispatcher classes are
// committed in the app, so no annotation processor reads it.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method called when the user denies the given permissions.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
