/*
 * Plain mutable holder for a skin entry: its name, an image path and a link. Each is set at
 * construction and can be replaced through its setter.
 */
package drums.kit.simple.models;

public class SkinMarketModel {
    private String mSkinName;
    private String mSkinPath;
    private String mLink;

    /**
     * The imagePath argument is stored as mSkinPath and returned by getSkinPath.
     */
    public SkinMarketModel(String skinName, String imagePath, String link){
        this.mSkinName = skinName;
        this.mSkinPath = imagePath;
        this.mLink = link;
    }

    public String getSkinName() {
        return mSkinName;
    }

    public void setSkinName(String mSkinName) {
        this.mSkinName = mSkinName;
    }

    public String getSkinPath() {
        return mSkinPath;
    }

    public void setSkinPath(String mSkinPath) {
        this.mSkinPath = mSkinPath;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }
}
