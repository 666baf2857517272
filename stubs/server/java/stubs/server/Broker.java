/*
 * Stand-in for the MQTT broker the app's chat and gym events go through: an embedded ActiveMQ
 * broker with its MQTT connector on plain TCP, anonymous clients allowed, state in memory. It is a
 * stand-in, not the real service; it only carries messages between clients.
 */
package stubs.server;

import org.apache.activemq.broker.BrokerService;

import java.io.IOException;

final class Broker {

    private Broker() {
    }

    static void start(String host, int port) throws IOException {
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        try {
            broker.addConnector("mqtt://" + host + ":" + port);
            broker.start();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
