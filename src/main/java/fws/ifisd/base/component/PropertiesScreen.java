/*
 * Holds the ordered ParamScreen name/value pairs of one screen and returns a value by name.
 */
package fws.ifisd.base.component;

import java.util.Vector;

/**
 * Properties of Screen Class.
 */
public class PropertiesScreen {
    public Vector parameter;

    public PropertiesScreen() {
        super();
    }

    /**
     * @param param : Vector of <code>ParamScreen</code>
     */
    public PropertiesScreen(Vector param) {
        parameter = param;
    }

    /**
     * The argument is upper-cased to match the upper-cased names MappingScreen stores; the first
     * match wins, and null means no match or an empty value.
     */
    public String getParameter(String param) {
        String compareParam = null;
        String result = null;
        param = param.toUpperCase();

        for (int i = 0; i < parameter.size(); i++) {
            compareParam = ((ParamScreen) parameter.elementAt(i)).getName();
            if (param.equals(compareParam)) {
                result = ((ParamScreen) parameter.elementAt(i)).getValue();
                break;
            }
        }
        return result;
    }
}
