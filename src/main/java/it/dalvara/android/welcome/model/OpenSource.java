/*
 * A holder for one library's title, description, url, apache and developer values. They are set
 * once in the constructor, have no setters, and are read back through getters by whatever lists
 * them on the screen.
 */
package it.dalvara.android.welcome.model;

/**
 * One third-party library shown on the open-source screen.
 */
public class OpenSource {

    private String title;
    private String description;
    private String url;
    private String apache;
    private String developer;

    public OpenSource(String title, String description, String url, String apache, String developer) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.apache = apache;
        this.developer = developer;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getApache() {
        return apache;
    }

    public String getDeveloper() {
        return developer;
    }
}
