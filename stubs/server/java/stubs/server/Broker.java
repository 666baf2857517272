/*
 * Stand-in for the MQTT broker the app's chat and gym events go through: an embedded Moquette
 * broker on plain TCP, anonymous clients allowed, state in memory. It is a stand-in, not the real
 * service; it only carries messages between clients.
 */
package stubs.server;

import io.moquette.broker.Server;

import java.io.IOException;
import java.util.Properties;

final class Broker {

    private Broker() {
    }

    static void start(String host, int port) throws IOException {
        Properties config = new Properties();
        config.setProperty("host", host);
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        new Server().startServer(config);
    }
}
