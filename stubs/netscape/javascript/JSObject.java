package netscape.javascript;

import java.applet.Applet;

/**
 * Stand-in for the browser plug-in's JSObject (not in JDK 17, whose jdk.jsobject module has no getWindow).
 * The build compiles without that module so that the callers' getWindow(Applet) resolves here. There is no
 * browser page around the program: getWindow refuses, and the callers fall back to their non-script path.
 */
public abstract class JSObject {

    public static JSObject getWindow(Applet applet) {
        // Always throws here, while the plug-in's getWindow returns the page's window object.
        throw new IllegalStateException("no browser page");
    }

    public abstract Object eval(String script);
}
