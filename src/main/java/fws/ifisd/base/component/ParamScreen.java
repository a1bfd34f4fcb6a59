package fws.ifisd.base.component;

/**
 * One NAME=value line of a screen properties entry, as MappingScreen reads it (the name
 * upper-cased, an empty value as null).
 */
public class ParamScreen {
    private String name;
    /**
     * Null stands for an empty value, so callers test for null rather than for an empty string.
     */
    private String value;

    public ParamScreen(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
