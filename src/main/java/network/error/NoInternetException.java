/*
 * IOException whose message is always the fixed text below.
 */
package network.error;

import java.io.IOException;

public class NoInternetException extends IOException {

    @Override
    public String getMessage() {
        return "No internet exception";
    }
}
