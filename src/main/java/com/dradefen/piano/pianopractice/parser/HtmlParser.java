package com.dradefen.piano.pianopractice.parser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Parses an HTML page with jsoup.
 */
public class HtmlParser {
    public static Document parse(String html) {
        return Jsoup.parse(html);
    }
}
