package drums.kit.simple.models.other;

/**
 * One backing track of the melody dialog: the name it is shown under and its internal asset path.
 */
public class DefaultPlayList {
    private String mName;
    private String mPath;

    public DefaultPlayList(String name, String path) {
        this.mName = name;
        this.mPath = path;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }
}
