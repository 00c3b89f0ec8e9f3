/*
 * A plain holder with a getter and setter per field and no logic. The library screens, the
 * playlist table and the song actions all read and write its fields.
 */
package com.quavidor.musicplayer.download.mp3player.Object;

/**
 * One song, or one row standing for a group of songs: for a playlist, folder or genre row the
 * album field holds its name.
 */
public class MediaItem {
    private String title;
    private String artist;
    private String album;
    private String path;
    private String albumart;
    /**
     * A count kept as text.
     */
    private String numofSong;
    /**
     * For a song, its album's id; a folder row copies the value from one of its songs, and a genre
     * row stores the genre id.
     */
    private long albumId;
    /**
     * showDialogOptions reads it as milliseconds.
     */
    private long duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAlbumart() {
        return albumart;
    }

    public void setAlbumart(String albumart) {
        this.albumart = albumart;
    }

    public String getNumofSong() {
        return numofSong;
    }

    public void setNumofSong(String numofSong) {
        this.numofSong = numofSong;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
