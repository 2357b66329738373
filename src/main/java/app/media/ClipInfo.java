package app.media;

/**
 * Mutable holder for one clip's uri, name and position.
 */
public class ClipInfo {

    public String uri;
    public int position;
    public String name;

    public ClipInfo() {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }
}
