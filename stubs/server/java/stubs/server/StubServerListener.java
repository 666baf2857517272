/*
 * Starts the server stand-in (app server, object store, MQTT broker) in the tests' JVM before the
 * first test runs, so that the test command needs nothing started by hand. Named in the pom's
 * surefire configuration.
 */
package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        StubServer.ensureStarted();
    }
}
