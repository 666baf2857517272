// Stand-in for the PermissionsDispatcher library (not served from any registry): one of the
// method annotations the app's activities carry. The matching *PermissionsDispatcher classes are
// committed in the app, so no annotation processor reads it.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that runs once all the given permissions are held.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}
