// Stand-in for the PermissionsDispatcher library (not served from any registry): the annotation
// the app's activities carry. The matching *PermissionsDispatcher classes are committed in the
// app, so no annotation processor reads it.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity or fragment whose methods need runtime permissions.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
