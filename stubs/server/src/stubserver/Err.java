// Stand-in for the app's REST server, for tests and local runs: an HTTP error answered as {"error": message}.
package stubserver;

final class Err extends RuntimeException {
    final int status;

    Err(int status, String message) {
        super(message, null, false, false);
        this.status = status;
    }
}
