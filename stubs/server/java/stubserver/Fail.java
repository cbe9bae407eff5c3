/*
 * Stand-in REST server (see StubServer): a failure answer.
 */
package stubserver;

/** Thrown by a handler (or the checks): answered as {"status": status, "message": message, "data": null}. */
public class Fail extends RuntimeException {
    public final String status;

    public Fail(String status, String message) {
        super(message);
        this.status = status;
    }
}
