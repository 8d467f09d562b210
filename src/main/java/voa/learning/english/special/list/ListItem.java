/*
 * Serializable holder of three strings (image URL, name and title) with plain getters and setters.
 * DrawerAdapter renders the title as HTML and loads the image URL as the thumbnail.
 */
package voa.learning.english.special.list;

import java.io.Serializable;

/**
 * Data holder for a list item
 *
 */
public class ListItem implements Serializable
{

    String imageUrl;
    String name;
    String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
