// Stand-in for UC's game SDK: thrown when a call is made before a successful init.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException() {
        super("sdk is not initialised");
    }
}
