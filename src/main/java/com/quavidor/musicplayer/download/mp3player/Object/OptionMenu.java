package com.quavidor.musicplayer.download.mp3player.Object;

/**
 * An entry of the main screen's options: its title and its icon resource.
 */
public class OptionMenu {
    public String title;
    public int resource;

    public OptionMenu(String title, int resource) {
        this.title = title;
        this.resource = resource;
    }
}
