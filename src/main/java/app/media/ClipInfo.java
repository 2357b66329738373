package app.media;

/**
 * Mutable holder for one clip's uri, name, position and raw resource id.
 */
public class ClipInfo {

    public String uri;
    public int position;
    public String name;
    public int resourceId;

    public ClipInfo() {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }
}
