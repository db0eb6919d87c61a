package com.umeng.socialize.media;

/**
 * Stand-in for UMeng Share's UMWeb: no share client can be had here. A link to share, with the
 * title and description shown on its card.
 */
public class UMWeb {

    private final String url;

    private String title;

    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
