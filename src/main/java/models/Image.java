package models;

import java.io.Serializable;

/**
 * A gallery image: its name, the file name of its large version and its date.
 */
public class Image implements Serializable {

    private String name;
    private String large;
    private String timestamp;

    public Image(String name, String large, String timestamp) {
        this.name = name;
        this.large = large;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public String getLarge() {
        return large;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
