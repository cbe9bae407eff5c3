/*
 * Stand-in REST server (see StubServer): one group of endpoints of the app's server.
 */
package stubserver;

/** A group of endpoints: registers its routes with server.get/post/put/delete; keeps its own state in fields. */
public interface Endpoints {
    void register(StubServer server);
}
