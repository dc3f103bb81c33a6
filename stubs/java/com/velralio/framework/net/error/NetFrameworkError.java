/* Stand-in for the maker's network framework: a failed request, with a message and a code. */
package com.velralio.framework.net.error;

public class NetFrameworkError extends Exception {
    public NetFrameworkError(String message, int code) {
        super(message + " (" + code + ")");
    }
}
