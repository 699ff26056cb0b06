/*
 * The nested classes mirror the JSON nesting, so a thumbnail URL is reached as
 * snippet.thumbnails.default.url, and every level may be null.
 */
package com.alvorio.dailyhoroscope.phaseII.model

/**
 * One video of a YouTube playlist, as the YouTube Data API returns it.
 */
class Data(val id: VideoId? = null, val snippet: Snippet? = null) {
    class VideoId(val videoId: String = "")
    class Snippet(val title: String = "", val thumbnails: Thumbnails? = null)
    class Thumbnails(val default: Thumbnail? = null)
    class Thumbnail(val url: String = "")
}
